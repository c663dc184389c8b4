package com.callavo.gaia.editor;

import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.pascal.services.editor.IEditorManager;
import com.mxgraph.util.mxEvent;
import com.mxgraph.view.mxGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current editor and passes the changes of its selection on to the property handler
 * and to the selection supports.
 */
public class EditorManager implements IEditorManager {

	private final List<IPropertyHandlerListener> editorListeners = new ArrayList<IPropertyHandlerListener>();

	private final List<SelectionSupport> selectionSupports = new CopyOnWriteArrayList<SelectionSupport>();

	private IEditorComponent currentEditorComponent;

	/**
	 * @param listener Told when property tracking starts.
	 */
	public void addEditorListener(final IPropertyHandlerListener listener) {
		editorListeners.add(listener);
	}

	/**
	 * @param selectionSupport Told of every selection change of the current editor.
	 */
	public void addSelectionSupport(final SelectionSupport selectionSupport) {
		selectionSupports.add(selectionSupport);
	}

	@Override
	public IEditorComponent getCurrentEditorComponent() {
		return currentEditorComponent;
	}

	/**
	 * Makes the editor current and starts tracking its selection and properties.
	 * @param editor The editor.
	 */
	public void setCurrentEditorComponent(final IEditorComponent editor) {
		currentEditorComponent = editor;
		final mxGraph graph = editor.getGraphComponent().getGraph();
		graph.getSelectionModel().addListener(mxEvent.CHANGE, (sender, event) -> selectionChanged(editor));
		graph.getModel().addListener(mxEvent.CHANGE,
				(sender, event) -> PropertyHandler.getInstance().selectionChanged(editor));
		for (IPropertyHandlerListener listener : editorListeners) {
			listener.trackingStarted();
		}
		selectionChanged(editor);
	}

	private void selectionChanged(final IEditorComponent editor) {
		PropertyHandler.getInstance().selectionChanged(editor);
		for (SelectionSupport selectionSupport : selectionSupports) {
			selectionSupport.selectionChanged(editor, editor.getAllSelectionCells());
		}
	}

}
