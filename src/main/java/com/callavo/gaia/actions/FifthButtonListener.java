package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Draws the selected branches with a solid line.
 */
public class FifthButtonListener extends FirstButtonListener {

	public FifthButtonListener(SetupMacBranchPanelAction action) {
		super(action, mxConstants.STYLE_DASHED, "0");
	}
}
