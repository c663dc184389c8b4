package com.callavo.gaia.editor;

import com.callavo.pascal.services.editor.SketchModeListener;
import com.callavo.pascal.services.editor.pallet.IPalletController;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.swing.mmGraphComponent;

import java.util.List;

/**
 * An editor of one map: its canvas, its pallet and its sketch tool.
 */
public interface IEditorComponent {

	/**
	 * @return The controller of this editor's pallet.
	 */
	IPalletController getPalletController();

	/**
	 * @return The canvas of the map.
	 */
	mmGraphComponent getGraphComponent();

	/**
	 * @param listener Told when the sketch tool is switched.
	 */
	void addSketchModeListener(SketchModeListener listener);

	/**
	 * @param listener No longer told when the sketch tool is switched.
	 */
	void removeSketchModeListener(SketchModeListener listener);

	/**
	 * @return The selected cells of the map that are mind-map cells.
	 */
	List<mmCell> getAllSelectionCells();

}
