package com.callavo.gaia.editor.impl.dnd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the previous page of the pallet.
 */
public class PreviousButtonListener implements ActionListener {
	/**
	 * The panel to use.
	 */
	final AbstractAutoHideDNDPanel panel;

	/**
	 * Creates a new instance.
	 * @param panel The panel whose pallet is paged.
	 */
	public PreviousButtonListener(final AbstractAutoHideDNDPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		AbstractAutoHideDNDPanel.navigatePalletOf(panel, true);
	}
}
