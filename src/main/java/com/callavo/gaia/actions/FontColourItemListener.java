package com.callavo.gaia.actions;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Records the selected state of the font colour button in the colours action.
 */
public class FontColourItemListener implements ItemListener {

	/** The colours action. */
	final SetupMacColoursPanelAction action;

	/**
	 * Instantiates a new font colour item listener.
	 *
	 * @param action the colours action
	 */
	public FontColourItemListener(final SetupMacColoursPanelAction action) {
		this.action = action;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		recordState(e.getStateChange() == ItemEvent.SELECTED);
	}

	/**
	 * Records the state of the button.
	 *
	 * @param selected true, if the button is selected
	 */
	void recordState(final boolean selected) {
		SetupMacColoursPanelAction.changeStateOf(this.action, selected);
	}
}
