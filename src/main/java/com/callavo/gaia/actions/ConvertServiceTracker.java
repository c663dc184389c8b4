package com.callavo.gaia.actions;

import com.callavo.gaia.editor.actionsupport.SelectionSupport;

import org.osgi.framework.BundleContext;

/**
 * Tracks the editor manager for the convert action.
 */
public class ConvertServiceTracker extends SelectionSupport {

	/**
	 * Instantiates and opens a new convert service tracker.
	 *
	 * @param action the convert action
	 * @param context the bundle context
	 */
	public ConvertServiceTracker(final SetupMacConvertPanelAction action, final BundleContext context) {
		super(context);
	}
}
