/*
 * Starts the application through AppFixture and checks that the inspector shows the connector
 * panel only once a relationship cell joins a branch in the selection. The recursive helper walks
 * the component tree depth first and reports whether any descendant is a YosemitePagedPanel, which
 * the test takes as the mark of the connector panel.
 */
package com.callavo.gaia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callavo.apollo.ui.core.mac.YosemitePagedPanel;
import com.callavo.gaia.actions.SetupMacArrowPanelAction;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.ui.CommonActions;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;

import java.awt.Component;
import java.awt.Container;

import org.junit.Test;

public class MainTest {

	@Test
	public void inspectorShowsTheConnectorPanelOnlyWithAConnectorSelected() {
		AppFixture.start();
		assertNotNull(ServiceManager.getEditorManager().getCurrentEditorComponent());
		assertNotNull(ServiceManager.getActionManager().getAction(CommonActions.SHOW_FILL_COLOR_CHOOSER));
		AppFixture.select(AppFixture.cell(mmBranchCell.class));
		assertTrue(AppFixture.inspector().getComponentCount() > 0);
		assertFalse(holdsConnectorPanel(AppFixture.inspector()));
		// With the branch alone the inspector holds components but no connector panel; adding a
		// relationship cell must bring the panel in.
		AppFixture.select(AppFixture.cell(mmBranchCell.class), AppFixture.cell(mmRelationshipCell.class));
		assertTrue(holdsConnectorPanel(AppFixture.inspector()));
		assertNotNull(ServiceManager.getActionManager().getAction(SetupMacArrowPanelAction.ACTION_ID));
	}

	/** Only the connector panel uses paged option panels. */
	private static boolean holdsConnectorPanel(final Container container) {
		for (Component child : container.getComponents()) {
			// && binds tighter than ||, so the cast only runs on a Container, and the search
			// returns at the first match found at any depth.
			if (child instanceof YosemitePagedPanel
					|| child instanceof Container && holdsConnectorPanel((Container) child)) {
				return true;
			}
		}
		return false;
	}

}
