package com.callavo.gaia.editor.impl.dnd;

import com.callavo.gaia.editor.dnd.DndListItem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows a menu of the items now in the list; choosing one inserts it into the map.
 * The renderer's mouse listeners are disabled while the menu shows.
 */
public class MoreButtonListener implements ActionListener, PopupMenuListener {
	/**
	 * The panel to use.
	 */
	private final AbstractAutoHideDNDPanel panel;

	/**
	 * Creates a new instance.
	 * @param panel The panel whose items are shown.
	 */
	public MoreButtonListener(final AbstractAutoHideDNDPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final JPopupMenu menu = new JPopupMenu();
		final ListModel model = AbstractAutoHideDNDPanel.listOf(panel).getModel();
		for (int i = 0; i < model.getSize(); i++) {
			final DndListItem item = (DndListItem) model.getElementAt(i);
			final JMenuItem menuItem = new JMenuItem(item.getText(), item.getIcon());
			menuItem.addActionListener(event -> ListClickListener.insertItem(panel, item));
			menu.add(menuItem);
		}
		menu.addPopupMenuListener(this);
		getRenderer().disableMouseListeners();
		final Component button = (Component) e.getSource();
		menu.show(button, 0, button.getHeight());
	}

	@Override
	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		getRenderer().enableMouseListeners();
	}

	@Override
	public void popupMenuCanceled(final PopupMenuEvent e) {
	}

	/**
	 * Returns the renderer of the list.
	 * @return the renderer
	 */
	private HorizontalListRenderer getRenderer() {
		return (HorizontalListRenderer) AbstractAutoHideDNDPanel.listOf(panel).getCellRenderer();
	}
}
