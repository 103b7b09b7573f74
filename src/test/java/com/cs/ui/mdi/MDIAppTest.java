/*
 * Checks that a bare MDIApp's title defaults to "Application", that run() without a main window
 * throws "mainWnd is null", and that constructing a second MDIApp throws.
 */
package com.cs.ui.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MDIAppTest
{
	@Test
	public void runWithoutMainWindowThrowsAndASecondAppThrows()
	{
		MDIApp app = new MDIApp();
		assertEquals("Application", MDIApp.getAppTitle());
		try {
			app.run();
			fail("run() without a main window");
		} catch (RuntimeException e) {
			assertEquals("mainWnd is null", e.getMessage());
		}
		try {
			new MDIApp("second");
			fail("a second MDIApp");
		} catch (RuntimeException e) { }
	}
}
