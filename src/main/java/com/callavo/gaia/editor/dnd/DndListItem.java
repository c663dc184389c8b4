package com.callavo.gaia.editor.dnd;

import com.mxgraph.model.mxCell;

import javax.swing.Icon;

/**
 * An item of the pallet: how it is shown and the cell it puts into the map.
 */
public class DndListItem {

	private final Icon icon;

	private final String text;

	private final String tooltip;

	private final mxCell cell;

	/**
	 * @param icon The icon shown.
	 * @param text The name shown.
	 * @param tooltip The tooltip.
	 * @param cell The cell put into the map.
	 */
	public DndListItem(final Icon icon, final String text, final String tooltip, final mxCell cell) {
		this.icon = icon;
		this.text = text;
		this.tooltip = tooltip;
		this.cell = cell;
	}

	/**
	 * @return The icon shown.
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * @return The name shown.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return The tooltip.
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * @return The cell put into the map.
	 */
	public mxCell getCell() {
		return cell;
	}

}
