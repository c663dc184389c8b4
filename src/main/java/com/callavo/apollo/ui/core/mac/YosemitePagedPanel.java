package com.callavo.apollo.ui.core.mac;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows its pages one at a time, with buttons to the previous and next page.
 */
public class YosemitePagedPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final CardLayout cards = new CardLayout();

	private final JPanel deck = new JPanel(cards);

	/**
	 * @param title Shown above the pages unless empty.
	 * @param pages The pages, the first one shown.
	 * @param showControls <code>true</code> to show the previous and next buttons.
	 */
	public YosemitePagedPanel(final String title, final ArrayList<JPanel> pages, final boolean showControls) {
		super(new BorderLayout());
		setOpaque(false);
		deck.setOpaque(false);
		for (JPanel page : pages) {
			deck.add(page, String.valueOf(deck.getComponentCount()));
		}
		add(deck, BorderLayout.CENTER);
		if (!title.isEmpty()) {
			add(new JLabel(title), BorderLayout.NORTH);
		}
		if (showControls) {
			add(createPageButton("<", false), BorderLayout.WEST);
			add(createPageButton(">", true), BorderLayout.EAST);
		}
	}

	private JButton createPageButton(final String text, final boolean next) {
		final JButton button = new YosemiteButton(text);
		button.setMargin(new Insets(0, 2, 0, 2));
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (next) {
					cards.next(deck);
				} else {
					cards.previous(deck);
				}
			}
		});
		return button;
	}

}
