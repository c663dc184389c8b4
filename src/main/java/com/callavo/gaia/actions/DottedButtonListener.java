package com.callavo.gaia.actions;

import com.mxgraph.mindmap.util.mmConstants;

/**
 * Makes the selected connectors dotted
 *
 */
public class DottedButtonListener extends DashedButtonListener
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the button
	 */
	public DottedButtonListener(final SetupMacArrowPanelAction action)
	{
		
		super(action, mmConstants.ARROW_STYLE_DOTTED);
		
	}
	
}
