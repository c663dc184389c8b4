package com.callavo.gaia.actions;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the width slider to the stroke width of the selected connectors while the user moves it
 *
 */
public class StartSizeSliderListener implements ChangeListener
{
	
	/**
	 * The action owning the slider
	 */
	protected final SetupMacArrowPanelAction action;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the slider
	 */
	public StartSizeSliderListener(final SetupMacArrowPanelAction action)
	{
		
		this.action = action;
		
	}
	
	/**
	 * Applies the value only while the user adjusts the slider, so that syncing the slider with a new
	 * selection leaves the connectors as they are.
	 * 
	 * @see ChangeListener#stateChanged(ChangeEvent)
	 */
	@Override
	public void stateChanged(final ChangeEvent e)
	{
		
		JSlider slider = (JSlider)e.getSource();
		
		if (slider.getValueIsAdjusting())
		{
			
			this.apply(slider.getValue());
			
		}
		
	}
	
	/**
	 * Applies the slider value to the selected connectors
	 * @param size
	 */
	protected void apply(final int size)
	{
		SetupMacArrowPanelAction.applyStrokeWidthOf(this.action, size);
	}
	
}
