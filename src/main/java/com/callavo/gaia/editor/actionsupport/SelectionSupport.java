package com.callavo.gaia.editor.actionsupport;

import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.pascal.services.editor.IEditorManager;
import com.mxgraph.mindmap.model.mmCell;

import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Tracks the editor manager service and tells the subclass whenever the selection of the current
 * editor changes.
 */
public abstract class SelectionSupport extends ServiceTracker<IEditorManager, IEditorManager> {

	/**
	 * Creates and opens the tracker.
	 * @param context The context of the bundle.
	 */
	public SelectionSupport(final BundleContext context) {
		super(context, IEditorManager.class, null);
		open();
	}

	@Override
	public IEditorManager addingService(final ServiceReference<IEditorManager> reference) {
		final IEditorManager manager = super.addingService(reference);
		if (manager instanceof EditorManager) {
			((EditorManager) manager).addSelectionSupport(this);
		}
		return manager;
	}

	/**
	 * The selection of the current editor has changed.
	 * @param editor The editor.
	 * @param cells The selected mind-map cells.
	 */
	public void selectionChanged(final IEditorComponent editor, final List<mmCell> cells) {
	}

}
