package com.callavo.gaia.editor.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.osgi.ServiceManager;

/**
 * An action that sets one style key on the cells selected in the current editor.
 */
public abstract class AbstractEditorAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * A counter read by the drag-and-drop panel.
	 */
	public static int flagCounter;

	private final String id;

	private final String styleKey;

	/**
	 * @param id The id of the action.
	 * @param styleKey The style key the action sets.
	 */
	protected AbstractEditorAction(final String id, final String styleKey) {
		this.id = id;
		this.styleKey = styleKey;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void systemStateChanged(final ISystemState state) {
	}

	/**
	 * Sets the style key of this action on the selected cells.
	 * @param value The value to set.
	 */
	protected void applyToSelection(final String value) {
		final IEditorComponent editor = ServiceManager.getEditorManager().getCurrentEditorComponent();
		editor.getGraphComponent().setCellStyles(styleKey, value,
				editor.getGraphComponent().getGraph().getSelectionCells());
	}

}
