/*
 * Checks the convert panel: with a newly built boxed branch selected it offers exactly two
 * buttons, the first turning the branch into a floating idea and the second into a floating text,
 * and with a relationship selected it shows no components. convert builds the branch, its box and
 * an edge from an existing cell, presses a button, then checks that the selected replacement keeps
 * value, geometry, style and parent while branch, box and edge leave the model; it removes the
 * replacement so the second call starts from the same map.
 */
package com.callavo.gaia.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.callavo.apollo.ui.core.mac.YosemiteButton;
import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.mindmap.model.mmFloatingTextCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.mindmap.view.mmGraph;
import com.mxgraph.model.mxCell;
import com.mxgraph.model.mxGeometry;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * The convert panel turns the selected branches into floating ideas or floating texts.
 */
public class SetupMacConvertPanelActionTest {

	@Test
	public void buttonsTurnSelectedBranchesIntoFloatingCells() {
		AppFixture.start();
		convert(0, mmFloatingIdeaCell.class);
		convert(1, mmFloatingTextCell.class);
		AppFixture.select(AppFixture.cell(mmRelationshipCell.class));
		// A relationship selection yields an empty panel, not just an absence of buttons.
		assertEquals(0, runPanel().getComponentCount());
	}

	/** Presses a button with a new boxed branch selected, checks the cell that replaces it and removes that. */
	private static void convert(final int button, final Class<?> type) {
		final mmGraph graph = AppFixture.graph();
		final mmBranchCell branch = new mmBranchCell("New", new mxGeometry(40, 600, 100, 40), "fontSize=14");
		// The box is added to the graph first and linked to the branch, so the panel sees a boxed
		// branch.
		branch.setBoxBranch((mmBranchBoxCell) graph.addCell(new mmBranchBoxCell(null, new mxGeometry(30, 590, 120, 60), null)));
		graph.addCell(branch);
		// An incoming edge from an existing mmCell, so the check below also covers edges removed
		// by the conversion.
		final Object edge = graph.insertEdge(graph.getDefaultParent(), null, null, AppFixture.cell(mmCell.class), branch);
		AppFixture.select(branch);
		final List<YosemiteButton> buttons = new ArrayList<YosemiteButton>();
		collect(runPanel(), buttons);
		assertEquals(2, buttons.size());
		buttons.get(button).doClick();
		// The replacement is expected to become the selection.
		final mxCell converted = (mxCell) graph.getSelectionCell();
		assertSame(type, converted.getClass());
		assertEquals("New", converted.getValue());
		assertEquals(branch.getGeometry(), converted.getGeometry());
		assertEquals("fontSize=14", converted.getStyle());
		// The converted cell must sit directly in the default parent.
		assertSame(graph.getDefaultParent(), converted.getParent());
		for (Object removed : new Object[] {branch, branch.getBoxBranch(), edge}) {
			assertFalse(graph.getModel().contains(removed));
		}
		graph.removeCells(new Object[] {converted});
	}

	private static JPanel runPanel() {
		final JPanel panel = new JPanel();
		ServiceManager.getActionManager().getAction(SetupMacConvertPanelAction.ACTION_ID).runAction(panel);
		return panel;
	}

	private static void collect(final Container container, final List<YosemiteButton> buttons) {
		for (Component child : container.getComponents()) {
			if (child instanceof YosemiteButton) {
				buttons.add((YosemiteButton) child);
			} else if (child instanceof Container) {
				collect((Container) child, buttons);
			}
		}
	}
}
