package com.callavo.gaia.editor.impl.dnd;

import java.awt.Dimension;

/**
 * Used by AbstractAutoHideDNDPanel to notify listeners of changes to the internal size of the panel.
 */
public interface IPanelDimensionListener {
	
	/**
	 * Notification of a change to the size or visibility of the panel.
	 * @param size The new size of this panel.
	 * @param visible <code>true</code> if this panel is visible after the change.
	 */
	void panelChanged(Dimension size, boolean visible);

}
