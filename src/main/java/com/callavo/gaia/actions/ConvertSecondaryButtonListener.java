package com.callavo.gaia.actions;

import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFloatingTextCell;
import com.mxgraph.model.mxGeometry;

/**
 * Turns each selected branch into a floating text with its value, place and style.
 */
public class ConvertSecondaryButtonListener extends ConvertPrimaryButtonListener {

	/**
	 * Instantiates a new convert secondary button listener.
	 *
	 * @param action the convert action
	 */
	public ConvertSecondaryButtonListener(final SetupMacConvertPanelAction action) {
		super(action);
	}

	@Override
	mmCell createCell(final Object value, final mxGeometry geometry, final String style) {
		return new mmFloatingTextCell(value, geometry, style);
	}
}
