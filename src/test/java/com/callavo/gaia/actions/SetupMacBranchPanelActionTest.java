/*
 * Checks the branch panel: its level slider writes a level style on the selected branch or, with
 * nothing selected, the graph's organic level, and it follows a new selection without writing to
 * it; its buttons style only mmBranchCell cells. setUp saves the branch and box styles and the
 * organic level, sets that level to 2 and builds one panel whose slider and buttons each test
 * reuses; tearDown puts all three back.
 */
package com.callavo.gaia.actions;

import static com.callavo.gaia.actions.SetupMacFontPanelActionTest.find;
import static com.callavo.gaia.actions.SetupMacFontPanelActionTest.style;
import static org.junit.Assert.assertEquals;

import com.callavo.apollo.ui.core.mac.YosemiteButton;
import com.callavo.gaia.AppFixture;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.view.mmGraph;
import com.mxgraph.util.mxConstants;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The branch panel styles the selected branches, and its level slider follows the selection.
 */
public class SetupMacBranchPanelActionTest {

	private mmBranchCell branch;
	private mmBranchBoxCell box;
	/**
	 * Original styles of branch and box, in that order, for tearDown.
	 */
	private String[] styles;
	private int organicLevel;
	private JSlider slider;
	private List<YosemiteButton> buttons;

	@Before
	public void setUp() {
		AppFixture.start();
		branch = AppFixture.cell(mmBranchCell.class);
		box = AppFixture.cell(mmBranchBoxCell.class);
		styles = new String[] {branch.getStyle(), box.getStyle()};
		organicLevel = settings().getOrganicLevel();
		// A known starting level, so the slider assertions don't depend on the sample map's
		// setting.
		settings().setOrganicLevel(2);
		JPanel panel = SetupMacFontPanelActionTest.panelOf(SetupMacBranchPanelAction.ACTION_ID);
		slider = find(panel, JSlider.class).get(0);
		buttons = find(panel, YosemiteButton.class);
	}

	@After
	public void tearDown() {
		AppFixture.select();
		AppFixture.graph().getModel().setStyle(branch, styles[0]);
		AppFixture.graph().getModel().setStyle(box, styles[1]);
		settings().setOrganicLevel(organicLevel);
	}

	@Test
	public void sliderSetsTheBranchLevelOrElseTheOrganicLevel() {
		AppFixture.select(branch);
		// Slider value and stored level run opposite ways: 5 stores "4" and 4 stores "5", so the
		// two add up to 9 in both cases.
		slider.setValue(5);
		assertEquals("4", style(branch, SetupMacBranchPanelAction.levelStyleKey()));
		slider.setValue(4);
		assertEquals("5", style(branch, SetupMacBranchPanelAction.levelStyleKey()));
		// With nothing selected the slider writes the organic level and leaves the branch's stored
		// level alone.
		AppFixture.select();
		slider.setValue(3);
		assertEquals(3, settings().getOrganicLevel());
		assertEquals("5", style(branch, SetupMacBranchPanelAction.levelStyleKey()));
	}

	@Test
	public void sliderFollowsTheSelectionWithoutStylingIt() {
		AppFixture.graph().setCellStyles(SetupMacBranchPanelAction.levelStyleKey(), "5", new Object[] {branch});
		AppFixture.graph().setCellStyles(SetupMacBranchPanelAction.levelStyleKey(), "1", new Object[] {box});
		AppFixture.select(branch);
		// Stored level "5" shows as 4; with the box added the slider shows 2, the organic level
		// from setUp, and neither cell's stored level changes.
		assertEquals(4, slider.getValue());
		AppFixture.select(branch, box);
		assertEquals(2, slider.getValue());
		assertEquals("5", style(branch, SetupMacBranchPanelAction.levelStyleKey()));
		assertEquals("1", style(box, SetupMacBranchPanelAction.levelStyleKey()));
		settings().setOrganicLevel(3);
		AppFixture.select();
		assertEquals(3, slider.getValue());
	}

	@Test
	public void buttonsStyleOnlyTheSelectedBranches() {
		// Two buttons per key in panel order: rounded 1 then 0, stroke width 3 then 1, dashed 0
		// then 1.
		String[] keys = {mxConstants.STYLE_ROUNDED, mxConstants.STYLE_ROUNDED, mxConstants.STYLE_STROKEWIDTH,
				mxConstants.STYLE_STROKEWIDTH, mxConstants.STYLE_DASHED, mxConstants.STYLE_DASHED};
		String[] values = {"1", "0", "3", "1", "0", "1"};
		AppFixture.select(branch, box);
		for (int i = 0; i < keys.length; i++) {
			buttons.get(i).doClick();
			assertEquals(values[i], style(branch, keys[i]));
		}
		// The box is selected too, yet its style string must come out untouched.
		assertEquals(styles[1], box.getStyle());
	}

	private static mmGraph.LayoutSettings settings() {
		return AppFixture.graph().getLayoutSettings();
	}
}
