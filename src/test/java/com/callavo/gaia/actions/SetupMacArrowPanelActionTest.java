/*
 * Drives the connector panel action against the sample map's relationship and flow connector cells
 * and checks the style keys its option buttons, line-style buttons and sliders write. Each check
 * builds a fresh panel with runPanel, which runs the action into a new JPanel; running it again
 * after a change checks that the panel reads the style back from the selection. find matches exact
 * classes, so ElbowOptionPanel and ArrowOptionPanel are not counted as LineStyleOptionPanel.
 * tearDown clears the selection, drops both cells' styles and removes any relationship a test
 * added.
 */
package com.callavo.gaia.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callavo.apollo.ui.core.mac.YosemiteButtonListPanel;
import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.mindmap.util.mmConstants;
import com.mxgraph.mindmap.util.mmUtils;
import com.mxgraph.model.mxICell;
import com.mxgraph.util.mxConstants;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The connector panel styles the selected connectors and shows the style of a new selection.
 */
public class SetupMacArrowPanelActionTest
{
	
	private final mxICell relationship = AppFixture.cell(mmRelationshipCell.class);
	
	private final mxICell connector = AppFixture.cell(mmFlowConnectorCell.class);
	
	/**
	 * Set only by endArrowOptionFollowsTheSelection; null tells tearDown there is no extra cell to
	 * remove.
	 */
	private mxICell other;
	
	@BeforeClass
	public static void start()
	{
		AppFixture.start();
	}
	
	/** Back to the sample map, whose connectors have no style of their own. */
	@After
	public void tearDown()
	{
		AppFixture.select();
		AppFixture.graph().getModel().setStyle(this.relationship, null);
		AppFixture.graph().getModel().setStyle(this.connector, null);
		if (this.other != null)
		{
			AppFixture.graph().removeCells(new Object[] {this.other});
		}
	}
	
	@Test
	public void controlsStyleTheSelectedConnectors()
	{
		AppFixture.select(this.relationship, this.connector);
		// A null key skips the style check, so plain line-style options are only checked for
		// showing selected; elbow options must write STYLE_STARTARROW and arrow options
		// STYLE_ENDARROW.
		pressEach(LineStyleOptionPanel.class, null);
		pressEach(ElbowOptionPanel.class, mxConstants.STYLE_STARTARROW);
		pressEach(ArrowOptionPanel.class, mxConstants.STYLE_ENDARROW);
		JPanel panel = runPanel();
		Container buttons = find(panel, YosemiteButtonListPanel.class).get(0);
		String[] lineStyles = {mmConstants.ARROW_STYLE_DASHED, mmConstants.ARROW_STYLE_DOTTED, mmConstants.ARROW_STYLE_SOLID};
		// The first three buttons of the first button list are taken as dashed, dotted and solid
		// in that order; each click must leave its button selected and write the matching
		// lineStyle on both cells.
		for (int i = 0; i < lineStyles.length; i++)
		{
			AbstractButton button = (AbstractButton)buttons.getComponent(i);
			button.doClick();
			assertTrue(button.isSelected());
			assertStyle("lineStyle", lineStyles[i]);
		}
		List<JSlider> sliders = find(panel, JSlider.class);
		// Slider 0 writes the stroke width; slider 1 writes both marker sizes, so moving it to 12
		// gives startSize=12 and endSize=12 on each cell.
		move(sliders.get(0), 7);
		assertStyle(mxConstants.STYLE_STROKEWIDTH, "7");
		move(sliders.get(1), 12);
		assertStyle(mxConstants.STYLE_STARTSIZE, "12");
		assertStyle(mxConstants.STYLE_ENDSIZE, "12");
	}
	
	@Test
	public void endArrowOptionFollowsTheSelection()
	{
		List<ArrowOptionPanel> options = find(runPanel(), ArrowOptionPanel.class);
		// Option 1 is the end arrow both relationships share; options 0 and 2 are used to make
		// them differ.
		String shared = options.get(1).getAttr();
		// A second relationship between the same two terminals, so the selection can hold two
		// relationships with different end arrows.
		this.other = (mxICell)AppFixture.graph().addCell(new mmRelationshipCell(null, null), null, null,
				this.relationship.getTerminal(true), this.relationship.getTerminal(false));
		AppFixture.select(this.relationship, this.other);
		// With different end arrows the panel must show option 0 alone as selected; with the same
		// one it must show that shared option.
		assertEquals(options.get(0).getAttr(), endArrowShownFor(shared, options.get(2).getAttr()));
		assertEquals(shared, endArrowShownFor(shared, shared));
	}
	
