/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.model;

import com.mxgraph.model.mxGeometry;

/**
 * The box drawn around a boxed branch.
 */
public class mmBranchBoxCell extends mmCell {

	private static final long serialVersionUID = 1L;

	public mmBranchBoxCell(final Object value, final mxGeometry geometry, final String style) {
		super(value, geometry, style);
	}

}
