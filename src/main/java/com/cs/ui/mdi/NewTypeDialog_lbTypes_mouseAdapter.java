/*
 * Passes each mouse click on the type list to NewTypeDialog.lbTypes_mouseClicked, which selects or
 * confirms an entry.
 */
package com.cs.ui.mdi;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NewTypeDialog_lbTypes_mouseAdapter extends MouseAdapter {
	NewTypeDialog adaptee;

	NewTypeDialog_lbTypes_mouseAdapter(NewTypeDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.lbTypes_mouseClicked(e);
	}
}
