package com.callavo.pascal.guielements.toolbar.components;

import com.buzanonline.chaos.action.ActionManager;
import com.callavo.gaia.editor.listeners.PropertyListener;
import com.mxgraph.util.mxUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A button that shows the selection's colour in a swatch and, when pressed, runs its action
 * (e.g. a colour chooser) and unselects itself.
 */
public class ColorButton extends JToggleButton implements PropertyListener {

	private static final long serialVersionUID = 1L;

	private static final int SWATCH_WIDTH = 16;

	private static final int SWATCH_HEIGHT = 12;

	/**
	 * The colour shown; <code>null</code> for none.
	 */
	private Color colour;

	/**
	 * @param actionId The id of the action run when pressed.
	 * @param actionManager Runs the action.
	 */
	public ColorButton(final String actionId, final ActionManager actionManager) {
		setIcon(new Icon() {
			@Override
			public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
				if (colour != null) {
					g.setColor(colour);
					g.fillRect(x, y, SWATCH_WIDTH, SWATCH_HEIGHT);
				}
				g.setColor(c.getForeground());
				g.drawRect(x, y, SWATCH_WIDTH - 1, SWATCH_HEIGHT - 1);
			}

			@Override
			public int getIconWidth() {
				return SWATCH_WIDTH;
			}

			@Override
			public int getIconHeight() {
				return SWATCH_HEIGHT;
			}
		});
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				actionManager.runAction(actionId);
				setSelected(false);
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
		propertyChanged(null);
	}

	/**
	 * @param value An mxGraph colour, e.g. "#FF0000", or "none" or <code>null</code> for none.
	 */
	@Override
	public void propertyChanged(final Object value) {
		colour = mxUtils.parseColor((String) value);
		repaint();
	}

}
