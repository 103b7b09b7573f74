/*
 * Forwards each property change event of the frame it is registered on to that frame's
 * this_propertyChange handler.
 */
package com.cs.ui.mdi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MDIChildWnd_this_propertyChangeAdapter implements PropertyChangeListener 
{
	MDIChildWnd adaptee;
  	MDIChildWnd_this_propertyChangeAdapter(MDIChildWnd adaptee) 
	{
   		this.adaptee = adaptee;
  	}
  	public void propertyChange(PropertyChangeEvent e) 
   	{
   		adaptee.this_propertyChange(e);
	}
}
