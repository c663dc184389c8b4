package com.callavo.pascal.guielements.toolbar.section.formatting;

import com.buzanonline.chaos.action.ActionManager;
import com.callavo.gaia.editor.listeners.PropertyListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * A combo box that shows a property of the selection and runs an action with the value the user picks.
 */
public abstract class AbstractPropertyBox extends JComboBox<Object> implements PropertyListener {

	private static final long serialVersionUID = 1L;

	private final Object defaultValue;

	private boolean showing;

	/**
	 * @param items The values offered.
	 * @param actionManager Runs the action.
	 * @param actionId The id of the action run with a picked value.
	 * @param defaultValue Shown when the selection has no value.
	 */
	protected AbstractPropertyBox(final Object[] items, final ActionManager actionManager,
			final String actionId, final Object defaultValue) {
		super(items);
		this.defaultValue = defaultValue;
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (!showing && getSelectedItem() != null) {
					actionManager.runAction(actionId, getSelectedItem());
				}
			}
		});
	}

	@Override
	public void setStyleLookupId(final String styleId) {
	}

	@Override
	public void propertyRemoved() {
	}

	@Override
	public void propertyIsNotAvailable() {
		show(null);
	}

	@Override
	public void propertyChanged(final Object value) {
		show(String.valueOf(value == null ? defaultValue : value));
	}

	/**
	 * Shows a value, offered or not, without running the action.
	 */
	private void show(final Object value) {
		showing = true;
		getModel().setSelectedItem(value);
		showing = false;
	}

}
