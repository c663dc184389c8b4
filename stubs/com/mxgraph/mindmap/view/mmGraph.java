/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.view;

import com.mxgraph.mindmap.util.mmConstants;
import com.mxgraph.util.mxConstants;
import com.mxgraph.view.mxGraph;

import java.util.HashMap;
import java.util.Map;

/**
 * A mind map: a graph whose connectors may be drawn dashed, dotted or solid.
 */
public class mmGraph extends mxGraph {

	/**
	 * The style key of a connector's line style, valued mmConstants.ARROW_STYLE_*.
	 */
	private static final String LINE_STYLE = "lineStyle";

	/**
	 * The dash pattern of dotted lines.
	 */
	private static final String DOTTED_PATTERN = "1 2";

	private final LayoutSettings layoutSettings = new LayoutSettings();

	/**
	 * @return The layout settings of this map.
	 */
	public LayoutSettings getLayoutSettings() {
		return layoutSettings;
	}

	/**
	 * Adds to a cell's style the dash of its line style.
	 */
	@Override
	protected Map<String, Object> postProcessCellStyle(final Map<String, Object> style) {
		Map<String, Object> result = super.postProcessCellStyle(style);
		final Object lineStyle = result == null ? null : result.get(LINE_STYLE);
		if (lineStyle != null) {
			result = new HashMap<String, Object>(result);
			result.put(mxConstants.STYLE_DASHED, mmConstants.ARROW_STYLE_SOLID.equals(lineStyle) ? "0" : "1");
			if (mmConstants.ARROW_STYLE_DOTTED.equals(lineStyle)) {
				result.put(mxConstants.STYLE_DASH_PATTERN, DOTTED_PATTERN);
			}
		}
		return result;
	}

	/**
	 * The layout settings of a map.
	 */
	public static class LayoutSettings {

		private int organicLevel = 2;

		/**
		 * @return The level of the organic branches.
		 */
		public int getOrganicLevel() {
			return organicLevel;
		}

		/**
		 * @param organicLevel The level of the organic branches.
		 */
		public void setOrganicLevel(final int organicLevel) {
			this.organicLevel = organicLevel;
		}

	}

}
