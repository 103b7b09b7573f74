package com.cs.ui.mdi;

import java.awt.AWTEvent;

class UpdateUIEvent extends AWTEvent {
	UpdateUIEvent(MDIFrameWnd source) {
		// MDIFrameWnd.coalesceEvents merges queued events carrying this ID 2499.
		super(source, 2499);
	}
}