	@Test
	public void unparsableSizesShowTheDefaultAndStayInTheCell()
	{
		// Decimal sizes, which the integer sliders cannot hold as they are.
		String style = "strokeWidth=2.5;startSize=7.5";
		AppFixture.graph().getModel().setStyle(this.relationship, style);
		AppFixture.select(this.relationship);
		List<JSlider> sliders = find(runPanel(), JSlider.class);
		// setValue without the adjusting flag; the unchanged style checked below shows these moves
		// write nothing to the cell.
		sliders.get(0).setValue(9);
		sliders.get(1).setValue(9);
		// Running the action again must reset these same sliders: strokeWidth 2.5 shows as 2,
		// startSize 7.5 shows as DEFAULT_MARKERSIZE, and the cell's style string comes out exactly
		// as set.
		runPanel();
		assertEquals(2, sliders.get(0).getValue());
		assertEquals(mxConstants.DEFAULT_MARKERSIZE, sliders.get(1).getValue());
		assertEquals(style, this.relationship.getStyle());
	}
	
	/** Gives the two selected relationships these end arrows; returns the option the panel shows. */
	private String endArrowShownFor(final String first, final String second)
	{
		// setStyle replaces the whole style string, so each cell carries only this end arrow.
		AppFixture.graph().getModel().setStyle(this.relationship, mxConstants.STYLE_ENDARROW + "=" + first);
		AppFixture.graph().getModel().setStyle(this.other, mxConstants.STYLE_ENDARROW + "=" + second);
		return selectedAttr(find(runPanel(), ArrowOptionPanel.class));
	}
	
	/** Presses each option; it must show selected, style the cells under key (if any) and be what the panel shows anew. */
	private <T extends LineStyleOptionPanel> void pressEach(final Class<T> type, final String key)
	{
		List<T> options = find(runPanel(), type);
		for (T option : options)
		{
			((AbstractButton)option.getComponent(0)).doClick();
			// Checked right after the click, and again after rebuilding the panel, which must read
			// the same option back from the cells.
			assertEquals(option.getAttr(), selectedAttr(options));
			if (key != null)
			{
				assertStyle(key, option.getAttr());
			}
			runPanel();
			assertEquals(option.getAttr(), selectedAttr(options));
		}
	}
	
	private void assertStyle(final String key, final String value)
	{
		// Both cells must carry the value; a key absent from the style reads as null.
		assertEquals(value, mmUtils.getStyle(this.relationship.getStyle(), key, null));
		assertEquals(value, mmUtils.getStyle(this.connector.getStyle(), key, null));
	}
	
	/** The attrs of the options shown selected, run together. */
	private static String selectedAttr(final List<? extends LineStyleOptionPanel> options)
	{
		String selected = "";
		for (LineStyleOptionPanel option : options)
		{
			// Selection shows as the shared line border, compared by identity; concatenating means
			// none selected gives the empty string and two selected give both attrs run together,
			// so an equality check proves exactly one.
			selected += option.getBorder() == SetupMacArrowPanelAction.getLineBorder() ? option.getAttr() : "";
		}
		return selected;
	}
	
	private static void move(final JSlider slider, final int value)
	{
		// Setting the flag true, then the value, then false makes the last change arrive with
		// adjusting off, as at the end of a drag.
		slider.setValueIsAdjusting(true);
		slider.setValue(value);
		slider.setValueIsAdjusting(false);
	}
	
	private static JPanel runPanel()
	{
		JPanel panel = new JPanel();
		ServiceManager.getActionManager().getAction(SetupMacArrowPanelAction.ACTION_ID).runAction(panel);
		return panel;
	}
	
	/** The components of exactly the given class in the tree under container, in tree order. */
	private static <T> List<T> find(final Container container, final Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents())
		{
			// Exact class match, unlike the find in SetupMacFontPanelActionTest, which accepts
			// subclasses.
			if (child.getClass() == type)
			{
				found.add(type.cast(child));
			}
			// Recurses into every child, including matches, and the cast assumes each child is a
			// Container, as every Swing JComponent is.
			found.addAll(find((Container)child, type));
		}
		return found;
	}
	
}
