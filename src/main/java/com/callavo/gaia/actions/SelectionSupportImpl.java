package com.callavo.gaia.actions;

import com.callavo.gaia.editor.actionsupport.SelectionSupport;

import org.osgi.framework.BundleContext;

/**
 * The selection support of the font panel, whose controls follow the
 * selection through the property handler.
 */
public class SelectionSupportImpl extends SelectionSupport {

    /**
     * Instantiates a new selection support.
     *
     * @param action the font panel action
     * @param context the bundle context
     */
    public SelectionSupportImpl(final SetupMacFontPanelAction action, final BundleContext context) {
        super(context);
    }
}
