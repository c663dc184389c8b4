package com.callavo.gaia.actions;

import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;

/**
 * Keeps the state of the connector panel action in step with the property tracking of the editor
 *
 */
public class ArrowPanelEditorListener implements IPropertyHandlerListener
{
	
	/**
	 * The action owning the panel
	 */
	private final SetupMacArrowPanelAction action;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the panel
	 */
	public ArrowPanelEditorListener(final SetupMacArrowPanelAction action)
	{
		
		this.action = action;
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see IPropertyHandlerListener#listenerRemoved()
	 */
	@Override
	public void listenerRemoved()
	{
		SetupMacArrowPanelAction.changeStateOf(this.action, false);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see IPropertyHandlerListener#trackingStarted()
	 */
	@Override
	public void trackingStarted()
	{
		SetupMacArrowPanelAction.setStateOf(this.action, SetupMacArrowPanelAction.panelEnabledOf(this.action));
	}
	
}
