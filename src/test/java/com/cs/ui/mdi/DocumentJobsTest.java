/*
 * Drives one application with a text template and a log template. The application is started once
 * for the whole class on its own thread. Each test acts on the event thread and answers dialogs
 * from the test thread, and the @After hook closes every document so the next test starts on an
 * empty desktop. Together the tests cover new, open, read failure, save, the close prompts, the
 * per-type menu bar and the desktop image.
 */
package com.cs.ui.mdi;

import static com.cs.ui.mdi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class DocumentJobsTest
{
	static TestApp app;
	/**
	 * Registration order is the order the tests expect in the type picker and in the chooser's
	 * filters: text first, then log.
	 */
	static DocTemplate txt = template("txt", "Text Document", "Untitled");
	static DocTemplate log = template("log", "Log File", "Log");

	@BeforeClass
	public static void startApp()
	{
		// The log type gets its own menu bar before the app starts, so the menu-bar test can see
		// it replace the main one.
		log.res.menubar = new JMenuBar();
		app = new TestApp(null, txt, log);
		start(app);
	}

	@After
	public void closeAll() throws Exception
	{
		onEdt(() -> { app.closeAllDocuments(); return null; });
	}

	static TextDoc active()
	{
		return (TextDoc) MDIApp.getMainWnd().getActiveDocument();
	}

	static TextDoc open(File f) throws Exception
	{
		// Opening makes the document active, so active() returns it. Reopening a path that is
		// already open returns the existing document.
		onEdt(() -> { app.openDocumentFile(f.getPath()); return null; });
		return active();
	}

	static void edit(Document doc, String text) throws Exception
	{
		// The document is edited directly because these templates use plain MDIChildWnd frames
		// with no text area, so the modified flag has to be set by hand.
		onEdt(() -> { ((TextDoc) doc).text = text; doc.setModified(true); return null; });
	}

	@Test
	public void newWithSeveralTypesCreatesThePickedType() throws Exception
	{
		later(() -> app.onFileNew());
		NewTypeDialog closed = showing(NewTypeDialog.class);
		// The first picker is dismissed by closing its window, and the single frame counted at the
		// end shows that this created nothing.
		closeWith(closed.lbTypes, () -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		later(() -> app.onFileNew());
		NewTypeDialog dlg = showing(NewTypeDialog.class);
		assertEquals(2, dlg.lbTypes.getModel().getSize());
		assertEquals("Text Document", dlg.lbTypes.getModel().getElementAt(0).toString());
		assertEquals("Log File", dlg.lbTypes.getModel().getElementAt(1).toString());
		// Row 1 is "Log File", so the new document must come from the log template.
		doubleClick(dlg.lbTypes, 1);
		waitFor(() -> active() != null);
		assertSame(log, active().template);
		assertTrue(active().getTitle().startsWith("Log"));
		assertTrue(active().frame.isSelected());
		assertEquals(1, frameCount());
	}

	@Test
	public void openChoosesTemplateByExtensionAndReadsTheFile() throws Exception
	{
		File f = file("x.log", "hello");
		later(() -> app.onFileOpen());
		JFileChooser dlg = showing(JFileChooser.class);
		assertEquals(3, dlg.getChoosableFileFilters().length);
		assertEquals("Log File", dlg.getChoosableFileFilters()[2].getDescription());
		// The log filter, third of the three, accepts x.log, while the text filter at index 1
		// rejects it.
		assertTrue(dlg.getChoosableFileFilters()[2].accept(f));
		assertFalse(dlg.getChoosableFileFilters()[1].accept(f));
		choose(dlg, f);
		waitFor(() -> active() != null);
		TextDoc doc = active();
		assertSame(log, doc.template);
		assertEquals("hello", doc.text);
		assertEquals("x.log", doc.frame.getTitle());

		// An unknown extension such as .dat falls back to the first template, txt.
		assertSame(txt, open(file("y.dat", "")).template);
		// Opening a path that is already open returns the same document instead of adding a frame,
		// which is why two frames remain.
		assertSame(doc, open(f));
		assertEquals(2, frameCount());
	}

	@Test
	public void readErrorShowsErrorAndLeavesNoFrame() throws Exception
	{
		later(() -> app.openDocumentFile(new File("missing.txt").getAbsolutePath()));
		// The exception's text shows in the error box, and after OK the template's list is empty
		// and no frame is left.
		assertTrue(answer(JOptionPane.OK_OPTION).contains("FileNotFoundException"));
		waitFor(() -> txt.docs.isEmpty());
		assertEquals(0, frameCount());
	}

	@Test
	public void saveUntitledPromptsWithExtensionAndSaveAsAlwaysPrompts() throws Exception
	{
		TextDoc doc = (TextDoc) onEdt(() -> txt.openDocumentFile(null));
		String title = doc.getTitle();
		edit(doc, "abc");
		// A modified document shows " *" appended to its frame title only; the document's own
		// title stays bare.
		assertEquals(title + " *", doc.frame.getTitle());
		assertEquals(title, doc.getTitle());

		later(() -> doc.onFileSave());
		JFileChooser dlg = showing(JFileChooser.class);
		// An untitled document's chooser is pre-filled with its title plus the type's extension,
		// such as title + ".txt".
		assertEquals(title + ".txt", dlg.getSelectedFile().getName());
		File f = file("a.txt", "");
		choose(dlg, f);
		waitFor(() -> "a.txt".equals(doc.frame.getTitle()));
		assertEquals("abc", Files.readString(f.toPath()));
		assertEquals(f.getPath(), doc.getPath());

		edit(doc, "abcd");
		// Once the document has a path, Save writes straight to it without a chooser, so it can
		// run to completion inside onEdt.
		onEdt(() -> { doc.onFileSave(); return null; });
		assertEquals("abcd", Files.readString(f.toPath()));
		assertEquals("a.txt", doc.frame.getTitle());

		later(() -> doc.onFileSaveAs());
		File g = new File(f.getParent(), "b.txt");
		choose(showing(JFileChooser.class), g);
		waitFor(() -> "b.txt".equals(doc.getTitle()));
		assertEquals("abcd", Files.readString(g.toPath()));
	}

	@Test
	public void failedSaveToPromptedNameDeletesThatFile() throws Exception
	{
		TextDoc doc = (TextDoc) onEdt(() -> txt.openDocumentFile(null));
		edit(doc, "fail");
		later(() -> doc.onFileSaveAs());
		// The text "fail" makes TestSupport's TextDoc.write throw "disk full" after it has already
		// written to the file.
		File f = new File(file("d.txt", "").getParent(), "e.txt");
		choose(showing(JFileChooser.class), f);
		assertTrue(answer(JOptionPane.OK_OPTION).contains("disk full"));
		// The file created at the prompted name is removed, the path stays null and the document
		// stays modified.
		waitFor(() -> !f.exists());
		assertNull(doc.getPath());
		assertTrue(doc.isModified());
	}

	@Test
	public void closeAsksAboutModifiedDocumentOnEveryPath() throws Exception
	{
		TextDoc a = open(file("a.txt", "a"));
		TextDoc b = open(file("b.txt", "b"));
		TextDoc c = open(file("c.txt", "c"));
		edit(a, "A");
		edit(b, "B");
		edit(c, "C");
		// This fires the desktop's "close" action, the keyboard route to closing the selected
		// frame.
		Runnable closeKey = () -> MDIApp.getMainWnd().desktop.getActionMap().get("close")
			.actionPerformed(new ActionEvent(MDIApp.getMainWnd().desktop, 0, "close"));

		later(() -> c.onFileClose());
		assertEquals("Save c.txt ?", answer(JOptionPane.CANCEL_OPTION));
		later(() -> c.frame.doDefaultCloseAction());
		answer(JOptionPane.CANCEL_OPTION);
		later(closeKey);
		answer(JOptionPane.CANCEL_OPTION);
		later(() -> c.onFileClose());
		// CLOSED_OPTION, a dismissed box, also keeps the document, just as CANCEL does on all
		// three routes.
		answer(JOptionPane.CLOSED_OPTION);
		assertEquals(3, frameCount());
		assertSame(c, active());

		// Selecting a just before c makes a the frame that becomes active once c is gone, as
		// asserted below.
		onEdt(() -> { a.frame.setSelected(true); c.frame.setSelected(true); return null; });
		later(closeKey);
		answer(JOptionPane.NO_OPTION);
		waitFor(() -> frameCount() == 2);
		// NO closes without saving, so c.txt still holds its original "c".
		assertEquals("c", Files.readString(new File(c.getPath()).toPath()));
		assertSame(a, active());

		later(() -> a.frame.doDefaultCloseAction());
		answer(JOptionPane.YES_OPTION);
		waitFor(() -> frameCount() == 1);
		assertEquals("A", Files.readString(new File(a.getPath()).toPath()));
		assertSame(b, active());
		// Closed documents leave their template's list, so only b remains in it.
		assertEquals(1, b.template.docs.size());
	}

	@Test
	public void typeMenuBarShowsWhileItsDocumentIsActive() throws Exception
	{
		JMenuBar own = MDIApp.getMainWnd().getJMenuBar();
		Document doc = onEdt(() -> log.openDocumentFile(null));
		waitFor(() -> MDIApp.getMainWnd().getJMenuBar() == log.res.menubar);
		onEdt(() -> { doc.onFileClose(); return null; });
		waitFor(() -> MDIApp.getMainWnd().getJMenuBar() == own);
	}

	@Test
	public void setImageTilesTheDesktop() throws Exception
	{
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 20);
		onEdt(() -> { MDIApp.getMainWnd().setImage(img); return null; });
		Point p = onEdt(() -> MDIApp.getMainWnd().desktop.getLocationOnScreen());
		Robot robot = new Robot();
		waitFor(() -> robot.getPixelColor(p.x + 5, p.y + 5).equals(Color.RED)
			&& robot.getPixelColor(p.x + 165, p.y + 125).equals(Color.RED));
		// The image is cleared so that later tests see a plain desktop.
		onEdt(() -> { MDIApp.getMainWnd().setImage(null); return null; });
	}
}
