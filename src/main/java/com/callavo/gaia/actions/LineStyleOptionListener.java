package com.callavo.gaia.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the pressed line style option and applies it to the selected relationships
 *
 */
public class LineStyleOptionListener implements ActionListener
{
	
	/**
	 * The action owning the options
	 */
	protected final SetupMacArrowPanelAction action;
	
	/**
	 * The value of the option
	 */
	protected final String attr;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the options
	 * @param attr The value of the option
	 */
	public LineStyleOptionListener(final SetupMacArrowPanelAction action, final String attr)
	{
		
		this.action = action;
		this.attr = attr;
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		
		this.clearSelections();
		
		((LineStyleOptionPanel)((Component)e.getSource()).getParent()).setSelected();
		
		this.apply();
		
	}
	
	/**
	 * Unselects every option of this kind
	 */
	protected void clearSelections()
	{
		SetupMacArrowPanelAction.clearLineStyleSelectionsOf(this.action);
	}
	
	/**
	 * Applies the option to the selection
	 */
	protected void apply()
	{
		SetupMacArrowPanelAction.applyLineStyleOptionOf(this.action, this.attr);
	}
	
}
