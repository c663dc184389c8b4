package com.callavo.apollo.ui.core.mac;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * A button without a focus mark that shades itself while it is selected.
 */
public class YosemiteButton extends JButton {

	private static final long serialVersionUID = 1L;

	private static final Color SELECTED_SHADE = new Color(0, 0, 0, 64);

	/**
	 * @param text The text shown, or <code>null</code>.
	 */
	public YosemiteButton(final String text) {
		super(text);
		setFocusPainted(false);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		if (isSelected()) {
			g.setColor(SELECTED_SHADE);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}

}
