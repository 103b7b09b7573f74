/*
 * Routes a child frame's internal-frame events to that frame's own handler methods, so the frame
 * can register this adapter as its listener and keep the handling code in itself. Iconify and
 * deiconify are not overridden, so they fall through to InternalFrameAdapter's empty methods.
 */
package com.cs.ui.mdi;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forwards the frame's opened, closing, closed, activated and deactivated events to its handlers.
 */
class MDIChildWnd_this_internalFrameAdapter extends InternalFrameAdapter 
{
	/**
	 * The frame that receives every forwarded event; it is fixed at construction.
	 */
	MDIChildWnd adaptee;
  	MDIChildWnd_this_internalFrameAdapter(MDIChildWnd adaptee) 
	{
   		this.adaptee = adaptee;
  	}
  	public void internalFrameOpened(InternalFrameEvent e) 
   	{
   		adaptee.this_internalFrameOpened(e);
	}
  	public void internalFrameClosing(InternalFrameEvent e) 
   	{
   		adaptee.this_internalFrameClosing(e);
	}
  	public void internalFrameClosed(InternalFrameEvent e) 
   	{
   		adaptee.this_internalFrameClosed(e);
	}
  	public void internalFrameActivated(InternalFrameEvent e) 
   	{
   		adaptee.this_internalFrameActivated(e);
	}
  	public void internalFrameDeactivated(InternalFrameEvent e) 
   	{
   		adaptee.this_internalFrameDeactivated(e);
	}
}
