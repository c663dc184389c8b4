package com.callavo.apollo.ui.core.win.font;

import java.awt.Font;

/**
 * The fonts of the application.
 */
public final class ApplicationFont {

	private ApplicationFont() {
	}

	/**
	 * @param style The style, e.g. Font.BOLD.
	 * @param size The point size.
	 * @return The regular (sans-serif) font in that style and size.
	 */
	public static Font getRegularFont(final int style, final float size) {
		return new Font(Font.SANS_SERIF, style, 1).deriveFont(size);
	}

}
