package com.callavo.pascal.guielements.toolbar.section.formatting;

import com.buzanonline.chaos.action.ActionManager;

import java.awt.GraphicsEnvironment;

/**
 * The font family box of the inspector panels.
 */
public class MacFontNameBox extends AbstractFontNameBox {

	private static final long serialVersionUID = 1L;

	/**
	 * @param items The font family names offered; none for the system's.
	 * @param actionManager Runs {@link #DEFAULT_ACTION_ID} with a picked name.
	 */
	public MacFontNameBox(final Object[] items, final ActionManager actionManager) {
		this(items, actionManager, DEFAULT_ACTION_ID);
	}

	/**
	 * @param items The font family names offered; none for the system's.
	 * @param actionManager Runs the action.
	 * @param actionId The id of the action run with a picked name.
	 */
	public MacFontNameBox(final Object[] items, final ActionManager actionManager, final String actionId) {
		super(items.length == 0
				? GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()
				: items, actionManager, actionId);
	}

}
