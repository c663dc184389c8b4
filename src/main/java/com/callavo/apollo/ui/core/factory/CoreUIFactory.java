package com.callavo.apollo.ui.core.factory;

import javax.swing.JSlider;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Makes the looks of the core controls.
 */
public final class CoreUIFactory {

	private CoreUIFactory() {
	}

	/**
	 * @return A new plain combo box look.
	 */
	public static ComboBoxUI getComboBoxUI() {
		return new BasicComboBoxUI();
	}

	/**
	 * @param slider The slider to paint.
	 * @param paintTicks <code>false</code> to leave out the ticks even if the slider asks for them.
	 * @param fillTrack <code>true</code> to paint the track up to the thumb in the foreground colour.
	 * @return A new slider look for the slider.
	 */
	public static AbstractSliderUI createSliderUI(final JSlider slider, final boolean paintTicks,
			final boolean fillTrack) {
		return new AbstractSliderUI(slider, paintTicks, fillTrack) {
		};
	}

}
