/*
 * Replacement of the outside action framework (com.buzanonline.chaos), which no registry serves:
 * only the members that the editor calls.
 */
package com.buzanonline.chaos.action;

import com.buzanonline.chaos.systemstate.ISystemState;

import java.awt.event.ActionEvent;

/**
 * An action with an id, run with parameters, that is told when the system state changes.
 */
public abstract class AbstractAction extends javax.swing.AbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * The manager this action is registered with; <code>null</code> until it is added to one.
	 */
	transient ActionManager actionManager;

	/**
	 * @return The id the action is registered and run under.
	 */
	public abstract String getId();

	/**
	 * Runs the action.
	 * @param params The parameters of this run.
	 */
	public abstract void runAction(Object... params);

	/**
	 * Tells the action that the system state has changed.
	 * @param state The system state.
	 */
	public abstract void systemStateChanged(ISystemState state);

	/**
	 * Records the state under the id of this action and hands the system state to every action of
	 * its manager.
	 * @param state The new state.
	 */
	protected void changeState(final boolean state) {
		if (actionManager != null) {
			actionManager.setState(getId(), state);
		}
	}

	/**
	 * Runs the action with no parameters.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		runAction();
	}

}
