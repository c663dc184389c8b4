package com.callavo.pascal.services.editor.pallet;

import javax.swing.DefaultListModel;

/**
 * Controls the items that the pallet of an editor offers, a page at a time.
 */
public interface IPalletController {

	/**
	 * @return The items of the current page (DndListItems).
	 */
	DefaultListModel getListModel();

	/**
	 * Shows the previous page.
	 */
	void previous();

	/**
	 * Shows the next page.
	 */
	void next();

	/**
	 * @return The current mode.
	 */
	PalletMode getMode();

	/**
	 * @param listener Told when the items change.
	 */
	void addPalletListener(IPalletListener listener);

	/**
	 * @param listener No longer told when the items change.
	 */
	void removePalletListener(IPalletListener listener);

}
