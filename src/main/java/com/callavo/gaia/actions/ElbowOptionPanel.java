package com.callavo.gaia.actions;

/**
 * A start arrow option of the connector panel
 *
 */
public class ElbowOptionPanel extends LineStyleOptionPanel
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the panel
	 * @param title The text of the option
	 * @param attr The start arrow this option stands for
	 */
	public ElbowOptionPanel(final SetupMacArrowPanelAction action, final String title, final String attr)
	{
		
		super(title, attr, SetupMacArrowPanelAction.elbowListenerOf(action, attr));
		
	}
	
}
