package com.callavo.pascal.guielements.toolbar.section.formatting;

import com.buzanonline.chaos.action.ActionManager;
import com.mxgraph.util.mxConstants;

/**
 * A box of font family names that shows the selection's font family and sets the picked one.
 */
public abstract class AbstractFontNameBox extends AbstractPropertyBox {

	private static final long serialVersionUID = 1L;

	/**
	 * The id of the action that sets the font family.
	 */
	public static final String DEFAULT_ACTION_ID = "setFontFamily";

	/**
	 * @param items The font family names offered.
	 * @param actionManager Runs the action.
	 * @param actionId The id of the action run with a picked name.
	 */
	protected AbstractFontNameBox(final Object[] items, final ActionManager actionManager, final String actionId) {
		super(items, actionManager, actionId, mxConstants.DEFAULT_FONTFAMILY);
	}

}
