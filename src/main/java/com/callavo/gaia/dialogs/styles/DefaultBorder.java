package com.callavo.gaia.dialogs.styles;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A one pixel outline in one colour.
 */
public class DefaultBorder extends LineBorder {

	private static final long serialVersionUID = 1L;

	/**
	 * @param colour The colour of the outline.
	 */
	public DefaultBorder(final Color colour) {
		super(colour);
	}

}
