/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.util;

import com.mxgraph.util.mxConstants;

/**
 * Style names and values of mind maps.
 */
public class mmConstants {

	/**
	 * The edge style of arrow connectors.
	 */
	public static final String EDGESTYLE_ARROW = mxConstants.EDGESTYLE_ELBOW;

	/**
	 * The line styles of connectors.
	 */
	public static final String ARROW_STYLE_DASHED = "dashed";

	public static final String ARROW_STYLE_DOTTED = "dotted";

	public static final String ARROW_STYLE_SOLID = "solid";

}
