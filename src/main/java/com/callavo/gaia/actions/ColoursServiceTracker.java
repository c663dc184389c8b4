package com.callavo.gaia.actions;

import com.callavo.gaia.editor.actionsupport.SelectionSupport;

import org.osgi.framework.BundleContext;

/**
 * Tracks the editor manager for the colours action.
 */
public class ColoursServiceTracker extends SelectionSupport {

	/**
	 * Instantiates and opens a new colours service tracker.
	 *
	 * @param action the colours action
	 * @param context the bundle context
	 */
	public ColoursServiceTracker(final SetupMacColoursPanelAction action, final BundleContext context) {
		super(context);
	}
}
