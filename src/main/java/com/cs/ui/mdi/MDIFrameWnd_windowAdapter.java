/*
 * Forwards the frame's window-closing event to MDIFrameWnd.this_windowClosing, which runs
 * onClosing.
 */
package com.cs.ui.mdi;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MDIFrameWnd_windowAdapter extends WindowAdapter {
	private MDIFrameWnd owner;

	MDIFrameWnd_windowAdapter(MDIFrameWnd owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.this_windowClosing(e);
	}
}
