/*
 * Builds eleven flow-shape pallet items and shows them in a list model one page at a time, up to
 * four items per page. The constructor fills the item list in a fixed order and then shows page
 * zero. previous and next move the page within its bounds, refill the model with that page's items
 * and then tell each registered listener. Listeners added later are only told on the next page
 * change.
 */
package com.callavo.gaia.editor.impl;

import com.callavo.gaia.editor.dnd.DndListItem;
import com.callavo.gaia.editor.resources.ResourceManager;
import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.callavo.pascal.services.editor.pallet.IPalletListener;
import com.callavo.pascal.services.editor.pallet.PalletMode;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.model.mxGeometry;
import com.mxgraph.util.mxConstants;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Offers the flow shapes, four at a time.
 */
public class PalletController implements IPalletController {

	private static final int PAGE_SIZE = 4;

	private final List<DndListItem> items = new ArrayList<DndListItem>();

	private final DefaultListModel<DndListItem> listModel = new DefaultListModel<DndListItem>();

	private final List<IPalletListener> listeners = new ArrayList<IPalletListener>();

	/**
	 * Zero-based index of the shown page.
	 */
	private int page;

	/**
	 * Creates the controller showing the first page.
	 */
	public PalletController() {
		addShape("Rectangle", mxConstants.SHAPE_RECTANGLE, "");
		addShape("Rounded rectangle", mxConstants.SHAPE_RECTANGLE, ";" + mxConstants.STYLE_ROUNDED + "=1");
		addShape("Ellipse", mxConstants.SHAPE_ELLIPSE, "");
		addShape("Rhombus", mxConstants.SHAPE_RHOMBUS, "");
		addShape("Triangle east", mxConstants.SHAPE_TRIANGLE,
				";" + mxConstants.STYLE_DIRECTION + "=" + mxConstants.DIRECTION_EAST);
		addShape("Triangle west", mxConstants.SHAPE_TRIANGLE,
				";" + mxConstants.STYLE_DIRECTION + "=" + mxConstants.DIRECTION_WEST);
		addShape("Hexagon", mxConstants.SHAPE_HEXAGON, "");
		addShape("Cylinder", mxConstants.SHAPE_CYLINDER, "");
		addShape("Cloud", mxConstants.SHAPE_CLOUD, "");
		addShape("Double ellipse", mxConstants.SHAPE_DOUBLE_ELLIPSE, "");
		addShape("Actor", mxConstants.SHAPE_ACTOR, "");
		showPage();
	}

	private void addShape(final String name, final String shape, final String extraStyle) {
		// For example, "Rounded rectangle" becomes "shape_rounded_rectangle.png".
		final String icon = "shape_" + name.toLowerCase().replace(' ', '_') + ".png";
		final String style = mxConstants.STYLE_SHAPE + "=" + shape + extraStyle;
		// The name serves as both the shown text and the tooltip, and each item holds its own 80
		// by 50 cell.
		items.add(new DndListItem(ResourceManager.getImageIcon(icon), name, name,
				new mmFlowCell("", new mxGeometry(0, 0, 80, 50), style)));
	}

	private void showPage() {
		listModel.clear();
		// With eleven items, page 2 covers i from 8 up to min(11, 12) = 11, which is three items.
		for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
			listModel.addElement(items.get(i));
		}
		// Listeners are told even when the page was already at its limit and did not change.
		for (IPalletListener listener : listeners) {
			listener.palletModeChanged();
		}
	}

	@Override
	public DefaultListModel getListModel() {
		return listModel;
	}

	@Override
	public void previous() {
		page = Math.max(page - 1, 0);
		showPage();
	}

	@Override
	public void next() {
		// The last page is (11 - 1) / 4 = 2, so calling next on page 2 stays on page 2.
		page = Math.min(page + 1, (items.size() - 1) / PAGE_SIZE);
		showPage();
	}

	@Override
	public PalletMode getMode() {
		return PalletMode.FLOW;
	}

	@Override
	public void addPalletListener(final IPalletListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removePalletListener(final IPalletListener listener) {
		listeners.remove(listener);
	}

}
