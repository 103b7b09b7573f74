package com.cs.ui.mdi;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NewTypeDialog_windowAdapter extends WindowAdapter {
	private NewTypeDialog owner;

	NewTypeDialog_windowAdapter(NewTypeDialog owner) {
		this.owner = owner;
	}

	/**
	 * The dialog's handler disposes it with nothing selected.
	 */
	public void windowClosing(WindowEvent e) {
		owner.this_windowClosing(e);
	}
}
