package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.view.mmGraph;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sets the level of the selected branches to the slider's value, or the organic
 * level of the map when no branch is selected; not while the slider follows the selection.
 */
public class LevelSliderListener implements ChangeListener {

	private final SetupMacBranchPanelAction action;

	public LevelSliderListener(SetupMacBranchPanelAction action) {
		this.action = action;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (SetupMacBranchPanelAction.isUpdatingSliderOf(action)) {
			return;
		}
		IEditorComponent editor = SetupMacBranchPanelAction.editorManagerOf(action).getCurrentEditorComponent();
		int level = SetupMacBranchPanelAction.levelSliderOf(action).getValue();
		List<mmCell> branches = new ArrayList<mmCell>();
		for (mmCell cell : editor.getAllSelectionCells()) {
			if ((cell instanceof mmBranchCell) || (cell instanceof mmBranchBoxCell)) {
				branches.add(cell);
			}
		}
		if (branches.isEmpty()) {
			((mmGraph) editor.getGraphComponent().getGraph()).getLayoutSettings().setOrganicLevel(level);
			return;
		}
		// levels 4 and 5 swap places on the slider
		if (level == 5) {
			level = 4;
		} else if (level == 4) {
			level = 5;
		}
		editor.getGraphComponent().setCellStyles(SetupMacBranchPanelAction.levelStyleKey(), String.valueOf(level), branches.toArray());
	}
}
