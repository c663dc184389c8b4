package com.callavo.gaia.editor.listeners;

/**
 * Told when the property tracking of an editor starts.
 */
public interface IPropertyHandlerListener {

	/**
	 * The listener has been removed.
	 */
	void listenerRemoved();

	/**
	 * An editor has been made current: subscribe the properties to track.
	 */
	void trackingStarted();

}
