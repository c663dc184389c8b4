package com.callavo.gaia.actions;

import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;

/**
 * Subscribes the colours that the colours panel shows when an editor is made current.
 */
public class ColoursEditorListener implements IPropertyHandlerListener {

	/**
	 * Instantiates a new colours editor listener.
	 *
	 * @param action the colours action
	 */
	public ColoursEditorListener(final SetupMacColoursPanelAction action) {
	}

	@Override
	public void listenerRemoved() {
	}

	@Override
	public void trackingStarted() {
		PropertyHandler.getInstance().subscribe(PropertyConstants.FONT_COLOR);
		PropertyHandler.getInstance().subscribe(PropertyConstants.BRANCH_COLOR);
		PropertyHandler.getInstance().subscribe(PropertyConstants.FILL);
	}
}
