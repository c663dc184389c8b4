/*
 * Replacement of the outside action framework (com.buzanonline.chaos), which no registry serves:
 * only the members that the editor calls.
 */
package com.buzanonline.chaos.action;

import com.buzanonline.chaos.systemstate.ISystemState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the actions by id, runs them, and holds the system state they record.
 */
public class ActionManager {

	private final Map<String, AbstractAction> actions = new LinkedHashMap<String, AbstractAction>();

	private final Map<String, Boolean> states = new HashMap<String, Boolean>();

	private final ISystemState systemState = new ISystemState() {
		@Override
		public boolean getProperty(final String id) {
			return Boolean.TRUE.equals(states.get(id));
		}
	};

	/**
	 * Registers an action under its id.
	 * @param action The action.
	 */
	public void addAction(final AbstractAction action) {
		actions.put(action.getId(), action);
		action.actionManager = this;
	}

	/**
	 * @param id The id of an action.
	 * @return The action registered under the id, or <code>null</code>.
	 */
	public AbstractAction getAction(final String id) {
		return actions.get(id);
	}

	/**
	 * Runs the action registered under the id; nothing when there is none.
	 * @param id The id of the action.
	 * @param params The parameters of the run.
	 */
	public void runAction(final String id, final Object... params) {
		final AbstractAction action = actions.get(id);
		if (action != null) {
			action.runAction(params);
		}
	}

	/**
	 * Records a state and hands the system state to every action.
	 */
	void setState(final String id, final boolean state) {
		states.put(id, Boolean.valueOf(state));
		for (AbstractAction action : new ArrayList<AbstractAction>(actions.values())) {
			action.systemStateChanged(systemState);
		}
	}

}
