/*
 * Starts an embedded Felix framework with this class as the system bundle's activator, so start
 * runs with that bundle's context. start hands the context to ServiceManager, registers an editor
 * manager and an action manager as services, and adds the six panel setup actions. It also hooks a
 * selection listener that rebuilds the inspector on each selection change, then builds the editor
 * over a sample map and makes it current. main queues openWindow on the event thread afterwards,
 * and openWindow reads the editor and inspector that start prepared.
 */
package com.callavo.gaia;

import com.buzanonline.chaos.action.ActionManager;
import com.callavo.gaia.actions.SetupMacArrowPanelAction;
import com.callavo.gaia.actions.SetupMacBrainstormFontPanelAction;
import com.callavo.gaia.actions.SetupMacBranchPanelAction;
import com.callavo.gaia.actions.SetupMacColoursPanelAction;
import com.callavo.gaia.actions.SetupMacConvertPanelAction;
import com.callavo.gaia.actions.SetupMacFontPanelAction;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.impl.EditorComponent;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.ui.CommonActions;
import com.callavo.pascal.services.editor.IEditorManager;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.mindmap.model.mmFloatingTextCell;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.mindmap.view.mmGraph;
import com.mxgraph.model.mxGeometry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.apache.felix.framework.util.FelixConstants;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

/**
 * The start: embeds the OSGi framework, wires the editor with its inspector panels and opens
 * them on a sample map.
 */
public class Main implements BundleActivator {

	/**
	 * Order in which the panels are stacked in the inspector, top to bottom; fillInspector skips
	 * the arrow panel's id unless a connector is selected.
	 */
	private static final String[] PANEL_IDS = {SetupMacFontPanelAction.ACTION_ID,
			SetupMacBrainstormFontPanelAction.ACTION_ID, SetupMacColoursPanelAction.ACTION_ID,
			SetupMacBranchPanelAction.ACTION_ID, SetupMacArrowPanelAction.ACTION_ID,
			SetupMacConvertPanelAction.ACTION_ID};

	/**
	 * Set in start and read by openWindow, so it is null until the framework has run the
	 * activator.
	 */
	EditorComponent editor;

	/**
	 * Refilled by fillInspector on each selection change and shown by openWindow inside a scroll
	 * pane.
	 */
	final JPanel inspector = new JPanel();

	/**
	 * Starts the framework and opens the editor window.
	 * @param args Not used.
	 * @throws Exception If the framework does not start.
	 */
	public static void main(final String[] args) throws Exception {
		final Main main = new Main();
		// Comes before the window is queued, since openWindow adds the editor that start creates.
		embed(main);
		SwingUtilities.invokeLater(main::openWindow);
	}

	/**
	 * Starts an embedded framework whose system bundle runs the activator.
	 */
	static void embed(final Main activator) throws Exception {
		final Map<String, Object> config = new HashMap<String, Object>();
		// A fresh temporary directory on each run, which the framework cleans when it is first
		// initialised.
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("gaia-felix").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// Listing this instance as a system bundle activator makes Felix call its start and stop
		// with the system bundle's context, so no separate bundle is installed.
		config.put(FelixConstants.SYSTEMBUNDLE_ACTIVATORS_PROP, Collections.singletonList(activator));
		new Felix(config).start();
	}

	@Override
	public void start(final BundleContext context) {
		// Done first so that the actions and selection listeners built below can reach services
		// through ServiceManager.
		ServiceManager.setBundleContext(context);
		final EditorManager editorManager = new EditorManager();
		final ActionManager actionManager = new ActionManager();
		context.registerService(IEditorManager.class.getName(), editorManager, null);
		context.registerService(ActionManager.class.getName(), actionManager, null);
		CommonActions.registerActions(actionManager);
		actionManager.addAction(new SetupMacFontPanelAction(context, editorManager));
		actionManager.addAction(new SetupMacBrainstormFontPanelAction(context, editorManager));
		actionManager.addAction(new SetupMacColoursPanelAction(context, editorManager));
		actionManager.addAction(new SetupMacBranchPanelAction(context, editorManager));
		actionManager.addAction(new SetupMacArrowPanelAction(context, editorManager));
		actionManager.addAction(new SetupMacConvertPanelAction(context, editorManager));
		inspector.setLayout(new BoxLayout(inspector, BoxLayout.Y_AXIS));
		// Built with the context so that it hears selection changes; each change rebuilds the
		// inspector for the new cells.
		new SelectionSupport(context) {
			@Override
			public void selectionChanged(final IEditorComponent editor, final List<mmCell> cells) {
				fillInspector(actionManager, cells);
			}
		};
		// Made current only after the actions and the selection listener exist.
		editor = new EditorComponent(createSampleMap());
		editorManager.setCurrentEditorComponent(editor);
	}

