package com.callavo.gaia.actions;

import com.mxgraph.mindmap.util.mmConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the selected connectors dashed
 *
 */
public class DashedButtonListener implements ActionListener
{
	
	/**
	 * The action owning the button
	 */
	private final SetupMacArrowPanelAction action;
	
	/**
	 * The line style the button applies
	 */
	private final String style;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the button
	 */
	public DashedButtonListener(final SetupMacArrowPanelAction action)
	{
		
		this(action, mmConstants.ARROW_STYLE_DASHED);
		
	}
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the button
	 * @param style The line style the button applies
	 */
	protected DashedButtonListener(final SetupMacArrowPanelAction action, final String style)
	{
		
		this.action = action;
		this.style = style;
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		SetupMacArrowPanelAction.applyLineStyleOf(this.action, this.style);
	}
	
}
