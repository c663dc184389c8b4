/*
 * Tests that the bold property reports the value of the first selected cell. It starts the app
 * fixture, subscribes to the bold property and registers a listener that stores each value or a
 * not-available marker. It then bolds one branch, selects two cells in both orders, and finally
 * clears the selection.
 */
package com.callavo.gaia.editor.listeners;

import static org.junit.Assert.assertEquals;

import com.callavo.gaia.AppFixture;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.util.mxConstants;

import org.junit.Test;

/**
 * The property handler tells its components the value of the first selected cell.
 */
public class PropertyHandlerTest {

	@Test
	public void componentsGetTheFirstSelectedCellsValueOrNotAvailable() {
		AppFixture.start();
		// A one-element array lets the anonymous listener store the last value it was given.
		final Object[] received = new Object[1];
		PropertyHandler.getInstance().subscribe(PropertyConstants.BOLD);
		PropertyHandler.getInstance().registerComponent(PropertyConstants.BOLD, new PropertyListener() {
			@Override
			public void setStyleLookupId(final String styleId) {
			}

			@Override
			public void propertyRemoved() {
			}

			@Override
			public void propertyIsNotAvailable() {
				received[0] = "not available";
			}

			@Override
			public void propertyChanged(final Object value) {
				received[0] = value;
			}

			@Override
			public boolean isEnabled() {
				return true;
			}
		});
		final mmBranchCell branch = AppFixture.cell(mmBranchCell.class);
		// The branch's style is saved so the finally block can undo the bolding.
		final String style = branch.getStyle();
		try {
			AppFixture.graph().setCellStyles(mxConstants.STYLE_FONTSTYLE, String.valueOf(mxConstants.FONT_BOLD), new Object[] {branch});
			AppFixture.select(branch, AppFixture.cell(mmFloatingIdeaCell.class));
			// The bold branch is selected first, so the reported value is true.
			assertEquals(Boolean.TRUE, received[0]);
			AppFixture.select(AppFixture.cell(mmFloatingIdeaCell.class), branch);
			// The unbolded floating idea now comes first, so false is expected.
			assertEquals(Boolean.FALSE, received[0]);
			AppFixture.select();
			// With nothing selected, the listener is told the property is not available.
			assertEquals("not available", received[0]);
		} finally {
			AppFixture.graph().getModel().setStyle(branch, style);
		}
	}
}
