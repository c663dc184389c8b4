package com.callavo.pascal.services.editor;

import com.callavo.gaia.editor.IEditorComponent;

/**
 * The service that manages the open editors.
 */
public interface IEditorManager {

	/**
	 * @return The editor the user works in now, or <code>null</code>.
	 */
	IEditorComponent getCurrentEditorComponent();

}
