package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Squares the corners of the selected branches.
 */
public class SecondButtonListener extends FirstButtonListener {

	public SecondButtonListener(SetupMacBranchPanelAction action) {
		super(action, mxConstants.STYLE_ROUNDED, "0");
	}
}
