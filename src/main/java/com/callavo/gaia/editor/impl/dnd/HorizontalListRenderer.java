package com.callavo.gaia.editor.impl.dnd;

import com.jidesoft.utils.SystemInfo;
import com.callavo.gaia.dialogs.styles.DefaultBorder;
import com.callavo.gaia.dialogs.styles.MacOSXSelectedPainter;
import com.callavo.gaia.editor.dnd.DndListItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A ListCellRenderer which paints a border around the hovered cell,
 * using the Mac OS X hover effect on Macs.
 */
public class HorizontalListRenderer extends DefaultListCellRenderer {
	
	/**
	 * Default Serial Version UID.
	 */
	private static final long serialVersionUID = 2295321517084465250L;
	
	/**
	 * The border used for hovering.
	 */
	private final transient Border border;
	
	/**
	 * The index that is currently hovered.
	 */
	private transient int hoverIndex = -1;
	
	/**
	 * The previous hover index.
	 */
	private transient int previousHoverIndex = -1;
	
	/**
	 * A flag indicating if this cell is being hovered over by the mouse.
	 */
	private transient boolean hovered;
	
	/**
	 * Flag indicating if labels should be hidden.
	 */
	private transient boolean hideLabels = false;
	
	/**
	 * A flag that indicates if the mouse listeners are in use.
	 */
	private transient boolean mouseListenersEnabled = true;

	/**
	 * Creates a new instance.
	 * @param list The JList to use this renderer with.
	 */
	public HorizontalListRenderer(final JList list) {
		setVerticalAlignment(SwingConstants.CENTER);
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		addMouseListeners(list);
		if (SystemInfo.isAnyMac()) {
			// Use the Mac OS X hovering effect.
			final Border painter = MacOSXSelectedPainter.getPainter();
			if(!AbstractAutoHideDNDPanel.flag) {
				border = painter;
				return;
			}
		}
		// Otherwise use a blue square.
		border = new DefaultBorder(new Color(51, 153, 255));
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 * 
	 */
	@Override
	public final Component getListCellRendererComponent(final JList list, 
			final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {
		final boolean flag = AbstractAutoHideDNDPanel.flag;
		super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
		hovered = index == hoverIndex;
		if (value instanceof DndListItem) {
			setIcon(((DndListItem) value).getIcon());
			if (hideLabels) {
				setText(null);
				if(flag) {
					setText(((DndListItem) value).getText());
				}
			} 
			else {
				setText(((DndListItem) value).getText());
			}
			setToolTipText(((DndListItem) value).getTooltip());
		}
		hovered = index == hoverIndex;
		setBackground(list.getBackground());
		if (hovered) {
			setForeground(list.getSelectionForeground());
			if(!flag) {
				return this;
			}
		}
		setForeground(list.getForeground());
		return this;
	}
	
	/**
	 * Paints the component and the hover border if this cell is hovered.
	 * @param g The Graphics to use for painting.
	 */
	@Override
	protected final void paintComponent(final Graphics g) {
		if(hovered) {
			if(border != null) {
				border.paintBorder(this, g, 0, 0, getWidth(), getHeight());
			}
		}
		super.paintComponent(g);
	}
	
	/**
	 * Registers mouse listeners for this cell renderer.
	 * @param list The JList this renderer is associated with.
	 */
	private void addMouseListeners(final JList list) {
		list.addMouseListener(new ListPressListener(this, list));
		list.addMouseListener(new ListExitListener(this, list));
		list.addMouseMotionListener(new ListMoveListener(this, list));
	}
	
	/**
	 * Updates the selection when the mouse is pressed on the list.
	 * @param list The JList this listener is bound to.
	 * @param e The mouse event that caused this listener to be called.
	 */
	protected final void listMousePressed(final JList list, final MouseEvent e) {
		list.setSelectedIndex(list.locationToIndex(e.getPoint()));
	}
	
	/**
	 * Updates the hover index, and repaints a rectangle.
	 * @param list The JList to update the hover state for.
	 * @param e The mouse event.
	 */
	private void updateHover(final JList list, final MouseEvent e) {
		hoverIndex = list.locationToIndex(e.getPoint());
		final Rectangle rect = list.getCellBounds(hoverIndex, hoverIndex);
		if (rect != null && !rect.contains(e.getPoint())) {
			hoverIndex = -1;
		}
		if (previousHoverIndex == hoverIndex) {
			return;
		}
		final Rectangle oldCellBounds = list.getCellBounds(previousHoverIndex, previousHoverIndex);
		if (oldCellBounds != null) {
			list.repaint(oldCellBounds);
		}
		if (rect != null) {
			list.repaint(rect);
		}
		previousHoverIndex = hoverIndex;
	}

	/**
	 * Clears the hovered cell state and repaints the JList.
	 * @param list The JList to clear the hover state for.
	 */
	private void clearHover(final JList list) {
		previousHoverIndex = -1;
		hoverIndex = -1;
		list.repaint();
	}
	
	/**
	 * Resets the hover state and repaints this renderer.
	 */
	public final void resetSelection() {
		previousHoverIndex = -1;
		hoverIndex = -1;
		repaint();
	}
	
	/**
	 * Disables the mouse listeners for this renderer.
	 */
	public final void disableMouseListeners() {
		mouseListenersEnabled = false;
	}
	
	/**
	 * Enables the mouse listeners for this renderer.
	 */
	public final void enableMouseListeners() {
		mouseListenersEnabled = true;
	}

	/**
	 * Set the hideLabels.
	 * @param hideLabels the hideLabels to set
	 */
	public final void setHideLabels(final boolean hideLabels) {
		this.hideLabels = hideLabels;
	}

	/**
	 * Returns the hideLabels.
	 * @return the hideLabels
	 */
	public final boolean isHideLabels() {
		return hideLabels;
	}

	static boolean isMouseListenersEnabled(final HorizontalListRenderer renderer) {
		return renderer.mouseListenersEnabled;
	}

	static void clearHoverOf(final HorizontalListRenderer renderer, final JList list) {
		renderer.clearHover(list);
	}

	static void updateHoverOf(final HorizontalListRenderer renderer, final JList list,
			final MouseEvent e) {
		renderer.updateHover(list, e);
	}
}
