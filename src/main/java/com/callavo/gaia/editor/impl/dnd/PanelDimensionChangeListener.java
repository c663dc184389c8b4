package com.callavo.gaia.editor.impl.dnd;

import com.callavo.gaia.editor.IEditorComponent;

import java.awt.Dimension;

/**
 * Lays the panel out again over the top of the canvas when its size or visibility changes.
 */
public class PanelDimensionChangeListener implements IPanelDimensionListener {
	/**
	 * The panel to lay out.
	 */
	private final AbstractAutoHideDNDPanel panel;

	/**
	 * The Editor Component whose canvas the panel lies over.
	 */
	private final IEditorComponent editorComponent;

	/**
	 * Creates a new instance.
	 * @param panel The panel to lay out.
	 * @param editorComponent The Editor Component whose canvas the panel lies over.
	 */
	public PanelDimensionChangeListener(final AbstractAutoHideDNDPanel panel, final IEditorComponent editorComponent) {
		this.panel = panel;
		this.editorComponent = editorComponent;
	}

	@Override
	public void panelChanged(final Dimension size, final boolean visible) {
		panel.setBounds(0, 0, editorComponent.getGraphComponent().getWidth(), visible ? size.height + 5 : 0);
		panel.revalidate();
		panel.repaint();
	}
}
