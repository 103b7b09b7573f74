/*
 * Checks that saveAllModified asks about each modified document in the order they were opened, and
 * that YES writes each one to its file. It then checks that a cancelled exit leaves the run
 * thread, the frame and the window in place. Finally, answering NO on exit discards the changes,
 * lets run return and calls exitInstance.
 */
package com.cs.ui.mdi;

import static com.cs.ui.mdi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void saveAllCloseAllAndExitAskAboutModifiedDocuments() throws Exception
	{
		TestApp app = new TestApp(null, template("txt", "Text Document", "Untitled"));
		Thread t = start(app);
		File a = file("a.txt", "a"), b = file("b.txt", "b");
		TextDoc docs[] = new TextDoc[2];
		onEdt(() -> {
			app.openDocumentFile(a.getPath());
			docs[0] = (TextDoc) MDIApp.getMainWnd().getActiveDocument();
			app.openDocumentFile(b.getPath());
			docs[1] = (TextDoc) MDIApp.getMainWnd().getActiveDocument();
			for (int i = 0; i < 2; i++)
			{
				docs[i].text = "saved" + i;
				docs[i].setModified(true);
			}
			return null;
		});

		later(() -> app.saveAllModified());
		assertEquals("Save a.txt ?", answer(JOptionPane.YES_OPTION));
		assertEquals("Save b.txt ?", answer(JOptionPane.YES_OPTION));
		waitFor(() -> !docs[1].isModified());
		assertEquals("saved0", Files.readString(a.toPath()));
		assertEquals("saved1", Files.readString(b.toPath()));
		onEdt(() -> { app.closeAllDocuments(); return null; });
		assertEquals(0, frameCount());

		onEdt(() -> {
			app.openDocumentFile(a.getPath());
			MDIApp.getMainWnd().getActiveDocument().setModified(true);
			return null;
		});
		later(() -> app.onAppExit());
		answer(JOptionPane.CANCEL_OPTION);
		// CANCEL stops the exit, so the thread running run() is still alive.
		assertTrue(t.isAlive());
		assertEquals(1, frameCount());
		assertTrue(MDIApp.getMainWnd().isShowing());

		later(() -> app.onAppExit());
		answer(JOptionPane.NO_OPTION);
		t.join(10000);
		assertFalse(t.isAlive());
		assertTrue(app.bExited);
		// NO exits without writing, so a.txt still holds the text saved earlier.
		assertEquals("saved0", Files.readString(a.toPath()));
	}
}
