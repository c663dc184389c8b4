package com.callavo.gaia.editor.impl.dnd;

import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGeometry;
import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.view.mxGraph;
import com.mxgraph.view.mxGraphView;
import com.callavo.gaia.editor.dnd.DndListItem;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Inserts the clicked item of the list into the map.
 */
public class ListClickListener extends MouseAdapter {
	/**
	 * The panel to use.
	 */
	private final MindMapViewDNDPanel panel;

	/**
	 * Creates a new instance.
	 * @param panel The panel whose list is clicked.
	 */
	public ListClickListener(final MindMapViewDNDPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		final JList list = AbstractAutoHideDNDPanel.listOf(panel);
		final int index = list.locationToIndex(e.getPoint());
		final Rectangle bounds = list.getCellBounds(index, index);
		if (bounds != null && bounds.contains(e.getPoint())) {
			insertItem(panel, (DndListItem) list.getModel().getElementAt(index));
		}
	}

	/**
	 * Inserts a copy of the item's cell in the middle of the visible part of the map and selects it.
	 * @param panel The panel of the item.
	 * @param item The item to insert.
	 */
	static void insertItem(final AbstractAutoHideDNDPanel panel, final DndListItem item) {
		final mxGraphComponent graphComponent = panel.getEditorComponent().getGraphComponent();
		final mxGraph graph = graphComponent.getGraph();
		final mxGraphView view = graph.getView();
		final Rectangle visible = graphComponent.getViewport().getViewRect();
		final mxCell cell = (mxCell) graph.getModel().cloneCells(new Object[] {item.getCell()}, true)[0];
		final mxGeometry geometry = cell.getGeometry();
		geometry.setX(visible.getCenterX() / view.getScale() - view.getTranslate().getX() - geometry.getWidth() / 2);
		geometry.setY(visible.getCenterY() / view.getScale() - view.getTranslate().getY() - geometry.getHeight() / 2);
		graph.setSelectionCell(graph.addCell(cell));
	}
}
