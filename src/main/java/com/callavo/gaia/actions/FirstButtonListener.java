package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.util.mxConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Rounds the selected branches; the other button listeners of the branch panel
 * extend it with their own style and value.
 */
public class FirstButtonListener implements ActionListener {

	private final SetupMacBranchPanelAction action;
	private final String key;
	private final String value;

	public FirstButtonListener(SetupMacBranchPanelAction action) {
		this(action, mxConstants.STYLE_ROUNDED, "1");
	}

	/**
	 * @param action The branch panel action.
	 * @param key The style set on the selected branches.
	 * @param value Its value.
	 */
	protected FirstButtonListener(SetupMacBranchPanelAction action, String key, String value) {
		this.action = action;
		this.key = key;
		this.value = value;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		IEditorComponent editor = SetupMacBranchPanelAction.editorManagerOf(action).getCurrentEditorComponent();
		List<mmCell> branches = new ArrayList<mmCell>();
		for (mmCell cell : editor.getAllSelectionCells()) {
			if (cell instanceof mmBranchCell) {
				branches.add(cell);
			}
		}
		editor.getGraphComponent().setCellStyles(key, value, branches.toArray());
	}
}
