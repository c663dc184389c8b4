/*
 * Replacement of the outside action framework's system state (com.buzanonline.chaos), which no
 * registry serves: only the members that the editor calls.
 */
package com.buzanonline.chaos.systemstate;

/**
 * The states recorded by the actions, each under the id of the action that recorded it.
 */
public interface ISystemState {

	/**
	 * @param id The id of an action.
	 * @return The state last recorded under that id; <code>false</code> when none was.
	 */
	boolean getProperty(String id);

}
