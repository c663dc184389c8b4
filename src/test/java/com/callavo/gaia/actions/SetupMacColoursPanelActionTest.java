/*
 * Checks the colours panel action: which labelled colour buttons it builds for a given selection,
 * and that pressing them colours a flow cell's font, stroke and fill. runPanel runs the action
 * into a new JPanel and maps each button by its label text in tree order, so assertShown compares
 * both which buttons appear and their order. press swaps the three colour chooser actions for
 * wrappers that run the real chooser with a fixed colour, and puts the originals back afterwards.
 * setUp and tearDown save and restore the flow cell's style.
 */
package com.callavo.gaia.actions;

import static org.junit.Assert.assertEquals;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.action.ActionManager;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.ui.CommonActions;
import com.callavo.pascal.guielements.toolbar.components.ColorButton;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The colours panel shows the colour buttons the selection allows; they colour the selection and show its colours.
 */
public class SetupMacColoursPanelActionTest {

	private mmFlowCell flow;

	private String style;

	@Before
	public void setUp() {
		AppFixture.start();
		flow = AppFixture.cell(mmFlowCell.class);
		style = flow.getStyle();
	}

	@After
	public void tearDown() {
		AppFixture.select();
		AppFixture.graph().getModel().setStyle(flow, style);
	}

	@Test
	public void buttonsColourTheSelectionAndShowItsColours() {
		AppFixture.select(flow);
		final Map<String, ColorButton> buttons = runPanel();
		press(buttons.get(text("fontColour")), Color.RED);
		press(buttons.get(text("flowColour")), Color.GREEN);
		press(buttons.get(text("fill")), Color.BLUE);
		final Map<String, Object> cellStyle = AppFixture.graph().getCellStyle(flow);
		// The flow colour button writes STYLE_STROKECOLOR and the fill button STYLE_FILLCOLOR.
		assertEquals(Color.RED, mxUtils.getColor(cellStyle, mxConstants.STYLE_FONTCOLOR));
		assertEquals(Color.GREEN, mxUtils.getColor(cellStyle, mxConstants.STYLE_STROKECOLOR));
		assertEquals(Color.BLUE, mxUtils.getColor(cellStyle, mxConstants.STYLE_FILLCOLOR));
		// The fill button's icon is painted into a 16 by 12 image; its centre pixel (8, 6) must be
		// the blue just set.
		final BufferedImage swatch = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
		final ColorButton fill = buttons.get(text("fill"));
		fill.getIcon().paintIcon(fill, swatch.getGraphics(), 0, 0);
		assertEquals(Color.BLUE.getRGB(), swatch.getRGB(8, 6));
	}

	@Test
	public void panelShowsTheButtonsTheSelectionAllows() {
		final mmBranchCell branch = AppFixture.cell(mmBranchCell.class);
		mmBranchCell boxed = null;
		// Keeps the last top-level branch that has a box branch; the sample map must hold one for
		// the boxed case below.
		for (Object cell : AppFixture.graph().getChildCells(AppFixture.graph().getDefaultParent())) {
			if (cell instanceof mmBranchCell && ((mmBranchCell) cell).getBoxBranch() != null) {
				boxed = (mmBranchCell) cell;
			}
		}
		// Expected labels in panel order: a branch adds branchColour, a relationship
		// connectorColour, a flow flowColour and fill, a boxed branch branchColour and fill, and a
		// branch with a floating idea shares only fontColour.
		assertShown(new Object[] {branch}, "fontColour", "branchColour");
		assertShown(new Object[] {AppFixture.cell(mmRelationshipCell.class)}, "fontColour", "connectorColour");
		assertShown(new Object[] {flow}, "fontColour", "flowColour", "fill");
		assertShown(new Object[] {boxed}, "fontColour", "branchColour", "fill");
		assertShown(new Object[] {branch, AppFixture.cell(mmFloatingIdeaCell.class)}, "fontColour");
	}

	private static void assertShown(final Object[] cells, final String... keys) {
		AppFixture.select(cells);
		final List<String> labels = new ArrayList<String>();
		for (String key : keys) {
			labels.add(text(key));
		}
		// The LinkedHashMap keeps insertion order, so its keys list the buttons in tree order.
		assertEquals(labels, new ArrayList<String>(runPanel().keySet()));
	}

	private static String text(final String key) {
		return ServiceManager.getLocalizedText("coloursPanel." + key);
	}

	/** Runs the panel and returns its colour buttons by the text of their labels. */
	private static Map<String, ColorButton> runPanel() {
		final JPanel panel = new JPanel();
		ServiceManager.getActionManager().getAction(SetupMacColoursPanelAction.ACTION_ID).runAction(panel);
		final Map<String, ColorButton> buttons = new LinkedHashMap<String, ColorButton>();
		collect(panel, buttons);
		return buttons;
	}

	private static void collect(final Container container, final Map<String, ColorButton> buttons) {
		for (Component child : container.getComponents()) {
			if (child instanceof ColorButton) {
				// The label is the parent's component at index 1, so each button must share a
				// container whose second child is a JLabel; two buttons with the same label text
				// would overwrite each other in the map.
				buttons.put(((JLabel) container.getComponent(1)).getText(), (ColorButton) child);
			} else if (child instanceof Container) {
				collect((Container) child, buttons);
			}
		}
	}

	/** Presses the button while the colour choosers answer the colour instead of asking for one. */
	private static void press(final ColorButton button, final Color colour) {
		final ActionManager manager = ServiceManager.getActionManager();
		final List<AbstractAction> choosers = new ArrayList<AbstractAction>();
		// Only these three chooser ids are wrapped; a button bound to any other action runs it
		// unwrapped.
		for (String id : Arrays.asList(CommonActions.SHOW_FONT_COLOR_CHOOSER, CommonActions.SHOW_BRANCH_COLOR_CHOOSER,
				CommonActions.SHOW_FILL_COLOR_CHOOSER)) {
			final AbstractAction chooser = manager.getAction(id);
			choosers.add(chooser);
			// The wrapper reports the chooser's id, and the test relies on addAction with an
			// existing id replacing that entry; the finally block restores the originals the same
			// way.
			manager.addAction(new AbstractAction() {
				@Override
				public String getId() {
					return chooser.getId();
				}

				@Override
				public void runAction(final Object... params) {
					// Ignores whatever parameters the button passes and hands the real chooser the
					// fixed colour.
					chooser.runAction(colour);
				}

				@Override
				public void systemStateChanged(final ISystemState state) {
				}
			});
		}
		try {
			button.doClick();
		} finally {
			// Restoring in finally keeps the wrappers out of later tests even when the click
			// throws.
			for (AbstractAction chooser : choosers) {
				manager.addAction(chooser);
			}
		}
	}
}
