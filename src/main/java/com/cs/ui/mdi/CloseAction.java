package com.cs.ui.mdi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

// this class provides a "close current childwnd" action.
class CloseAction extends AbstractAction
{
	MyDesktop desktop;
	public CloseAction(MyDesktop d) 
	{
		desktop = d;
	}
	public void actionPerformed(ActionEvent e)
	{
		JInternalFrame f;
		
		f = desktop.getSelectedFrame();
		
		// No frame may be selected, and frames that are not closable are left open.
		if (f != null && f.isClosable())	
		{
			// Closes as the frame's close button does, so the frame's closing handler decides.
			f.doDefaultCloseAction();
		}
	}	
};
