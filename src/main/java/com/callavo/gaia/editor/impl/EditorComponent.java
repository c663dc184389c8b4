package com.callavo.gaia.editor.impl;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.impl.dnd.MindMapViewDNDPanel;
import com.callavo.pascal.services.editor.SketchModeListener;
import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.swing.mmGraphComponent;
import com.mxgraph.mindmap.view.mmGraph;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

/**
 * The editor of one map: the canvas filling it and the pallet strip above the canvas.
 */
public class EditorComponent extends JLayeredPane implements IEditorComponent {

	private static final long serialVersionUID = 1L;

	private final mmGraphComponent graphComponent;

	private final PalletController palletController = new PalletController();

	private final List<SketchModeListener> sketchModeListeners = new ArrayList<SketchModeListener>();

	private final MindMapViewDNDPanel dndPanel;

	/**
	 * @param graph The map to edit.
	 */
	public EditorComponent(final mmGraph graph) {
		graphComponent = new mmGraphComponent(graph);
		add(graphComponent, DEFAULT_LAYER);
		dndPanel = new MindMapViewDNDPanel(this);
		add(dndPanel, PALETTE_LAYER);
	}

	/**
	 * Sizes the canvas to fill the editor; when its width changes, the strip tells its dimension
	 * listener again (by restating its visibility) so that it is laid out over the canvas.
	 */
	@Override
	public void doLayout() {
		graphComponent.setBounds(0, 0, getWidth(), getHeight());
		if (dndPanel.getWidth() != getWidth()) {
			dndPanel.setVisible(dndPanel.isVisible());
		}
	}

	/**
	 * @param sketchMode <code>true</code> to switch the sketch tool on.
	 */
	public void setSketchMode(final boolean sketchMode) {
		for (SketchModeListener listener : sketchModeListeners) {
			listener.sketchToolStateChanged(sketchMode);
		}
	}

	@Override
	public IPalletController getPalletController() {
		return palletController;
	}

	@Override
	public mmGraphComponent getGraphComponent() {
		return graphComponent;
	}

	@Override
	public void addSketchModeListener(final SketchModeListener listener) {
		sketchModeListeners.add(listener);
	}

	@Override
	public void removeSketchModeListener(final SketchModeListener listener) {
		sketchModeListeners.remove(listener);
	}

	@Override
	public List<mmCell> getAllSelectionCells() {
		final List<mmCell> cells = new ArrayList<mmCell>();
		for (Object cell : graphComponent.getGraph().getSelectionCells()) {
			if (cell instanceof mmCell) {
				cells.add((mmCell) cell);
			}
		}
		return cells;
	}

}
