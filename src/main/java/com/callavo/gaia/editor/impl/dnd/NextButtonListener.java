package com.callavo.gaia.editor.impl.dnd;

import java.awt.event.ActionEvent;

/**
 * Shows the next page of the pallet.
 */
public class NextButtonListener extends PreviousButtonListener {

	/**
	 * Creates a new instance.
	 * @param panel The panel whose pallet is paged.
	 */
	public NextButtonListener(final AbstractAutoHideDNDPanel panel) {
		super(panel);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		AbstractAutoHideDNDPanel.navigatePalletOf(panel, false);
	}
}
