package com.callavo.apollo.ui.core.factory;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A flat look of a horizontal slider: a thin grey track and a round thumb in the foreground colour.
 */
public abstract class AbstractSliderUI extends BasicSliderUI {

	private static final int TRACK_HEIGHT = 4;

	private final boolean paintTicks;

	private final boolean fillTrack;

	private Color foreground = Color.DARK_GRAY;

	/**
	 * @param slider The slider painted.
	 * @param paintTicks <code>false</code> to leave out the ticks even if the slider asks for them.
	 * @param fillTrack <code>true</code> to paint the track up to the thumb in the foreground colour.
	 */
	protected AbstractSliderUI(final JSlider slider, final boolean paintTicks, final boolean fillTrack) {
		super(slider);
		this.paintTicks = paintTicks;
		this.fillTrack = fillTrack;
	}

	/**
	 * @param colour The colour of the thumb and the filled track.
	 */
	public void setSliderForegroundColour(final Color colour) {
		foreground = colour;
	}

	@Override
	public void paintTrack(final Graphics g) {
		final int y = trackRect.y + (trackRect.height - TRACK_HEIGHT) / 2;
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(trackRect.x, y, trackRect.width, TRACK_HEIGHT);
		if (fillTrack) {
			g.setColor(foreground);
			g.fillRect(trackRect.x, y, thumbRect.x + thumbRect.width / 2 - trackRect.x, TRACK_HEIGHT);
		}
	}

	@Override
	public void paintThumb(final Graphics g) {
		final int size = thumbRect.width;
		g.setColor(foreground);
		g.fillOval(thumbRect.x, thumbRect.y + (thumbRect.height - size) / 2, size, size);
	}

	@Override
	public void paintTicks(final Graphics g) {
		if (paintTicks) {
			super.paintTicks(g);
		}
	}

}
