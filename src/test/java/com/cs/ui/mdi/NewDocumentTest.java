/*
 * With a single template, New skips the type picker and numbers untitled documents from 1, giving
 * Untitled1 and then Untitled2. The newest frame becomes active and showing, carries the
 * template's icon, and the template's docs list keeps the documents in creation order.
 */
package com.cs.ui.mdi;

import static com.cs.ui.mdi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.ImageIcon;

import org.junit.Test;

public class NewDocumentTest
{
	@Test
	public void newWithOneTemplateCreatesNumberedUntitledDocuments() throws Exception
	{
		DocTemplate dt = template("txt", "Text Document", "Untitled");
		dt.res.icon = new ImageIcon(new java.awt.image.BufferedImage(16, 16, 1));
		TestApp app = new TestApp(null, dt);
		start(app);
		onEdt(() -> { app.onFileNew(); app.onFileNew(); return null; });

		MDIChildWnd frame = MDIApp.getMainWnd().getActiveFrame();
		assertEquals(2, frameCount());
		assertEquals("Untitled2", frame.getTitle());
		assertEquals("Untitled2", frame.doc.getTitle());
		assertTrue(frame.isShowing());
		assertSame(dt.res.icon, frame.getFrameIcon());
		assertEquals("Untitled1", ((Document) dt.docs.get(0)).frame.getTitle());
	}
}
