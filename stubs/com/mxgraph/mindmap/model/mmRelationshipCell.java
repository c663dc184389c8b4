/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.model;

import com.mxgraph.model.mxGeometry;

/**
 * A relationship: a connector drawn between two ideas.
 */
public class mmRelationshipCell extends mmCell {

	private static final long serialVersionUID = 1L;

	public mmRelationshipCell(final Object value, final String style) {
		super(value, new mxGeometry(), style);
		getGeometry().setRelative(true);
		setVertex(false);
		setEdge(true);
	}

}
