package com.callavo.gaia.actions;

/**
 * Holds the flag that the branch panel reads while it syncs its level slider.
 */
public final class ExpandLevelAction {

	/**
	 * The flow flag; <code>false</code> unless set.
	 */
	public static boolean flowFlag;

	private ExpandLevelAction() {
	}

}
