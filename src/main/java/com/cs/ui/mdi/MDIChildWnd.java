/*
 * Internal frame that shows one Document and handles its own closing. The default close operation
 * is off, and the closing event asks the document whether it may close, which can prompt to save,
 * before disposing. Disposal fires the closed handler, which closes an auto-deleting document, and
 * the closed property change asks the main window to pick the next active frame. Activation
 * restores the component focused at the last deactivation. Opening, activation and deactivation
 * refresh the main window's menu.
 */
package com.cs.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;

public class MDIChildWnd extends JInternalFrame
{
	protected Document doc = null;
	/**
	 * bDisposing makes a dispose call from the closed handler, which super.dispose triggers,
	 * return at once; bDisposed makes later calls no-ops.
	 */
	boolean bDisposed;
	boolean bDisposing;
	private Component lastFocused = null;

	public MDIChildWnd(String title, boolean bResize, 
				boolean bCloseable, boolean bMaximizable, boolean  bIconifiable)
	{
		// The title argument is not passed on; setDocument later sets the frame title from the
		// document.
		super("", bResize, bCloseable, bMaximizable, bIconifiable);
		bDisposed = false;
		bDisposing = false;
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public MDIChildWnd()
	{
		this("", true, true, true, true);
		setSize(300,300);
	}
	public void dispose()
	{
		if (bDisposed)
			return;
		if (bDisposing)
			return;
		bDisposing = true;
		// because a title change will cause a static frame to be updated.
		// so any dispose function where the title is changed during
		// termination will cause problem.
		synchronized (MDIApp.getApp())
		{
			super.dispose();
		}
		bDisposing = false;
		bDisposed = true;
	}
	public void doUpdateUI()
	 { }
	/**
	 * Chooses by action command: "Save" is enabled only when the document is modified, "Save As"
	 * always, and any other command is disabled.
	 */
	protected void enableMenuItem(JMenuItem mi)
	{ 
		String cmd = mi.getActionCommand();
		if (cmd.equals("Save"))
			mi.setEnabled(doc != null && doc.isModified());
		else if (cmd.equals("Save As"))
			mi.setEnabled(true);
		else
			mi.setEnabled(false);
	 }
	/**
	 * Depth-first search in component order. A focus-traversable container is returned before its
	 * children are searched, and null means none was found.
	 */
	Component findFocusableComponent(Container parent)
	{
		Component[] cs = parent.getComponents();
		for (int i = 0; i < cs.length; i++)
		{
			Component c = cs[i];
			if (c.isFocusTraversable())
				return c;
			if (c instanceof Container)
			{
				Component c2 = findFocusableComponent((Container)c);
				if (c2 != null)
					return c2;
			}
		}
		return null;
	}
	/**
	 * Links the document, then adds the frame to the desktop, shows and selects it, and calls
	 * updateData(false). Without a main window it only links. Exceptions such as a selection veto
	 * are printed.
	 */
	public void initialUpdate(Document doc)
	{
		setDocument(doc);
		if (MDIApp.getMainWnd() != null)
		{
			try { 
				MDIApp.getMainWnd().desktop.add(this); 
				setVisible(true);
				setSelected(true);
				updateData(false);
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	private void jbInit() throws Exception 
	{
		this.addInternalFrameListener(new  
			MDIChildWnd_this_internalFrameAdapter(this));
		// The close button then only fires the closing event, which this_internalFrameClosing
		// handles.
		this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
		this.addPropertyChangeListener(new MDIChildWnd_this_propertyChangeAdapter(this));
	}
	protected boolean onClosing()
	{
		if (doc != null)
		{
			if (!doc.canCloseFrame(this))
				return false;
		}
		return true;
	}
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
	void selectActiveFrame()
	 { 
		MDIFrameWnd f = MDIApp.getMainWnd();
		if (f == null)
			return;
		f.selectActiveFrame(); 
	}
	protected void setDocument(Document doc)
	{
		this.doc = doc;
		if (doc != null)
		{
			doc.frame = this;
			setTitle(doc.getTitle());
		}
	}
	void setLastActiveFrame()
	{
		// A closed frame is never recorded as the last active one.
		if (isClosed)
			return;
		MDIFrameWnd f = MDIApp.getMainWnd();
		if (f == null)
			return;
		f.lastActiveFrame = this;
	}
	// restore focus to the last focused component of this frame
	void this_internalFrameActivated(InternalFrameEvent e)
	{
		if (lastFocused == null)
			lastFocused = findFocusableComponent(this);
		if (lastFocused != null)
			lastFocused.requestFocus();
		updateMDIFrameMenu();
	}
	/**
	 * Closes an auto-deleting document and drops it, then disposes; dispose returns early if it is
	 * already in progress.
	 */
	void this_internalFrameClosed(InternalFrameEvent e)
	 {  
		if (doc != null)
			if (doc.bAutoDelete)
			{
				doc.onCloseDocument(); 
				doc = null;
			}
		dispose();
	}
	// we do not want tha auto DefaultCloseOperation to function we will
	// implement in our own way
	void this_internalFrameClosing(InternalFrameEvent e)
	{
		if (onClosing())
			dispose();
	}
	// set the last active to be the last inactive frame
	void this_internalFrameDeactivated(InternalFrameEvent e)
	{
		// since tracking last focused object we can know which object should
		// have been focused next that is exactly like windows.
 		lastFocused = SwingUtilities.findFocusOwner(this);
	
		setLastActiveFrame();
		
		updateMDIFrameMenu();
	}
	void this_internalFrameOpened(InternalFrameEvent e)
	 { 
		updateMDIFrameMenu();
	}
	
	void this_propertyChange(PropertyChangeEvent e)
	 { 
		// Once closed turns true, the main window picks another frame to activate.
		if (e.getPropertyName().equals("closed"))
		{
			Boolean b = (Boolean) e.getNewValue();
			if (b.booleanValue())
				selectActiveFrame();
		}
	}	
	/**
	 * Called with true before saving, where false stops the save, and with false after the frame
	 * is shown. The base version does nothing and reports success.
	 */
	public boolean updateData(boolean bFromScreen)
	{ 
		return true; 
	}
	void updateMDIFrameMenu()
	 {
		MDIFrameWnd f = MDIApp.getMainWnd();
		if (f == null)
			return;
		f.updateMenu();
	}		
};
