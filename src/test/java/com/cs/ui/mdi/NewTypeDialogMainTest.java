/*
 * Runs the type picker's own main in a child JVM whose classpath adds the compiled main and test
 * classes. A helper thread waits for the dialog, prints its entry count and double-clicks the
 * second entry. The test expects exit status 3 and exactly two output lines: the count, then the
 * line printed by the picker's main.
 */
package com.cs.ui.mdi;

import static com.cs.ui.mdi.TestSupport.*;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class NewTypeDialogMainTest
{
	// Runs the picker's own main and double-clicks its second entry, as a person would.
	public static void main(String args[])
	{
		new Thread(() -> {
			NewTypeDialog dlg = showing(NewTypeDialog.class);
			System.out.println(dlg.lbTypes.getModel().getSize());
			doubleClick(dlg.lbTypes, 1);
		}).start();
		NewTypeDialog.main(args);
	}

	@Test
	public void pickerListsThreeEntriesPrintsThePickAndExitsWithThree() throws Exception
	{
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			"target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator
				+ System.getProperty("java.class.path"),
			NewTypeDialogMainTest.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full output pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(3, p.waitFor());
		assertEquals("3\nBeyanname XML'i\n", out);
	}
}
