/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.model;

import com.mxgraph.model.mxGeometry;

/**
 * A branch of a mind map, which may be drawn in a box.
 */
public class mmBranchCell extends mmCell {

	private static final long serialVersionUID = 1L;

	/**
	 * The box of this branch, or <code>null</code>.
	 */
	private mmBranchBoxCell boxBranch;

	public mmBranchCell(final Object value, final mxGeometry geometry, final String style) {
		super(value, geometry, style);
	}

	/**
	 * @return The box this branch is drawn in, or <code>null</code> when it has none.
	 */
	public mmBranchBoxCell getBoxBranch() {
		return boxBranch;
	}

	/**
	 * @param boxBranch The box this branch is drawn in, or <code>null</code>.
	 */
	public void setBoxBranch(final mmBranchBoxCell boxBranch) {
		this.boxBranch = boxBranch;
	}

}
