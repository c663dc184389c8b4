/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.model;

import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGeometry;

/**
 * A cell of a mind map.
 */
public class mmCell extends mxCell {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a vertex.
	 * @param value The value (the text shown).
	 * @param geometry The place and size.
	 * @param style The style.
	 */
	public mmCell(final Object value, final mxGeometry geometry, final String style) {
		super(value, geometry, style);
		setVertex(true);
	}

}
