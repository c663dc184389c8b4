package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Draws the selected branches with a dashed line.
 */
public class SixthButtonListener extends FirstButtonListener {

	public SixthButtonListener(SetupMacBranchPanelAction action) {
		super(action, mxConstants.STYLE_DASHED, "1");
	}
}
