package com.callavo.gaia.editor.impl.dnd;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.pascal.services.editor.SketchModeListener;
import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.callavo.pascal.services.editor.pallet.IPalletListener;

import java.awt.Container;
import java.awt.event.MouseListener;

import javax.swing.JList;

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
	private transient JList list1;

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
		list1 = list;
		list1.setTransferHandler(new MindMapViewDNDPanel$DndListItemTransferHandler(this));
	}
	
	/**
	 * Adds the Click listener.
	 * @param list The JList to add.
	 */
	@Override
	protected final void addClickListener(final JList list) {
		list1 = list;
		list1.addMouseListener(new ListClickListener(this));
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
		if (list1 != null) {
			final Container parent = list1.getParent();
			if (parent != null) {
				parent.remove(list1);
			}
			list1.setTransferHandler(null);
			for (MouseListener listener : list1.getMouseListeners()) {
				list1.removeMouseListener(listener);
				if(flag) {
					break;
				}
			}
			list1 = null;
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

}
