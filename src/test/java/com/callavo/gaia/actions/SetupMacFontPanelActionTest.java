/*
 * Checks the font panel's buttons and size box against a branch and a floating idea, and hosts
 * static helpers the other panel tests import: style reads a key from the graph's computed cell
 * style, panelOf runs an action into a fresh JPanel, and find collects components of a type,
 * subclasses included, depth first. setUp saves both cells' styles and tearDown restores them
 * after clearing the selection.
 */
package com.callavo.gaia.actions;

import static org.junit.Assert.assertEquals;

import com.callavo.apollo.ui.core.mac.YosemiteButton;
import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.pascal.guielements.toolbar.section.formatting.FontSizeBox;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.util.mxConstants;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The font panel styles the selected cells and shows the style of a new selection.
 */
public class SetupMacFontPanelActionTest {

    private mmBranchCell branch;

    private mmFloatingIdeaCell idea;

    private String[] styles;

    @Before
    public void setUp() {
        AppFixture.start();
        this.branch = AppFixture.cell(mmBranchCell.class);
        this.idea = AppFixture.cell(mmFloatingIdeaCell.class);
        this.styles = new String[] {this.branch.getStyle(), this.idea.getStyle()};
    }

    @After
    public void tearDown() {
        AppFixture.select();
        AppFixture.graph().getModel().setStyle(this.branch, this.styles[0]);
        AppFixture.graph().getModel().setStyle(this.idea, this.styles[1]);
    }

    @Test
    public void buttonsStyleEachSelectedCellAndAlignmentFollowsTheSelection() {
        // One panel, built before any selection, serves every step; it must follow each later
        // selection.
        final List<YosemiteButton> buttons = find(panelOf(SetupMacFontPanelAction.ACTION_ID), YosemiteButton.class);
        AppFixture.graph().setCellStyles(mxConstants.STYLE_FONTSIZE, "1", new Object[] {this.idea});
        AppFixture.select(this.branch);
        // Button 0 raises a branch with no font size of its own to DEFAULT_FONTSIZE + 1.
        buttons.get(0).doClick();
        assertEquals(String.valueOf(mxConstants.DEFAULT_FONTSIZE + 1), style(this.branch, mxConstants.STYLE_FONTSIZE));
        AppFixture.select(this.branch, this.idea);
        // Button 1 lowers each selected cell from its own size: the branch back to
        // DEFAULT_FONTSIZE, while the idea, already at 1, does not go below 1.
        buttons.get(1).doClick();
        assertEquals(String.valueOf(mxConstants.DEFAULT_FONTSIZE), style(this.branch, mxConstants.STYLE_FONTSIZE));
        assertEquals("1", style(this.idea, mxConstants.STYLE_FONTSIZE));
        // Button 4 sets right alignment on both selected cells and button 5 justify on the idea
        // alone; reselecting each cell must select only its own alignment button.
        buttons.get(4).doClick();
        AppFixture.select(this.idea);
        buttons.get(5).doClick();
        assertEquals("justify", style(this.idea, mxConstants.STYLE_ALIGN));
        AppFixture.select(this.branch);
        assertEquals(mxConstants.ALIGN_RIGHT, style(this.branch, mxConstants.STYLE_ALIGN));
        assertSelected(buttons, 4);
        AppFixture.select(this.idea);
        assertSelected(buttons, 5);
    }

    @Test
    public void sizeBoxSetsTheSizeAndShowsTheFirstSelectedCells() {
        final FontSizeBox box = find(panelOf(SetupMacFontPanelAction.ACTION_ID), FontSizeBox.class).get(0);
        AppFixture.graph().setCellStyles(mxConstants.STYLE_FONTSIZE, "9", new Object[] {this.idea});
        AppFixture.select(this.branch);
        // Choosing 36 in the box writes it to the selected branch.
        box.setSelectedItem("36");
        assertEquals("36", style(this.branch, mxConstants.STYLE_FONTSIZE));
        // With the idea first in the selection the box shows its 9, and showing it must not write
        // 9 to the branch.
        AppFixture.select(this.idea, this.branch);
        assertEquals("9", box.getSelectedItem());
        assertEquals("36", style(this.branch, mxConstants.STYLE_FONTSIZE));
    }

    private static void assertSelected(final List<YosemiteButton> buttons, final int index) {
        // Buttons from index 2 on are the alignment group; only the one at index may be selected.
        for (int i = 2; i < buttons.size(); i++) {
            assertEquals(i == index, buttons.get(i).isSelected());
        }
    }

    /** The value of a style key as the map shows the cell. */
    static String style(final Object cell, final String key) {
        // String.valueOf turns a key missing from the style map into the string "null" instead of
        // throwing.
        return String.valueOf(AppFixture.graph().getCellStyle(cell).get(key));
    }

    /** Runs a panel action into a new panel, as the program does. */
    static JPanel panelOf(final String actionId) {
        final JPanel panel = new JPanel();
        ServiceManager.getActionManager().getAction(actionId).runAction(panel);
        return panel;
    }

    /** The components of the given type in the tree under container, in tree order. */
    static <T> List<T> find(final Container container, final Class<T> type) {
        final List<T> found = new ArrayList<T>();
        for (final Component child : container.getComponents()) {
            // isInstance accepts subclasses, and the search goes on into every Container, so
            // matches nested inside matches are found too.
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
