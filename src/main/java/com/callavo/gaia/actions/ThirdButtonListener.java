package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Draws the selected branches with a thick line.
 */
public class ThirdButtonListener extends FirstButtonListener {

	public ThirdButtonListener(SetupMacBranchPanelAction action) {
		super(action, mxConstants.STYLE_STROKEWIDTH, "3");
	}
}
