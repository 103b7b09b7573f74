/*
 * Checks that run titles the main window and that idle updates enable menu items by the active
 * document's state. No items are enabled without a document; Save As and Close are enabled for an
 * unmodified one, and Save is added once it is modified. Closing the main window then ends run,
 * calls exitInstance and disposes the window.
 */
package com.cs.ui.mdi;

import static com.cs.ui.mdi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.Test;

public class RunTest
{
	/**
	 * Returns true only when exactly the listed commands are enabled among all of commands. With
	 * no arguments, every item must be disabled.
	 */
	static boolean enabled(String... cmds)
	{
		for (int i = 0; i < commands.length; i++)
			if (item(commands[i]).isEnabled() != java.util.Arrays.asList(cmds).contains(commands[i]))
				return false;
		return true;
	}

	@Test
	public void runShowsTitledWindowUpdatesMenuWhileIdleAndReturnsOnClose() throws Exception
	{
		TestApp app = new TestApp("Editor", template("txt", "Text Document", "Untitled"));
		Thread t = start(app);
		MDIFrameWnd wnd = MDIApp.getMainWnd();
		assertEquals("Editor", wnd.getTitle());
		waitFor(() -> enabled());

		onEdt(() -> { app.onFileNew(); return null; });
		waitFor(() -> enabled("Save As", "Close"));
		Document doc = wnd.getActiveDocument();
		onEdt(() -> { doc.setModified(true); return null; });
		waitFor(() -> enabled("Save", "Save As", "Close"));
		// The flag is cleared so that closing the window raises no save prompt.
		onEdt(() -> { doc.setModified(false); return null; });

		later(() -> wnd.dispatchEvent(new WindowEvent(wnd, WindowEvent.WINDOW_CLOSING)));
		t.join(10000);
		assertFalse(t.isAlive());
		assertTrue(app.bExited);
		assertFalse(wnd.isDisplayable());
	}
}
