/*
 * Replacement of the outside action framework (com.buzanonline.chaos), which no registry serves:
 * only the members that the editor calls.
 */
package com.buzanonline.chaos.action;

/**
 * An action that is available whatever is selected.
 */
public abstract class GlobalAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * @return <code>true</code> if the action can be run now.
	 */
	public abstract boolean isAvailable();

}
