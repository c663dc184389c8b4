package com.callavo.gaia.editor.listeners;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;
import com.mxgraph.view.mxCellState;
import com.mxgraph.view.mxGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends the values of the subscribed properties of the selection to the components registered
 * for them.
 */
public final class PropertyHandler {

	private static final PropertyHandler INSTANCE = new PropertyHandler();

	private final Set<String> properties = new LinkedHashSet<String>();

	private final Map<String, List<PropertyListener>> components = new HashMap<String, List<PropertyListener>>();

	private PropertyHandler() {
	}

	/**
	 * @return The one property handler.
	 */
	public static PropertyHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * @param property A property to track from now on.
	 */
	public void subscribe(final String property) {
		properties.add(property);
	}

	/**
	 * @param property A property.
	 * @param listener A component to tell of the property's value.
	 */
	public void registerComponent(final String property, final PropertyListener listener) {
		listener.setStyleLookupId(property);
		if (!components.containsKey(property)) {
			components.put(property, new ArrayList<PropertyListener>());
		}
		components.get(property).add(listener);
	}

	/**
	 * Tells the registered components the values of the first selected cell of the editor.
	 * @param editor The editor.
	 */
	public void selectionChanged(final IEditorComponent editor) {
		final List<mmCell> cells = editor.getAllSelectionCells();
		final Map<String, Object> style = cells.isEmpty() ? null
				: styleOf(editor.getGraphComponent().getGraph(), cells.get(0));
		for (String property : properties) {
			if (!components.containsKey(property)) {
				continue;
			}
			for (PropertyListener listener : components.get(property)) {
				if (!listener.isEnabled()) {
					continue;
				}
				if (style == null) {
					listener.propertyIsNotAvailable();
				} else {
					listener.propertyChanged(valueOf(style, property));
				}
			}
		}
	}

	private static Map<String, Object> styleOf(final mxGraph graph, final Object cell) {
		final mxCellState state = graph.getView().getState(cell);
		return state != null ? state.getStyle() : graph.getCellStyle(cell);
	}

	private static Object valueOf(final Map<String, Object> style, final String property) {
		final int fontStyle = mxUtils.getInt(style, mxConstants.STYLE_FONTSTYLE, 0);
		if (PropertyConstants.BOLD.equals(property)) {
			return Boolean.valueOf((fontStyle & mxConstants.FONT_BOLD) != 0);
		}
		if (PropertyConstants.ITALICS.equals(property)) {
			return Boolean.valueOf((fontStyle & mxConstants.FONT_ITALIC) != 0);
		}
		return style.get(property);
	}

}
