/*
 * Keeps the registered document templates and carries out the application-wide file commands
 * across them: new, open, save-all, close-all and the file chooser prompts. To open a path, each
 * template is asked in insertion order whether it already holds that exact path. The first match
 * is brought to the front and returned. Otherwise the template with the highest match rating
 * builds a new document. The file chooser starts in the application's shared current directory and
 * updates it.
 */
package com.cs.ui.mdi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFileChooser;

public class DocManager
{
	ArrayList template_list = new ArrayList();
	// insert a template to the manager
	
	void addDocTemplate(DocTemplate dt)
	{
		template_list.add(dt);
	}
	void closeAllDocuments()
	{
		Iterator it = template_list.iterator();
		
		while (it.hasNext())
		{
			DocTemplate dt = (DocTemplate) it.next();
			dt.closeAllDocuments();
		}
	}
	/**
	 * Shows an open dialog when bOpen is set, with a filter for each template that has a document
	 * type. Otherwise it shows a save dialog seeded with i.name and filtered to i.dt's type. On
	 * approval the chosen path is written back into i.name and true is returned. The directory is
	 * recorded even on cancel.
	 */
	boolean doPromptFileName(FileNamePromptInfo i)
	{
		JFileChooser dlg = null;
		
		int ret = 0;
		if (i.bOpen)
		{
			dlg = new JFileChooser(MDIApp.getCurrentDir());
			makeExtensionFilters(dlg, null);
			ret = dlg.showOpenDialog(MDIApp.getMainWnd());
		} else {
			// A bare suggested name such as "Untitled1.txt" has no parent, so the app's current
			// directory is used instead.
			File currDir = new File(i.name).getParentFile();
			if (currDir == null)
				currDir = MDIApp.getCurrentDir();
			dlg = new JFileChooser(currDir);
			makeExtensionFilters(dlg, i.dt);
			if (i.bSaveAs)
				dlg.setDialogTitle("Save As");
			else
				dlg.setDialogTitle("Save");
			dlg.setSelectedFile(new File(i.name));
			ret = dlg.showSaveDialog(MDIApp.getMainWnd());
		}
		
		MDIApp.setCurrentDir(dlg.getCurrentDirectory());
		
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			i.name = dlg.getSelectedFile().getPath();
			return true;
		}
		
		return false;
	}
	void makeExtensionFilters(JFileChooser dlg, DocTemplate dt)
	{
		// create filter
		
		if (dt == null)
		{
			for (int i = 0; i < template_list.size(); i++)
			{
				DocTemplate t = (DocTemplate) template_list.get(i);
				
				// Templates without a resource or document type add no filter.
				if (t.res == null)
					continue;
				if (t.res.getDocType() == null)
					continue;
				dlg.addChoosableFileFilter(
					new DTExtensionFilter(t.res.getDocType()));
			}
			return;
		}
				
		dlg.addChoosableFileFilter(new DTExtensionFilter(dt.res.getDocType()));
	}
	// this function call use GUI to select a new document type
	void onFileNew()
	{
		// function to create a new document
		DocTemplate dt = null;
		// With two or more templates the user picks one; with exactly one it is used directly;
		// with none, or no selection, nothing opens. A null name makes the template create an
		// untitled document.
		if (template_list.size() > 1)
		{
			// create a list for user to select
			NewTypeDialog dlg = new NewTypeDialog(MDIApp.getMainWnd(), template_list);
			dt = (DocTemplate) dlg.selectType();
			dlg = null;
		} else if (template_list.size() > 0) {
			dt = (DocTemplate) template_list.get(0);
		}
		if (dt != null)
			dt.openDocumentFile(null);
	}
	// this function present a dialog to the user for which user
	// can choose a file and open it
	void onFileOpen()
	{
		FileNamePromptInfo fnpi = new FileNamePromptInfo();
		
		if (doPromptFileName(fnpi))
			MDIApp.getApp().openDocumentFile(fnpi.name);
	}
	Document openDocumentFile(String name)
	{
		DocTemplate bestTemplate = null;
		Document openDocument = null;
		
		// matchDocType sets mi.match whenever it returns null, and the strict greater-than keeps
		// the earliest template on ties.
		int bestMatch = MatchInfo.noAttempt;
		MatchInfo mi = new MatchInfo();
		// find the highest confidence
		for (int i = 0; i < template_list.size(); i++)
		{
			DocTemplate t = (DocTemplate) template_list.get(i);
			
			if ( ( openDocument = t.matchDocType(name, mi)) != null)
				break;
			
			if (mi.match > bestMatch)
			{
				bestMatch = mi.match;
				bestTemplate = t;
			}
		}	
		
		if (openDocument != null)
		{
			// setSelected can throw a veto exception; it is only printed, so the existing document
			// is still returned.
			if (openDocument.frame != null)
			{
				try {
					openDocument.frame.setSelected(true);
				} catch (Exception e) { e.printStackTrace(); }
			}
			return openDocument;
		}
		if (bestTemplate == null)
			return null;
		return bestTemplate.openDocumentFile(name);
	}
	/**
	 * Stops at the first template whose documents decline or fail to save and returns false, so a
	 * close or exit can be cancelled.
	 */
	boolean saveAllModified()
	{
		Iterator it = template_list.iterator();
		
		while (it.hasNext())
		{
			DocTemplate dt = (DocTemplate) it.next();
			if (!dt.saveAllModified())
				return false;
		}
		
		return true;
	}
};
