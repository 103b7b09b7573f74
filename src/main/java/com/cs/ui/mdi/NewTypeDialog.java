/*
 * Modal dialog that lists the given templates and returns the one the user double-clicks.
 * selectType shows the dialog, which blocks until it is disposed, then returns the value the mouse
 * handler stored, or null if the window was closed. A single click only moves the selection, and a
 * double click on the selected row confirms it.
 */
package com.cs.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class NewTypeDialog extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JList lbTypes = null;
	/**
	 * Stays null unless a double click confirms an entry.
	 */
	Object selected = null;

	public NewTypeDialog(Frame f, ArrayList templates) {
		super(f, "Select Document Type", true);
		try {
			jbInit();
			this.pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A null list gives an empty list box. The list is added after jbInit has packed, so the
		// dialog is packed again to fit it.
		lbTypes = new JList(templates == null ? new Object[0] : templates.toArray());
		lbTypes.addMouseListener(new NewTypeDialog_lbTypes_mouseAdapter(this));
		lbTypes.setBorder(BorderFactory.createEtchedBorder());
		JScrollPane jScrollPane1 = new JScrollPane(lbTypes);
		panel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);
		this.pack();
	}

	public NewTypeDialog() {
		this(null, null);
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setMinimumSize(new Dimension(200, 200));
		panel1.setPreferredSize(new Dimension(200, 200));
		borderLayout1.setHgap(2);
		borderLayout1.setVgap(2);
		// The close button goes through the window listener, which disposes the dialog with nothing
		// selected.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new NewTypeDialog_windowAdapter(this));
		getContentPane().add(panel1, BorderLayout.CENTER);
	}

	void lbTypes_mouseClicked(MouseEvent e) {
		int index;

		// A double click first arrives as a one-click event that selects the row, so the two-click
		// event then finds that row already selected. locationToIndex returns the closest cell, so
		// a click below the last row picks the last row.
		if (e.getClickCount() == 1) {
			index = lbTypes.locationToIndex(e.getPoint());
			if (index != lbTypes.getSelectedIndex()) {
				lbTypes.setSelectedIndex(index);
			}
		} else {
			if ((e.getClickCount() == 2)
					&& (lbTypes.getSelectedIndex() != -1)) {
				index = lbTypes.locationToIndex(e.getPoint());
				if (index == lbTypes.getSelectedIndex()) {
					selected = lbTypes.getSelectedValue();
					this.dispose();
				}
			}
		}
	}

	/**
	 * Demo that lists three strings, prints the chosen one or null, then exits with status 3.
	 */
	public static void main(String args[]) {
		ArrayList v = new ArrayList();
		v.add("Beyanname Paketi");
		v.add("Beyanname XML'i");
		v.add("XML Dosyasi");
		NewTypeDialog d = new NewTypeDialog(null, v);

		System.out.println(d.selectType());
		System.exit(3);
	}

	Object selectType() {
		// The modal show blocks here until the dialog is disposed.
		this.show();
		return selected;
	}

	void this_windowClosing(WindowEvent e) {
		this.dispose();
	}
}
