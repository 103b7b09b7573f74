package com.cs.ui.mdi;

import java.awt.AWTEvent;

class UpdateUIEvent extends AWTEvent {
	UpdateUIEvent(MDIFrameWnd source) {
		// MDIFrameWnd.coalesceEvents merges queued events carrying this ID.
		super(source, MDIApp.UPDATE_UI_EVENT);
	}
}
