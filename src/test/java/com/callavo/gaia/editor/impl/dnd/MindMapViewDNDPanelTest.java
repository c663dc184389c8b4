/*
 * Exercises the flow-shape strip held by the editor component: paging its list with the back and
 * forward buttons, inserting a shape by clicking the list, hiding in sketch mode, and the image it
 * gives each cell. setUp finds the strip among the editor's children, then its list and its icon
 * buttons in tree order (more, back, forward); tearDown presses back twice to return the list to
 * the first page for the next test. press lays the editor out and clicks whatever lies under a
 * button's centre, so a covered button fails the cast.
 */
package com.callavo.gaia.editor.impl.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.dnd.DndListItem;
import com.callavo.gaia.editor.impl.EditorComponent;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.mindmap.view.mmGraph;
import com.mxgraph.model.mxGeometry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The strip over the canvas pages the flow shapes and inserts the clicked one into the map.
 */
public class MindMapViewDNDPanelTest {

	private EditorComponent editor;

	private MindMapViewDNDPanel strip;

	private JList list;

	/** The more, back and forward buttons. */
	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	@Before
	public void setUp() {
		AppFixture.start();
		editor = (EditorComponent) ServiceManager.getEditorManager().getCurrentEditorComponent();
		for (Component child : editor.getComponents()) {
			if (child instanceof MindMapViewDNDPanel) {
				strip = (MindMapViewDNDPanel) child;
			}
		}
		list = AbstractAutoHideDNDPanel.listOf(strip);
		collect(strip);
	}

	@After
	public void tearDown() {
		// The strip pages over three pages, so two presses of back return from the last page to
		// the first.
		buttons.get(1).doClick();
		buttons.get(1).doClick();
	}

	@Test
	public void stripPagesTheShapesAndInsertsTheClickedOne() {
		assertTrue(strip.isVisible());
		// The first page holds four shapes; the last holds three.
		assertEquals(4, list.getModel().getSize());
		final Object first = item(0);
		buttons.get(2).doClick();
		assertNotSame(first, item(0));
		buttons.get(1).doClick();
		assertSame(first, item(0));
		final mmGraph graph = AppFixture.graph();
		final int count = graph.getChildCells(graph.getDefaultParent()).length;
		final Rectangle bounds = list.getCellBounds(0, 0);
		// A single click at the centre of row 0 must insert that shape as a new top-level flow
		// cell and select it, raising the child count by one.
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, (int) bounds.getCenterX(),
				(int) bounds.getCenterY(), 1, false));
		final Object inserted = graph.getSelectionCell();
		assertTrue(inserted instanceof mmFlowCell);
		assertEquals(count + 1, graph.getChildCells(graph.getDefaultParent()).length);
		graph.removeCells(new Object[] {inserted});
		// Sketch mode hides the strip.
		editor.setSketchMode(true);
		assertFalse(strip.isVisible());
		final MindMapViewDNDPanel released = new MindMapViewDNDPanel(editor);
		// release leaves the list with no mouse listeners and no transfer handler.
		released.release();
		assertEquals(0, AbstractAutoHideDNDPanel.listOf(released).getMouseListeners().length);
		assertNull(AbstractAutoHideDNDPanel.listOf(released).getTransferHandler());
		// A released strip stays visible in sketch mode; after hidePanel, pressing the live
		// strip's forward button leaves it hidden, and showPanel makes it visible again.
		editor.setSketchMode(true);
		assertTrue(released.isVisible());
		released.hidePanel();
		buttons.get(2).doClick();
		assertFalse(released.isVisible());
		released.showPanel(new DefaultListModel());
		assertTrue(released.isVisible());
	}

	@Test
	public void pagingStaysAtTheFirstAndLastPage() {
		final Object first = item(0);
		// Back on the first page changes nothing; forward twice reaches the last page, where
		// forward again changes nothing.
		press(buttons.get(1));
		assertSame(first, item(0));
		press(buttons.get(2));
		assertNotSame(first, item(0));
		press(buttons.get(2));
		final Object last = item(0);
		press(buttons.get(2));
		assertSame(last, item(0));
		assertEquals(3, list.getModel().getSize());
		press(buttons.get(1));
		assertNotSame(last, item(0));
	}

	@Test
	public void flowShapesHaveImagesAndOtherCellsNone() {
		// Checks every shape on all three pages, paging forward after each.
		for (int page = 0; page < 3; page++) {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				assertNotNull(strip.getImageForCell(((DndListItem) item(i)).getCell()));
			}
			buttons.get(2).doClick();
		}
		// A flow cell with an unrecognised shape still gets an image, while a branch gets none.
		assertNotNull(strip.getImageForCell(new mmFlowCell("", new mxGeometry(), "shape=unknown")));
		assertNull(strip.getImageForCell(AppFixture.cell(mmBranchCell.class)));
	}

	/**
	 * Lays the editor out as its window does (with a peer, so that it validates) and clicks what
	 * lies at the button's centre.
	 */
	private void press(final AbstractButton button) {
		// addNotify creates the peer that validate needs; it runs only when the editor is not yet
		// displayable.
		if (!editor.isDisplayable()) {
			editor.addNotify();
		}
		editor.setSize(1200, 700);
		editor.validate();
		// The button centre is converted into strip coordinates and the deepest component there is
		// clicked.
		final Point centre = SwingUtilities.convertPoint(button, button.getWidth() / 2, button.getHeight() / 2, strip);
		((AbstractButton) SwingUtilities.getDeepestComponentAt(strip, centre.x, centre.y)).doClick();
	}

	private Object item(final int index) {
		return list.getModel().getElementAt(index);
	}

	private void collect(final Container container) {
		for (Component child : container.getComponents()) {
			// Icon-less buttons are skipped, and a collected button's own children are not
			// searched.
			if (child instanceof AbstractButton && ((AbstractButton) child).getIcon() != null) {
				buttons.add((AbstractButton) child);
			} else if (child instanceof Container) {
				collect((Container) child);
			}
		}
	}
}
