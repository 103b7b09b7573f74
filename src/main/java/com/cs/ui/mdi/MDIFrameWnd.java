/*
 * Top-level MDI window that hosts child frames on a MyDesktop pane and keeps its menu bar in step
 * with the selected child. The active child is whichever internal frame is selected.
 * getActiveDocument reads that child's document, updateMenu swaps in the document's menu bar, and
 * updateUI enables the Save, edit and Close items before letting the child refresh itself. Each
 * UpdateUIEvent taken from the event queue runs updateUI, with queued duplicates merged. Closing
 * the main window first asks the app to save modified documents, and this step can cancel the
 * close.
 */
package com.cs.ui.mdi;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MDIFrameWnd extends JFrame {
	/**
	 * Set once updateMenu has stored the frame's own menu bar in real_menu, so document menus
	 * swapped in later never replace that fallback.
	 */
	private boolean bMenuChecked = false;

	BorderLayout borderLayout1 = new BorderLayout();
	MyDesktop desktop = new MyDesktop();
	/**
	 * Frame that selectActiveFrame reselects when nothing is selected; null after the desktop was
	 * found empty.
	 */
	MDIChildWnd lastActiveFrame = null;
	JMenuBar real_menu = null;

	public MDIFrameWnd() {
		super("");
		this.setSize(200, 200);
		this.setLocation(200, 200);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two queued events with ID UPDATE_UI_EVENT (UpdateUIEvent) merge into the one already queued,
	 * so a burst of refresh requests causes a single menu update.
	 */
	protected AWTEvent coalesceEvents(AWTEvent existingEvent,
			AWTEvent newEvent) {
		if (existingEvent.getID() == MDIApp.UPDATE_UI_EVENT
				&& newEvent.getID() == MDIApp.UPDATE_UI_EVENT)
			return existingEvent;

		return super.coalesceEvents(existingEvent, newEvent);
	}

	public void doUpdateUI() {
		updateUI();
	}

	public Document getActiveDocument() {
		MDIChildWnd frame;

		if ((frame = getActiveFrame()) == null)
			return null;

		return frame.doc;
	}

	public MDIChildWnd getActiveFrame() {
		int i;
		// Every internal frame on the desktop must be an MDIChildWnd or the cast fails; the first
		// selected frame wins, and null means none is selected.
		JInternalFrame frames[] = desktop.getAllFrames();
		MDIChildWnd frame = null;

		for (i = 0; i < frames.length; i++)
			if (frames[i].isSelected()) {
				frame = (MDIChildWnd) frames[i];
				break;
			}

		return frame;
	}

	private void jbInit() throws Exception {
		// The close button does nothing by itself, so onClosing can cancel the close when
		// saveAllModified returns false.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout1);
		addWindowListener(new MDIFrameWnd_windowAdapter(this));
		this.getContentPane().add(desktop, BorderLayout.CENTER);
	}

	public void onClosing() {
		MDIApp app;

		if (MDIApp.getMainWnd() == this) {
			app = MDIApp.getApp();
			if (!app.saveAllModified())
				return;

			app.closeAllDocuments();
			// Cleared under the app's lock, the same lock updateUI holds while it reads the menus.
			synchronized (app) {
				app.mainWnd = null;
			}
		}
		dispose();
	}

	protected void processEvent(AWTEvent e) {
		if (e instanceof UpdateUIEvent)
			doUpdateUI();

		super.processEvent(e);
	}

	void selectActiveFrame() {
		int i;
		boolean bLastActiveFrameStillExists = false;
		JInternalFrame frames[] = desktop.getAllFrames();
		JInternalFrame frame = null;

		// Acts only when nothing is selected; it prefers the last active frame if that frame is
		// still on the desktop, otherwise the first frame.
		if (getActiveFrame() != null)
			return;

		for (i = 0; i < frames.length; i++)
			if (frames[i] == lastActiveFrame) {
				bLastActiveFrameStillExists = true;
				break;
			}

		if (bLastActiveFrameStillExists)
			frame = lastActiveFrame;
		else if (frames.length > 0)
			frame = frames[0];

		if (frame != null) {
			try {
				// A vetoed selection is ignored, and lastActiveFrame is updated anyway.
				frame.setSelected(true);
			} catch (Exception e) {
				// No action to be performed.
			}
			lastActiveFrame = (MDIChildWnd) frame;
		} else
			lastActiveFrame = null;
	}

	public void setImage(Image i) {
		desktop.setImage(i);
	}

	void this_windowClosing(WindowEvent e) {
		onClosing();
	}

	void updateMenu() {
		JMenuBar newMenu;

		if (!bMenuChecked) {
			real_menu = this.getJMenuBar();
			bMenuChecked = true;
		}

		Document doc = getActiveDocument();
		newMenu = null;
		// With no active document the saved real_menu comes back; a document whose template has no
		// menu bar leaves newMenu null and the current bar in place.
		if (doc == null)
			newMenu = real_menu;
		else
			if (doc.template.res.getMenuBar() != null)
				newMenu = doc.template.res.getMenuBar();
		if ((newMenu != null) && (newMenu != this.getJMenuBar())) {
			setJMenuBar(newMenu);
			// Lays out the frame again so the swapped bar takes its place.
			validateTree();
		}
	}

	void updateUI() {
		JMenuBar mb;
		MDIChildWnd child;
		int i;
		int k;
		Component cs[];
		JMenu m;
		JMenuItem mi;
		JPopupMenu pm;
		String cmd;

		if ((mb = getJMenuBar()) == null)
			return;
		synchronized (MDIApp.getApp()) {
			child = getActiveFrame();
			// Only items placed directly in each menu's popup are checked, not items inside nested
			// submenus; commands not named below keep their state.
			for (i = 0; i < mb.getMenuCount(); i++) {
				m = mb.getMenu(i);
				pm = m.getPopupMenu();
				if (pm != null) {
					cs = pm.getComponents();
					for (k = 0; k < cs.length; k++)
						if (cs[k] instanceof JMenuItem) {
							mi = (JMenuItem) (cs[k]);
							cmd = mi.getActionCommand();
							if (cmd.equals("Save") || cmd.equals("Save As")) {
								if (child == null)
									mi.setEnabled(false);
								else
									child.enableMenuItem(mi);
							} else
								if (cmd.equals("Copy") || cmd.equals("Paste")
										|| cmd.equals("Cut") || cmd.equals("Delete")
										|| cmd.equals("Select All")) {
								if (child == null)
									mi.setEnabled(false);
								else
									child.enableMenuItem(mi);
							} else
								if (cmd.equals("Close"))
								mi.setEnabled(child != null);
						}
				}
			}
			// The child refreshes its own UI after the frame's menus are set, still under the app
			// lock.
			if (child != null)
				child.doUpdateUI();
		}
	}

	public void validateTree() {
		// validateTree expects the caller to hold the tree lock, and updateMenu calls it directly,
		// so the lock is taken here.
		synchronized (getTreeLock()) {
			super.validateTree();
		}
	}
}
