/*
 * Pairs a resource description with a document class and a frame class, and creates both
 * reflectively through their no-argument constructors. It also tracks the documents it owns.
 * openDocumentFile builds the document, then its frame, then initializes or loads the document. On
 * each failure path it removes the document again. Documents point back through their template
 * field, which addDocument sets and removeDocument clears.
 */
package com.cs.ui.mdi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class DocTemplate
{
	Class docClass;
	Class frameClass;
	ArrayList docs = new ArrayList();
	MDIResource res;
	/**
	 * Suffix for untitled names. It starts at 1 and advances only after a new document
	 * initializes, so a failed new reuses the number.
	 */
	protected int nUntitledCount = 1;
	
	public DocTemplate(MDIResource res, Class docClass, Class frameClass)
	{
		this.res = res;
		this.docClass = docClass;
		this.frameClass = frameClass;
	}
	void addDocument(Document doc)
	{
		docs.add(doc);
		doc.template = this;
	}
	
	/**
	 * Always takes the head, because each onCloseDocument is expected to remove the document from
	 * docs through removeDocument while the loop runs.
	 */
	void closeAllDocuments()
	{
		while (docs.size() > 0)
		{
			Document doc = (Document) docs.get(0);
			doc.onCloseDocument();
		}
	}
	protected Document createNewDocument()
	{
		Document doc = null;
		try { doc = (Document) docClass.newInstance(); } catch (Exception e) { e.printStackTrace(); return null; }
	
		addDocument(doc);
		return doc;	
	}
	protected MDIChildWnd createNewFrame(Document doc)
	{
		MDIChildWnd frame = null;
		try {
			frame = (MDIChildWnd) frameClass.newInstance();
		} catch (Exception e) { e.printStackTrace(); return null; }
		if (res.getIcon() != null)
			frame.setFrameIcon(res.getIcon());
		return frame;
	}
	/**
	 * Returns an open document whose path equals name exactly. Otherwise it returns null and
	 * records in mi whether the file's extension equals this template's type extension (native) or
	 * not (foreign).
	 */
	Document matchDocType(String name, MatchInfo mi)
	{
		// see if we already have a document constructed
		Iterator it = docs.iterator();

		while (it.hasNext())
		{
			Document doc = (Document) it.next();
			
			if (doc.getPath() == null)
				continue;
			
			if (doc.getPath().equals(name))
				return doc;
		}
		if (res.getDocType() != null)
		{
			if (res.getDocType().extension.equals(DTExtensionFilter.getExtension(new File(name))))
			{
				mi.match = MatchInfo.yesAttemptNative;
				return null;
			}
		}			
		mi.match = MatchInfo.yesAttemptForeign;
		return null;
	}
	/**
	 * A null name creates an untitled document, titled before onNewDocument runs. A real name is
	 * loaded and then set as the path, which retitles the document from the file name.
	 */
	public Document openDocumentFile(String name)
	{
		Document doc = createNewDocument();
		if (doc == null)
			return null;
		
		MDIChildWnd frame = createNewFrame(doc);
		if (frame == null)
		{
			removeDocument(doc);
			doc = null;
			return null;
		}
		
		if (name == null)
		{
			setDefaultTitle(doc);
			if (!doc.onNewDocument())
			{
				frame.dispose();
				frame = null;
				removeDocument(doc);
				doc = null;
				
				return null;
			}
			nUntitledCount++;
		} else {
			// open an existing document
			if (!doc.onOpenDocument(name))
			{
				frame.dispose();
				frame = null;
				removeDocument(doc);
				doc = null;
				
				return null;
			}
			doc.setPathName(name);
		}
		frame.initialUpdate(doc);
		
		return doc;
	}
	
	/**
	 * Refreshes the main window's menu when one exists, so callers need no separate update.
	 */
	protected void removeDocument(Document doc)
	{
		docs.remove(doc);
		doc.template = null;
		// if main window is not null already (we have a program running
		// then update the menu/icons automatically so that we do not need to
		// do it separately after calling removeDocument)
		if (MDIApp.getMainWnd() != null)
			MDIApp.getMainWnd().updateMenu();
	}
	
	boolean saveAllModified()
	{
		Iterator it = docs.iterator();
		
		while (it.hasNext())
		{
			Document doc = (Document) it.next();
			if (!doc.saveModified())
				return false;
		}
		
		return true;
	}
	
	/**
	 * For example, a new-file name "Doc" with the counter at 3 gives the title "Doc3".
	 */
	protected void setDefaultTitle(Document doc)
	{
		doc.setTitle(res.getNewFileName() + nUntitledCount);
	}
	public String toString()
	{
		if (res.getDocType() == null)
			return "Plain Document";
		return res.getDocType().description;
	}	
};
