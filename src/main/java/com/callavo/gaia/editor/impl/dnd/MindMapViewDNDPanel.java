package com.callavo.gaia.editor.impl.dnd;

import com.mxgraph.mindmap.swing.util.mmGraphTransferable;
import com.mxgraph.model.mxCell;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.dnd.DndListItem;
import com.callavo.pascal.services.editor.SketchModeListener;
import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.callavo.pascal.services.editor.pallet.IPalletListener;

import java.awt.Container;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Mind Map View DND Panel implementation.
 */
public class MindMapViewDNDPanel extends AbstractAutoHideDNDPanel implements SketchModeListener {
	
	/**
	 * Default Serial Version UID.
	 */
	private static final long serialVersionUID = -3543552821499735129L;
	
	/**
	 * The JList containing the Draggable items (Objects).
	 */
	private transient JList list;

	/**
	 * The listener registered with the pallet controller.
	 */
	private final transient IPalletListener palletListener;

	/**
	 * Creates a new instance.
	 * @param editorComponent The Editor Component this panel is associated with.
	 */
	public MindMapViewDNDPanel(final IEditorComponent editorComponent) {
		super(editorComponent);
		
		// Register a listener to pick up pallet changes.
		final IPalletController palletController = getEditorComponent().getPalletController();
		palletListener = new PalletModeListener(this, palletController);
		palletListener.palletModeChanged();
		palletController.addPalletListener(palletListener);
		addPanelChangeListener(new PanelDimensionChangeListener(this, editorComponent));
		editorComponent.addSketchModeListener(this);
	}
	
	/**
	 * Adds the DND listener.
	 * @param list The JList to add.
	 */
	@Override
	protected final void addDndListener(final JList list) {
		this.list = list;
		list.setTransferHandler(new DndListItemTransferHandler(this));
	}
	
	/**
	 * Adds the Click listener.
	 * @param list The JList to add.
	 */
	@Override
	protected final void addClickListener(final JList list) {
		this.list = list;
		list.addMouseListener(new ListClickListener(this));
	}
	
	/**
	 * Clear up references.
	 */
	public void release() {
		final boolean flag = AbstractAutoHideDNDPanel.flag;
		if (getEditorComponent() != null) {
			getEditorComponent().removeSketchModeListener(this);
			getEditorComponent().getPalletController().removePalletListener(palletListener);
		}
		if (list != null) {
			final Container parent = list.getParent();
			if (parent != null) {
				parent.remove(list);
			}
			list.setTransferHandler(null);
			for (MouseListener listener : list.getMouseListeners()) {
				list.removeMouseListener(listener);
				if(flag) {
					break;
				}
			}
			list = null;
		}
	}
	
	/**
	 * {@inheritDoc}
	 * @see SketchModeListener#sketchToolStateChanged(boolean)
	 */
	@Override
	public void sketchToolStateChanged(final boolean sketchMode) {
		hidePanel();
	}

	/**
	 * Transfer handler that is used to drag list items onto the mxGraph.
	 */
	public static class DndListItemTransferHandler extends TransferHandler {
		/**
		 * The panel to use.
		 */
		final MindMapViewDNDPanel panel;

		public DndListItemTransferHandler(final MindMapViewDNDPanel panel) {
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

}
