package com.callavo.gaia.editor.impl.dnd;

import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.callavo.pascal.services.editor.pallet.IPalletListener;

import javax.swing.DefaultListModel;

/**
 * Shows the panel with the items of the pallet, or hides it when the pallet is empty.
 */
public class PalletModeListener implements IPalletListener {
	/**
	 * The panel to use.
	 */
	private final AbstractAutoHideDNDPanel panel;

	/**
	 * The controller of the pallet.
	 */
	private final IPalletController controller;

	/**
	 * Creates a new instance.
	 * @param panel The panel showing the pallet.
	 * @param controller The controller of the pallet.
	 */
	public PalletModeListener(final AbstractAutoHideDNDPanel panel, final IPalletController controller) {
		this.panel = panel;
		this.controller = controller;
	}

	@Override
	public void palletModeChanged() {
		final DefaultListModel model = controller.getListModel();
		if (model.isEmpty()) {
			panel.hidePanel();
		}
		else {
			panel.showPanel(model);
		}
	}
}
