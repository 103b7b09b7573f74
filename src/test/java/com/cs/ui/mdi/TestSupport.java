/*
 * Test applications run MDIApp.run on their own thread; start waits until the main window is
 * showing. Tests hand work to the event thread with later, which does not wait, or onEdt, which
 * waits and returns a result, and they poll with waitFor. Dialogs opened through later are found
 * by scanning showing windows. answer, choose and closeWith dismiss them and wait until their
 * window has gone. template builds text templates with plain MDIChildWnd frames.
 */
package com.cs.ui.mdi;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A caller's application for the tests, and the hands that answer its dialogs from the test thread.
 */
class TestSupport
{
	/**
	 * The items that menuBar builds and that RunTest's enabled() checks. item() finds them by
	 * action command, which defaults to this text.
	 */
	static String commands[] = { "Save", "Save As", "Close", "Copy", "Paste", "Cut", "Delete", "Select All" };

	public static class TextDoc extends Document
	{
		String text = "";
		public void read(InputStream is) throws Exception
		{
			text = new String(is.readAllBytes());
		}
		public void write(OutputStream os) throws Exception
		{
			// The bytes are written before the exception, so a failed save leaves a file behind
			// for the framework to deal with.
			os.write(text.getBytes());
			if (text.equals("fail"))
				throw new java.io.IOException("disk full");
		}
	}

	static class TestApp extends MDIApp
	{
		DocTemplate templates[];
		/**
		 * Set by exitInstance; tests read it after the run thread ends to confirm shutdown went
		 * through exitInstance.
		 */
		boolean bExited = false;
		TestApp(String title, DocTemplate... templates)
		{
			super(title);
			this.templates = templates;
		}
		protected boolean initInstance()
		{
			mainWnd = new MDIFrameWnd();
			mainWnd.setSize(400, 300);
			mainWnd.setJMenuBar(menuBar());
			for (int i = 0; i < templates.length; i++)
				addDocTemplate(templates[i]);
			return true;
		}
		protected void exitInstance()
		{
			bExited = true;
		}
	}

	static JMenuBar menuBar()
	{
		JMenuBar mb = new JMenuBar();
		JMenu m = new JMenu("File");
		for (int i = 0; i < commands.length; i++)
			m.add(new JMenuItem(commands[i]));
		mb.add(m);
		return mb;
	}

	static DocTemplate template(String ext, String description, String untitled)
	{
		MDIResource res = new MDIResource();
		res.dt = new DocType(ext, description);
		res.untitled = untitled;
		return new DocTemplate(res, TextDoc.class, MDIChildWnd.class);
	}

	static Thread start(MDIApp app)
	{
		// The thread is returned so tests can join it and see run() return.
		Thread t = new Thread(app::run);
		t.start();
		waitFor(() -> MDIApp.getMainWnd() != null && MDIApp.getMainWnd().isShowing());
		return t;
	}

	static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	static <T> T onEdt(Callable<T> c) throws Exception
	{
		Object result[] = new Object[1];
		// Checked exceptions are wrapped so they surface from invokeAndWait. The array carries the
		// result out of the lambda.
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		return (T) result[0];
	}

	static void waitFor(Callable<Boolean> c)
	{
		// The deadline is 10 seconds and polling is every 50 ms. fail throws an AssertionError,
		// which is not an Exception, so it passes through the catch unwrapped.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!c.call())
			{
				if (System.currentTimeMillis() > end)
					fail("timed out");
				Thread.sleep(50);
			}
		} catch (Exception e) { throw new RuntimeException(e); }
	}

	static <T extends Component> T find(Container c, Class<T> type)
	{
		// A depth-first search that checks c itself first and returns the first match in component
		// order, or null.
		if (type.isInstance(c))
			return (T) c;
		Component cs[] = c.getComponents();
		for (int i = 0; i < cs.length; i++)
			if (cs[i] instanceof Container)
			{
				T found = find((Container) cs[i], type);
				if (found != null)
					return found;
			}
		return null;
	}

	// Waits for a showing window that holds a component of the given type.
	static <T extends Component> T showing(Class<T> type)
	{
		Object found[] = new Object[1];
		waitFor(() -> {
			Window ws[] = Window.getWindows();
			for (int i = 0; i < ws.length; i++)
				if (ws[i].isShowing() && (found[0] = find(ws[i], type)) != null)
					return true;
			return false;
		});
		return (T) found[0];
	}

	// Runs r on the event thread and waits until the window holding c has gone.
	static void closeWith(Component c, Runnable r)
	{
		// The window is looked up before r runs, so the wait watches the window that held c.
		Window w = SwingUtilities.getWindowAncestor(c);
		later(r);
		waitFor(() -> !w.isShowing());
	}

	// Answers the showing message box and returns its message.
	static String answer(int option) throws Exception
	{
		JOptionPane pane = showing(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		// Setting the pane's value closes the dialog built around it, and the dialog's caller
		// receives the option.
		closeWith(pane, () -> pane.setValue(Integer.valueOf(option)));
		return message;
	}

	static void choose(JFileChooser dlg, File f)
	{
		closeWith(dlg, () -> {
			dlg.setSelectedFile(f);
			dlg.approveSelection();
		});
	}

	static void doubleClick(JList list, int index)
	{
		later(() -> {
			Rectangle r = list.getCellBounds(index, index);
			int x = r.x + r.width / 2, y = r.y + r.height / 2;
			// Two clicks with counts 1 and 2 at the cell's centre act as a double-click; a cell at
			// (0, 18) sized 100×18 is hit at (50, 27). The index must be a shown row, since
			// getCellBounds returns null otherwise.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 2, false));
		});
	}

	static File file(String name, String content) throws Exception
	{
		// Each call makes a new temporary directory, so tests reusing names like a.txt never share
		// a file.
		File f = new File(Files.createTempDirectory("mdi").toFile(), name);
		Files.writeString(f.toPath(), content);
		return f;
	}

	static JMenuItem item(String cmd)
	{
		// Only the first menu is searched, and null comes back when no item matches.
		JMenu m = MDIApp.getMainWnd().getJMenuBar().getMenu(0);
		for (int i = 0; i < m.getItemCount(); i++)
			if (m.getItem(i).getActionCommand().equals(cmd))
				return m.getItem(i);
		return null;
	}

	static int frameCount()
	{
		// getAllFrames counts every internal frame on the desktop, iconified ones included.
		return MDIApp.getMainWnd().desktop.getAllFrames().length;
	}
}
