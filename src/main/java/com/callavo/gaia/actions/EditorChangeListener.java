package com.callavo.gaia.actions;

import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;

/**
 * Subscribes the properties that the font panel shows when the tracking of an
 * editor starts.
 */
public class EditorChangeListener implements IPropertyHandlerListener {

    /**
     * Instantiates a new editor change listener.
     *
     * @param action the font panel action
     */
    public EditorChangeListener(final SetupMacFontPanelAction action) {
    }

    @Override
    public void listenerRemoved() {
    }

    @Override
    public void trackingStarted() {
        PropertyHandler.getInstance().subscribe(PropertyConstants.FAMILY);
        PropertyHandler.getInstance().subscribe(PropertyConstants.SIZE);
        PropertyHandler.getInstance().subscribe(PropertyConstants.BOLD);
        PropertyHandler.getInstance().subscribe(PropertyConstants.ITALICS);
        PropertyHandler.getInstance().subscribe(PropertyConstants.ALIGNMENT);
    }
}
