package com.callavo.gaia.editor.impl.dnd;

import com.mxgraph.mindmap.swing.util.mmGraphTransferable;
import com.mxgraph.model.mxCell;
import com.callavo.gaia.editor.dnd.DndListItem;

import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Transfer handler that is used to drag list items onto the mxGraph.
 */
public class MindMapViewDNDPanel$DndListItemTransferHandler extends TransferHandler {
	/**
	 * The panel to use.
	 */
	final MindMapViewDNDPanel panel;

	public MindMapViewDNDPanel$DndListItemTransferHandler(final MindMapViewDNDPanel panel) {
		super();
		this.panel = panel;
	}
	
	/**
	 * This is always a COPY.
	 */
	@Override
	public final int getSourceActions(final JComponent c) {
		return COPY;
	}
	
	/**
	 * Creates the transferable.
	 * @param c The JComponent containing the transferable.
	 */
	@Override
	protected Transferable createTransferable(final JComponent c) {
		panel.getEditorComponent().getGraphComponent().getGraph().setSelectionCell(null);
		if (c instanceof JList) {
			if(((JList)c).getSelectedValue() instanceof DndListItem) {
				final mxCell cell = ((DndListItem)((JList)c).getSelectedValue()).getCell();
				final BufferedImage cellPreview = panel.getImageForCell(cell);
				final mmGraphTransferable mmGraphTransferable = new mmGraphTransferable(panel.getEditorComponent().getGraphComponent(), new Object[] {cell});
				mmGraphTransferable.setCellPreview(cellPreview);
				((HorizontalListRenderer) ((JList) c).getCellRenderer()).resetSelection();
				panel.repaint();
				if(!AbstractAutoHideDNDPanel.flag) {
					return mmGraphTransferable;
				}
			}
		}
		return super.createTransferable(c);
	}
	
}
