package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Selects the pressed arrow option and sets its end arrow on the selected connectors
 *
 */
public class ArrowOptionListener extends ElbowOptionListener
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the options
	 * @param attr The end arrow of the option
	 */
	public ArrowOptionListener(final SetupMacArrowPanelAction action, final String attr)
	{
		
		super(action, attr, mxConstants.STYLE_ENDARROW);
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see LineStyleOptionListener#clearSelections()
	 */
	@Override
	protected void clearSelections()
	{
		SetupMacArrowPanelAction.clearArrowSelectionsOf(this.action);
	}
	
}
