package com.callavo.pascal.services.editor.pallet;

/**
 * What the pallet of an editor offers.
 */
public enum PalletMode {

	/**
	 * Flow shapes.
	 */
	FLOW

}
