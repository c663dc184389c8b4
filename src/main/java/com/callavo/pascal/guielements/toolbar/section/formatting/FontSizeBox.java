package com.callavo.pascal.guielements.toolbar.section.formatting;

import com.buzanonline.chaos.action.ActionManager;
import com.mxgraph.util.mxConstants;

/**
 * A box of common font sizes that shows the selection's font size and sets the picked one.
 */
public class FontSizeBox extends AbstractPropertyBox {

	private static final long serialVersionUID = 1L;

	/**
	 * The id of the action that sets the font size.
	 */
	public static final String DEFAULT_ACTION_ID = "setFontSize";

	private static final String[] SIZES = {
		"8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36", "48", "72"
	};

	/**
	 * @param actionManager Runs {@link #DEFAULT_ACTION_ID} with a picked size.
	 */
	public FontSizeBox(final ActionManager actionManager) {
		this(actionManager, DEFAULT_ACTION_ID);
	}

	/**
	 * @param actionManager Runs the action.
	 * @param actionId The id of the action run with a picked size.
	 */
	public FontSizeBox(final ActionManager actionManager, final String actionId) {
		super(SIZES, actionManager, actionId, mxConstants.DEFAULT_FONTSIZE);
	}

}
