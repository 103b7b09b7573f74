/*
 * A two-type text editor built on com.cs.ui.mdi. initInstance creates the main frame, adds a File
 * menu whose six items all report to actionPerformed, and registers two templates; both templates
 * create a TextDoc shown in a TextFrame. TextFrame copies text between its text area and its
 * TextDoc through updateData in either direction. Each edit in the area raises the document's
 * modified flag.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.cs.ui.mdi.DocTemplate;
import com.cs.ui.mdi.DocType;
import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIApp;
import com.cs.ui.mdi.MDIChildWnd;
import com.cs.ui.mdi.MDIFrameWnd;
import com.cs.ui.mdi.MDIResource;

/**
 * A small text editor on com.cs.ui.mdi, with two document types that share one document class
 * and one frame class. Start it with: java -cp target/classes examples/TextEditor.java
 */
public class TextEditor extends MDIApp implements ActionListener
{
	public TextEditor()
	{
		super("Text Editor");
	}
	protected boolean initInstance()
	{
		mainWnd = new MDIFrameWnd();
		mainWnd.setSize(640, 480);
		JMenuBar mb = new JMenuBar();
		JMenu m = new JMenu("File");
		// Each item's action command defaults to its label text, and actionPerformed compares
		// against these same strings.
		String cmds[] = { "New", "Open", "Save", "Save As", "Close", "Exit" };
		for (int i = 0; i < cmds.length; i++)
		{
			JMenuItem mi = new JMenuItem(cmds[i]);
			mi.addActionListener(this);
			m.add(mi);
		}
		mb.add(m);
		mainWnd.setJMenuBar(mb);

		MDIResource res = new MDIResource();
		res.dt = new DocType("txt", "Text Document");
		addDocTemplate(new DocTemplate(res, TextDoc.class, TextFrame.class));
		res = new MDIResource();
		res.dt = new DocType("log", "Log File");
		// Documents of the log type take their untitled names from "Log" rather than from the text
		// type's name.
		res.untitled = "Log";
		addDocTemplate(new DocTemplate(res, TextDoc.class, TextFrame.class));
		return true;
	}
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// New, Open and Exit are dispatched before the null check, so they work with no window
		// open. Save, Save As and Close are silently ignored when no document is active.
		Document doc = mainWnd.getActiveDocument();
		if (cmd.equals("New"))
			onFileNew();
		else if (cmd.equals("Open"))
			onFileOpen();
		else if (cmd.equals("Exit"))
			onAppExit();
		else if (doc == null)
			return;
		else if (cmd.equals("Save"))
			doc.onFileSave();
		else if (cmd.equals("Save As"))
			doc.onFileSaveAs();
		else if (cmd.equals("Close"))
			doc.onFileClose();
	}
	public static void main(String args[])
	{
		new TextEditor().run();
	}

	public static class TextDoc extends Document
	{
		String text = "";
		public void read(InputStream is) throws Exception
		{
			// Both read and write use the platform default charset, so the two directions agree on
			// one machine.
			text = new String(is.readAllBytes());
		}
		public void write(OutputStream os) throws Exception
		{
			os.write(text.getBytes());
		}
	}

	public static class TextFrame extends MDIChildWnd implements DocumentListener
	{
		JTextArea area = new JTextArea();
		public TextFrame()
		{
			getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
			area.getDocument().addDocumentListener(this);
		}
		/**
		 * When bFromScreen is true, the area's text goes into the document; when it is false, the
		 * document's text is loaded into the area.
		 */
		public boolean updateData(boolean bFromScreen)
		{
			TextDoc d = (TextDoc) doc;
			if (bFromScreen)
				d.text = area.getText();
			else {
				area.setText(d.text);
				// setText fires remove and insert events that edited() turns into a modified flag,
				// so the flag is cleared only after loading.
				d.setModified(false);
			}
			return true;
		}
		void edited()
		{
			// A frame without a document is skipped, and setModified is called only on the first
			// change rather than on every keystroke.
			if (doc != null && !doc.isModified())
				doc.setModified(true);
		}
		public void insertUpdate(DocumentEvent e) { edited(); }
		public void removeUpdate(DocumentEvent e) { edited(); }
		public void changedUpdate(DocumentEvent e) { edited(); }
	}
}
