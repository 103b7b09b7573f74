/*
 * Carries one file chooser request in and the chosen path back in name.
 */
package com.cs.ui.mdi;

class FileNamePromptInfo
{
	DocTemplate dt;
	boolean bOpen = true;
	boolean bSaveAs = false;
	String name="";
};
