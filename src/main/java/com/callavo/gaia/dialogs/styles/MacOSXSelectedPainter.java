package com.callavo.gaia.dialogs.styles;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * The hover outline of Mac OS X.
 */
public final class MacOSXSelectedPainter {

	private static final Border PAINTER = new LineBorder(new Color(170, 170, 170), 1, true);

	private MacOSXSelectedPainter() {
	}

	/**
	 * @return A rounded grey outline.
	 */
	public static Border getPainter() {
		return PAINTER;
	}

}
