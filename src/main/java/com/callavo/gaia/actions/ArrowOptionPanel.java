package com.callavo.gaia.actions;

/**
 * An end arrow option of the connector panel
 *
 */
public class ArrowOptionPanel extends LineStyleOptionPanel
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the panel
	 * @param title The text of the option
	 * @param attr The end arrow this option stands for
	 */
	public ArrowOptionPanel(final SetupMacArrowPanelAction action, final String title, final String attr)
	{
		
		super(title, attr, SetupMacArrowPanelAction.arrowListenerOf(action, attr));
		
	}
	
}
