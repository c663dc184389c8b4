package com.callavo.pascal.services.editor.pallet;

/**
 * Told when the items the pallet offers change.
 */
public interface IPalletListener {

	/**
	 * The pallet's mode or page has changed.
	 */
	void palletModeChanged();

}
