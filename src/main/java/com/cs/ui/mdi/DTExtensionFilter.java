package com.cs.ui.mdi;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser's filter for one document type: directories and files with its extension.
 */
class DTExtensionFilter extends FileFilter
{
	DocType dt;
	DTExtensionFilter(DocType dt)
	{
		this.dt = dt;
	}
	public boolean accept(File f)
	{
		if (f.isDirectory())
			return true;
		return dt.extension.equals(getExtension(f));
	}
	public String getDescription()
	{
		return dt.description;
	}
	// The part of the name after the last dot; null for a name without one.
	static String getExtension(File f)
	{
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if (i == -1)
			return null;
		return name.substring(i + 1);
	}
};
