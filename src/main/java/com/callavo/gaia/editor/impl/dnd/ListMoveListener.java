package com.callavo.gaia.editor.impl.dnd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Updates the hovered item as the mouse moves over the list, while the renderer's mouse listeners are enabled.
 */
public class ListMoveListener extends MouseAdapter {
	/**
	 * The renderer of the list.
	 */
	private final HorizontalListRenderer renderer;

	/**
	 * The list.
	 */
	private final JList list;

	/**
	 * Creates a new instance.
	 * @param renderer The renderer of the list.
	 * @param list The list.
	 */
	public ListMoveListener(final HorizontalListRenderer renderer, final JList list) {
		this.renderer = renderer;
		this.list = list;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		if (HorizontalListRenderer.isMouseListenersEnabled(renderer)) {
			HorizontalListRenderer.updateHoverOf(renderer, list, e);
		}
	}
}
