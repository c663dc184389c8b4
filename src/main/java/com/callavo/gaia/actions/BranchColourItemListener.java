package com.callavo.gaia.actions;

/**
 * Records the selected state of the branch colour button in the colours action.
 */
public class BranchColourItemListener extends FontColourItemListener {

	/**
	 * Instantiates a new branch colour item listener.
	 *
	 * @param action the colours action
	 */
	public BranchColourItemListener(final SetupMacColoursPanelAction action) {
		super(action);
	}

	@Override
	void recordState(final boolean selected) {
		SetupMacColoursPanelAction.updateStateOf(this.action, selected);
	}
}
