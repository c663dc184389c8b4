package com.callavo.gaia.actions;

/**
 * Applies the arrow size slider to the start and end size of the selected connectors while the user moves it
 *
 */
public class EndSizeSliderListener extends StartSizeSliderListener
{
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the slider
	 */
	public EndSizeSliderListener(final SetupMacArrowPanelAction action)
	{
		
		super(action);
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see StartSizeSliderListener#apply(int)
	 */
	@Override
	protected void apply(final int size)
	{
		SetupMacArrowPanelAction.applyArrowSizeOf(this.action, size);
	}
	
}
