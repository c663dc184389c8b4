package com.callavo.gaia.actions;

import com.mxgraph.mindmap.util.mmConstants;

/**
 * Makes the selected connectors solid
 *
 */
public class SolidButtonListener extends DashedButtonListener
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the button
	 */
	public SolidButtonListener(final SetupMacArrowPanelAction action)
	{
		
		super(action, mmConstants.ARROW_STYLE_SOLID);
		
	}
	
}
