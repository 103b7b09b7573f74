/*
 * Application shell whose constructor registers the single instance in a static field; static
 * helpers reach the main window, title and current directory through it. Document commands are
 * forwarded to a DocManager. run calls initInstance, which must set mainWnd, then shows the
 * window. It then loops on the calling thread every 100 ms, and when the system event queue is
 * empty it schedules the posting of an UpdateUIEvent as an idle tick. The loop ends once mainWnd
 * is null, after which exitInstance runs.
 */
package com.cs.ui.mdi;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JOptionPane;

public class MDIApp 
{
	/**
	 * Set by the first constructor and never reset by this class, so constructing a second
	 * instance throws.
	 */
	static private MDIApp app = null;
	protected MDIFrameWnd mainWnd;
	protected DocManager mgr = new DocManager();
	protected String title = null;
	protected File currPath = new File(System.getProperty("user.dir"));

	public MDIApp(String title)
	{
		mainWnd = null;
		this.title = title;
		if (app != null)
			throw new RuntimeException("Only one MDIApp can be exist a time");
		app = this;
	}
	public MDIApp() 
	{
		this(null);
	}
	protected void addDocTemplate(DocTemplate dt)
	{
		mgr.addDocTemplate(dt);
	}
	public void closeAllDocuments()
	{
		mgr.closeAllDocuments();
	}
	// interface to request messagebox services
	public static int doMessageBox(String prompt, int typeM, int typeO)
	{
		try {
			return JOptionPane.showOptionDialog(getMainWnd(), 
				prompt, 
				getAppTitle(), 
				typeO, typeM, null, null, null);
		} finally {
			if (getMainWnd() != null)
			 	getMainWnd().validateTree();
		}
	}
	public static void doMessageBox(String prompt)
	{
		try {
			JOptionPane.showMessageDialog(getMainWnd(),
				prompt,
				getAppTitle(),
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (getMainWnd() != null)
				getMainWnd().validateTree();
		}
	}
	// interface to request services which user uses to provide a filename
	public boolean doPromptFileName(FileNamePromptInfo i)
	{
		if (getMainWnd() != null)
			getMainWnd().validateTree();
		return mgr.doPromptFileName(i);
	}
	protected void exitInstance() {  }
	public static MDIApp getApp()
	{
		return app;
	}
	static String getAppTitle()
	{
		// Falls back to "Application" with no app or no title.
		if (getApp() == null)
			return "Application";
		if (getApp().title == null)
			return "Application";
		return getApp().title;
	}
	public static File getCurrentDir()
	{
		return getApp().currPath;
	}
	public static MDIFrameWnd getMainWnd()
	{
		if (getApp() == null)
			return null;
		return getApp().mainWnd;
	}
	protected boolean initInstance()
	{
		return true;
	}
	// notified when the application is closing
	public void onAppExit()
	{
		if (mainWnd != null)
			mainWnd.onClosing();
	}
	public void onFileNew()
	{
		mgr.onFileNew();
	}
	public void onFileOpen()
	{
		mgr.onFileOpen();
	}
	public void openDocumentFile(String newName)
	{
		mgr.openDocumentFile(newName);
	}
	final static int UPDATE_UI_EVENT = 2499;	
	public void run() 
	{
		if (!initInstance())
			return;
		if (mainWnd == null)
			throw new RuntimeException("mainWnd is null");

		mainWnd.setTitle(getAppTitle());

		mainWnd.show();

		UpdateUIEvent updateUIEvent = new UpdateUIEvent(mainWnd);
		
		Runnable runnable = new Runnable() {public void run() 
		{ 
				// Takes the app lock, the same one the run loop and MDIChildWnd.dispose hold, and
				// posts nothing once mainWnd is null.
				synchronized (MDIApp.getApp())
				{
					// program is over
					if (mainWnd == null)
						return;
					Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(updateUIEvent); 
				}
				} };
				
		// now instead of an idle handler we use a thread to check for events
		// and post our own idle processing 
		while (true)
		{
			try {
				Thread.currentThread().sleep(100);
				synchronized (this)
				{
					if (mainWnd == null)
						break;
					// A null peek means the queue is empty, which counts as idle.
					AWTEvent ev = Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent();
					if (ev == null)
					{
						EventQueue.invokeLater(runnable);
					}
				}
			} catch (Exception e) {
				// Exceptions are only printed, so the loop keeps running.
				e.printStackTrace();
			}
		}
		exitInstance();
	}	
	public boolean saveAllModified()
	{
		return mgr.saveAllModified();
	}
	/**
	 * Requires an MDIApp to have been constructed.
	 */
	public static void setCurrentDir(File f)
	{
		getApp().currPath = f;
	}
}
