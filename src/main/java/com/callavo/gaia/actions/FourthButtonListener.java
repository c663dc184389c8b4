package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Draws the selected branches with a thin line.
 */
public class FourthButtonListener extends FirstButtonListener {

	public FourthButtonListener(SetupMacBranchPanelAction action) {
		super(action, mxConstants.STYLE_STROKEWIDTH, "1");
	}
}
