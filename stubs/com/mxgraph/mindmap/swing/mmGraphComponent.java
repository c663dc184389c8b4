/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.swing;

import com.mxgraph.mindmap.view.mmGraph;
import com.mxgraph.swing.mxGraphComponent;

/**
 * The canvas of a mind map.
 */
public class mmGraphComponent extends mxGraphComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * @param graph The map; a press on a cell selects it rather than drawing a connector out of it.
	 */
	public mmGraphComponent(final mmGraph graph) {
		super(graph);
		setConnectable(false);
	}

	/**
	 * Sets a style key of cells through the graph, so that the change is undoable and repainted.
	 * @param key The style key.
	 * @param value The value, or <code>null</code> to remove the key.
	 * @param cells The cells.
	 */
	public void setCellStyles(final String key, final String value, final Object[] cells) {
		getGraph().setCellStyles(key, value, cells);
	}

}
