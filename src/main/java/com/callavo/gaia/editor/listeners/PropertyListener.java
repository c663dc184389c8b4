package com.callavo.gaia.editor.listeners;

/**
 * A component that shows the value of one property of the selected cells.
 */
public interface PropertyListener {

	/**
	 * @param styleId The property this component is registered for.
	 */
	void setStyleLookupId(String styleId);

	/**
	 * The property is no longer tracked.
	 */
	void propertyRemoved();

	/**
	 * Nothing is selected that has the property.
	 */
	void propertyIsNotAvailable();

	/**
	 * @param value The value of the property in the selection.
	 */
	void propertyChanged(Object value);

	/**
	 * @return <code>true</code> if the component is to be told of the property.
	 */
	boolean isEnabled();

}
