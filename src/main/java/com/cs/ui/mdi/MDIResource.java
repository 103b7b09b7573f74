/*
 * Bundles the resources reached through a document template as public fields: the DocType, icon,
 * menu bar and the name for new files, "Untitled" by default.
 */
package com.cs.ui.mdi;

import javax.swing.Icon;
import javax.swing.JMenuBar;

public class MDIResource {
	public DocType dt;
	public Icon icon;
	public JMenuBar menubar;
	public String untitled = "Untitled";

	public MDIResource() {
		dt = null;
		icon = null;
		menubar = null;
	}

	DocType getDocType() {
		return dt;
	}

	Icon getIcon() {
		return icon;
	}

	JMenuBar getMenuBar() {
		return menubar;
	}

	String getNewFileName() {
		return untitled;
	}
}
