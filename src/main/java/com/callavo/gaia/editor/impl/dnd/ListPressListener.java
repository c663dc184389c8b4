package com.callavo.gaia.editor.impl.dnd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Selects the pressed item of the list while the renderer's mouse listeners are enabled.
 */
public class ListPressListener extends MouseAdapter {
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
	public ListPressListener(final HorizontalListRenderer renderer, final JList list) {
		this.renderer = renderer;
		this.list = list;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		if (HorizontalListRenderer.isMouseListenersEnabled(renderer)) {
			renderer.listMousePressed(list, e);
		}
	}
}
