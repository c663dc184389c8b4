package com.callavo.pascal.services.editor;

/**
 * Told when the sketch tool of an editor is switched on or off.
 */
public interface SketchModeListener {

	/**
	 * @param sketchMode <code>true</code> if the sketch tool is now on.
	 */
	void sketchToolStateChanged(boolean sketchMode);

}