	@Override
	public void stop(final BundleContext context) {
	}

	/**
	 * Runs the panel actions into the emptied inspector; the connector panel only for connectors.
	 */
	private void fillInspector(final ActionManager actionManager, final List<mmCell> cells) {
		// Any one relationship or flow connector in the selection makes this true. An empty
		// selection leaves it false, so the arrow panel is left out. For example, a branch plus a
		// relationship gives true, and all six panels run.
		boolean connector = false;
		for (mmCell cell : cells) {
			connector |= cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell;
		}
		// Drops the previous panels so that each run fills an empty inspector instead of stacking
		// more panels.
		inspector.removeAll();
		for (String id : PANEL_IDS) {
			if (connector || !SetupMacArrowPanelAction.ACTION_ID.equals(id)) {
				actionManager.runAction(id, inspector);
			}
		}
		// The children changed after layout, so revalidate and repaint are needed for the new
		// panels to show.
		inspector.revalidate();
		inspector.repaint();
	}

	/**
	 * A map with one cell of each kind that the panels act on.
	 */
	private static mmGraph createSampleMap() {
		final mmGraph graph = new mmGraph();
		final Object parent = graph.getDefaultParent();
		final Object centre = graph.addCell(new mmCell("Central idea", new mxGeometry(320, 220, 140, 60), null));
		final mmBranchCell boxed = new mmBranchCell("Boxed branch", new mxGeometry(600, 110, 110, 40), null);
		// The box cell is added to the graph and tied to its branch before the branch itself is
		// added.
		boxed.setBoxBranch((mmBranchBoxCell) graph.addCell(
				new mmBranchBoxCell(null, new mxGeometry(590, 100, 130, 60), null)));
		final Object[] branches = {graph.addCell(new mmBranchCell("Branch", new mxGeometry(80, 110, 110, 40), null)),
				graph.addCell(boxed), graph.addCell(new mmBranchCell("Another branch", new mxGeometry(80, 380, 110, 40), null))};
		for (Object branch : branches) {
			graph.insertEdge(parent, null, null, centre, branch);
		}
		// The first and third branches are joined by a relationship, and two flow cells by a flow
		// connector below, so both kinds of connector are on hand for the arrow panel.
		graph.addCell(new mmRelationshipCell("Relationship", null), parent, null, branches[0], branches[2]);
		graph.addCell(new mmFloatingIdeaCell("Floating idea", new mxGeometry(600, 380, 110, 40), null));
		graph.addCell(new mmFloatingTextCell("Floating text", new mxGeometry(330, 40, 120, 30), null));
		graph.addCell(new mmFlowConnectorCell(null, null), parent, null,
				graph.addCell(new mmFlowCell("Start", new mxGeometry(260, 480, 80, 50), "shape=ellipse")),
				graph.addCell(new mmFlowCell("Step", new mxGeometry(440, 480, 80, 50), "shape=rectangle")));
		return graph;
	}

	private void openWindow() {
		final JToggleButton sketch = new JToggleButton("Sketch");
		// Each press passes the toggle's new selected state straight to the editor.
		sketch.addActionListener(e -> editor.setSketchMode(sketch.isSelected()));
		final JToolBar toolBar = new JToolBar();
		toolBar.add(sketch);
		final JPanel inspectorTop = new JPanel(new BorderLayout());
		inspectorTop.add(inspector, BorderLayout.NORTH);
		final JScrollPane inspectorPane = new JScrollPane(inspectorTop);
		// Width 380 fixes the inspector column, and height 0 lets the BorderLayout stretch it to
		// the frame's height.
		inspectorPane.setPreferredSize(new Dimension(380, 0));
		final JFrame frame = new JFrame("Mind map");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(toolBar, BorderLayout.NORTH);
		frame.add(editor, BorderLayout.CENTER);
		frame.add(inspectorPane, BorderLayout.EAST);
		frame.setSize(1260, 760);
		frame.setVisible(true);
	}

}
