package com.callavo.pascal.guielements.toolbar.section.formatting;

import com.mxgraph.util.mxConstants;

/**
 * The names of the formatting properties that the toolbar shows: style keys, or pseudo keys
 * for the bits of the font style.
 */
public final class PropertyConstants {

	public static final String FAMILY = mxConstants.STYLE_FONTFAMILY;

	public static final String SIZE = mxConstants.STYLE_FONTSIZE;

	public static final String BOLD = "bold";

	public static final String ITALICS = "italic";

	public static final String FONT_COLOR = mxConstants.STYLE_FONTCOLOR;

	public static final String BRANCH_COLOR = mxConstants.STYLE_STROKECOLOR;

	public static final String FILL = mxConstants.STYLE_FILLCOLOR;

	public static final String ALIGNMENT = mxConstants.STYLE_ALIGN;

	private PropertyConstants() {
	}

}
