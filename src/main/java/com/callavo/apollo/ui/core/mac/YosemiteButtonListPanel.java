package com.callavo.apollo.ui.core.mac;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A row of small icon buttons, found by id; a selected button shows shaded.
 */
public class YosemiteButtonListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Map<String, JButton> buttons = new HashMap<String, JButton>();

	private final boolean selectable;

	/**
	 * Creates a row whose buttons are selected only by the program.
	 */
	public YosemiteButtonListPanel() {
		this(false);
	}

	/**
	 * @param selectable <code>true</code> if pressing a button selects it and unselects the others.
	 */
	public YosemiteButtonListPanel(final boolean selectable) {
		this.selectable = selectable;
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	/**
	 * Adds a button at the end of the row.
	 * @param icon The icon it shows.
	 * @param listener Run when it is pressed.
	 * @param id The id that finds it.
	 */
	public void addButton(final Icon icon, final ActionListener listener, final String id) {
		final JButton button = new YosemiteButton(null);
		button.setIcon(icon);
		button.setMargin(new Insets(2, 2, 2, 2));
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (selectable) {
					button.setSelected(true);
				}
				listener.actionPerformed(e);
			}
		});
		if (selectable) {
			button.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(final ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						for (JButton other : buttons.values()) {
							if (other != button) {
								other.setSelected(false);
							}
						}
					}
				}
			});
		}
		buttons.put(id, button);
		add(button);
	}

	/**
	 * @param id The id given to {@link #addButton}.
	 * @return The button, or <code>null</code>.
	 */
	public JButton getButtonById(final String id) {
		return buttons.get(id);
	}

}
