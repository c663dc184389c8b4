package com.callavo.gaia.actions;

import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;

/**
 * Editor listener of the convert action, which tracks no property.
 */
public class ConvertEditorListener implements IPropertyHandlerListener {

	/**
	 * Instantiates a new convert editor listener.
	 *
	 * @param action the convert action
	 */
	public ConvertEditorListener(final SetupMacConvertPanelAction action) {
	}

	@Override
	public void listenerRemoved() {
	}

	@Override
	public void trackingStarted() {
	}
}
