package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;

/**
 * Puts the level slider in step with the selection of an editor made current.
 */
public class BranchPanelEditorListener implements IPropertyHandlerListener {

	private final SetupMacBranchPanelAction action;

	public BranchPanelEditorListener(SetupMacBranchPanelAction action) {
		this.action = action;
	}

	@Override
	public void listenerRemoved() {
	}

	@Override
	public void trackingStarted() {
		IEditorComponent editor = SetupMacBranchPanelAction.editorManagerOf(action).getCurrentEditorComponent();
		SetupMacBranchPanelAction.syncSliderWithSelectionOf(action, editor, editor.getAllSelectionCells());
	}
}
