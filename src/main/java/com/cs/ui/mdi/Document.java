/*
 * Base model for one open file. It holds the path, title, modified flag, the frame showing it and
 * its owning template. It runs the new, open, save, save-as and close flows around the overridable
 * read, write and deleteContents hooks, opening and closing the streams itself. Title changes go
 * to the frame with " *" added while the document is modified. Closing disposes the frame and,
 * with auto-delete on, removes the document from its template.
 */
package com.cs.ui.mdi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;

public class Document 
{
	protected String path = null;
	protected String title = null;
	boolean bModified;
	/**
	 * When true, closing detaches the document from its template, and the frame's closed handler
	 * closes the document.
	 */
	boolean bAutoDelete;
	protected MDIChildWnd frame; // parent of this
	protected DocTemplate template;
	
	public Document()
	{
		bModified = false;
		bAutoDelete = true;
		frame = null;
		template = null;
	}
	
	boolean canCloseFrame(MDIChildWnd frame)
	{
		return saveModified();
	}
	public void deleteContents() { }
	boolean doFileSave()
	{
		return doSave(path);
	}
	/**
	 * A null name prompts with the title plus the type extension when the title has no dot, for
	 * example "Untitled1" and "txt" give "Untitled1.txt". A failed save to a prompted name tries
	 * to delete that file. bReplace adopts the new path; false writes a copy and keeps the current
	 * path.
	 */
	boolean doSave(String name, boolean bReplace)
	{
		boolean bNull = false;
		if (name == null)
		{
			bNull = true;
			FileNamePromptInfo i = new FileNamePromptInfo();
			i.bOpen = false;
			i.dt = template;
			i.name = getTitle();
			if ( (i.name.indexOf(".") == -1) &&
				 (template.res.getDocType() != null) )
				i.name = i.name + "." + template.res.getDocType().extension;
			i.bSaveAs = bReplace;
			if (!MDIApp.getApp().doPromptFileName(i))
				return false;
			name = i.name;
		}
		if (!onSaveDocument(name))
		{
			if (bNull)
			{
				File f=null;
				try {
					f = new File(name);
					f.delete();
				} catch (Exception e) { e.printStackTrace(); }
			}
			return false;
		}
		if (bReplace)
			setPathName(name);
		return true;
	}
	boolean doSave(String name)
	{
		return doSave(name, true);
	}
	public String getPath() { return path; }
	public String getTitle() { return title; }
	public static String getTitleFromPath(String path)
	{
		File f = new File(path);
		return f.getName();
	}
	public boolean isModified() { return bModified; }
	/**
	 * Auto-delete is cleared while the frame is disposed, so the frame's closed handler, which
	 * checks it, does not call back into this method. It is restored before the decision to leave
	 * the template.
	 */
	protected void onCloseDocument()
	{
		boolean b = bAutoDelete;
		bAutoDelete = false;
		
		if (frame != null)
		{	
			frame.dispose();
			frame = null;
		}
		bAutoDelete = b;
		
		deleteContents();
		if (bAutoDelete)
		{
			// remove ourself from the template's document list
			if (template != null)
				template.removeDocument(this);
		}
	}
	public void onFileClose()
	{
		if (!saveModified())
			return;
		onCloseDocument();
	}
	public void onFileSave()
	{
		if (!frame.updateData(true))
			return;
		doFileSave();
	}
	public void onFileSaveAs()
	{
		if (!frame.updateData(true))
			return;
		doSave(null);
	}
	protected boolean onNewDocument()
	{
		deleteContents();
		path = null;
		setModified(false);
	   	
		return true;
	}
	/**
	 * Clears the modified flag only after read succeeds. Any exception is shown in an error box
	 * and gives false, and the stream is closed either way.
	 */
	protected boolean onOpenDocument(String name)
	{
		FileInputStream fis=null;
		
		try {
			fis = new FileInputStream(name);
			read(fis);
			setModified(false);
		} catch (Exception e) {
			MDIApp.doMessageBox(e.toString());
			return false;
		} finally {
			if (fis != null)
			{
				try { fis.close(); } catch (Exception e) { }
				fis = null;
			}
		}
		return true;
	}
	/**
	 * FileOutputStream replaces existing contents. Errors are shown and return false, leaving the
	 * modified flag set.
	 */
	protected boolean onSaveDocument(String name)
	{
		FileOutputStream fos = null;
		
		try {
			File f = new File(name);
			fos = new FileOutputStream(f);
			write(fos);
			setModified(false);
		} catch (Exception e) {
			MDIApp.doMessageBox(e.toString());
			return false;
		} finally {
			if (fos != null)
			{
				try { fos.close(); } catch (Exception e) {}
				fos = null;
			}
		}
		return true;
	}
	public void read(InputStream is) throws Exception
	{
	}
	/**
	 * Returns true at once when the document is unmodified. The name asked about is the path's
	 * file name, else the title, else "Untitled".
	 */
	public boolean saveModified()
	{
		if (!bModified) // simply say we can continue
			return true;
		// see if have a filename to save
		String name = null;
		
		if (path == null)
		{
			if (title == null)
				name = "Untitled";
			else
				name = title;
		} else {
			name = Document.getTitleFromPath(path);
		}
		
		String prompt = "Save " + name + " ?";
		// Yes saves first and a failed save aborts; Cancel or closing the box aborts; No goes on
		// without saving.
		switch (MDIApp.doMessageBox(prompt, JOptionPane.QUESTION_MESSAGE,
			JOptionPane.YES_NO_CANCEL_OPTION))
		{
			case JOptionPane.YES_OPTION:
				if (!frame.updateData(true))
					return false;
				if (!doFileSave())
					return false;
				break;
			case JOptionPane.CLOSED_OPTION:
			case JOptionPane.CANCEL_OPTION:
				return false;
   		    case JOptionPane.NO_OPTION:
				break;
		}
		return true;
	}
	/**
	 * Re-applies the current title so the frame's star follows the flag.
	 */
	public void setModified(boolean b)
	{
		bModified = b;
		setTitle(title);
	}
	public void setPathName(String path)
	{
		this.path = path;
		setTitle(Document.getTitleFromPath(path));
	}
	/**
	 * The stored title stays plain; only the frame shows the marker, as in "notes.txt *".
	 */
	void setTitle(String title)
	{
		this.title = title;
		if (frame!=null)
		{
			if (isModified())
				title = title + " *";
			frame.setTitle(title);
		}
	}
	public void write(OutputStream os) throws Exception
	{
	}
};
