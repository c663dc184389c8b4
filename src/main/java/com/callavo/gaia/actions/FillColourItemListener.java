package com.callavo.gaia.actions;

/**
 * Records the selected state of the fill colour button in the colours action.
 */
public class FillColourItemListener extends FontColourItemListener {

	/**
	 * Instantiates a new fill colour item listener.
	 *
	 * @param action the colours action
	 */
	public FillColourItemListener(final SetupMacColoursPanelAction action) {
		super(action);
	}

	@Override
	void recordState(final boolean selected) {
		SetupMacColoursPanelAction.applyStateOf(this.action, selected);
	}
}
