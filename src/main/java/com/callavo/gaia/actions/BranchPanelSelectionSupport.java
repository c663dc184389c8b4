/*
 * Forwards each selection change to the branch action's slider sync, together with the editor and
 * the selected cells; BranchPanelEditorListener does the same when tracking starts, using the
 * current editor's selection.
 */
package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.mxgraph.mindmap.model.mmCell;

import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * Keeps the level slider in step with the selection.
 */
public class BranchPanelSelectionSupport extends SelectionSupport {

	private final SetupMacBranchPanelAction action;

	public BranchPanelSelectionSupport(SetupMacBranchPanelAction action, BundleContext context) {
		super(context);
		this.action = action;
	}

	@Override
	public void selectionChanged(IEditorComponent editor, List<mmCell> cells) {
		SetupMacBranchPanelAction.syncSliderWithSelectionOf(action, editor, cells);
	}
}
