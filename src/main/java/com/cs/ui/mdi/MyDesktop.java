/*
 * Desktop pane that tiles an optional background image over its whole area and registers
 * CloseAction under the "close" action key.
 */
package com.cs.ui.mdi;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JDesktopPane;

public class MyDesktop extends JDesktopPane {
	Image image = null;

	public MyDesktop() {
		getActionMap().put("close", new CloseAction(this));
	}

	protected void paintComponent(Graphics g) {
		Dimension size;
		int ih, iw;
		int x, y;

		// Do default painting.
		super.paintComponent(g);
		if (image == null)
			return;

		size = new Dimension();
		getSize(size);

		ih = image.getHeight(null);
		iw = image.getWidth(null);
		// Dimensions are unknown (negative) or empty while the image is still loading.
		if (ih <= 0 || iw <= 0)
			return;

		// Tiles from the top-left corner in image-sized steps; for example, a 100x50 image on a
		// 250x120 pane draws 3 columns and 3 rows, clipping the last of each.
		for (y = 0; y < size.height; y += ih)
			for (x = 0; x < size.width; x += iw)
				g.drawImage(image, x, y, null);
	}

	public void setImage(Image i) {
		// Repaints so the new image, or its removal when null, shows at once.
		this.image = i;
		repaint();
	}
}
