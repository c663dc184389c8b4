package com.callavo.gaia.editor.impl.dnd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Clears the hovered item when the mouse leaves the list, while the renderer's mouse listeners are enabled.
 */
public class ListExitListener extends MouseAdapter {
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
	public ListExitListener(final HorizontalListRenderer renderer, final JList list) {
		this.renderer = renderer;
		this.list = list;
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		if (HorizontalListRenderer.isMouseListenersEnabled(renderer)) {
			HorizontalListRenderer.clearHoverOf(renderer, list);
		}
	}
}
