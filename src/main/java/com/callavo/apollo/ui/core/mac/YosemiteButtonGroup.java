package com.callavo.apollo.ui.core.mac;

/**
 * A row of icon buttons of which one at a time is selected.
 */
public class YosemiteButtonGroup extends YosemiteButtonListPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty group.
	 */
	public YosemiteButtonGroup() {
		super(true);
	}

}
