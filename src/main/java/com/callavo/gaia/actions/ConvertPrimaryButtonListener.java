package com.callavo.gaia.actions;

import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.model.mxGeometry;
import com.mxgraph.view.mxGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns each selected branch into a floating idea with its value, place and style.
 */
public class ConvertPrimaryButtonListener implements ActionListener {

	/**
	 * Instantiates a new convert primary button listener.
	 *
	 * @param action the convert action
	 */
	public ConvertPrimaryButtonListener(final SetupMacConvertPanelAction action) {
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final mxGraph graph = ServiceManager.getEditorManager().getCurrentEditorComponent().getGraphComponent().getGraph();
		final List<Object> converted = new ArrayList<Object>();
		graph.getModel().beginUpdate();
		try {
			for (Object cell : graph.getSelectionCells()) {
				if (cell instanceof mmBranchCell) {
					final mmBranchCell branch = (mmBranchCell) cell;
					final mxGeometry geometry = (mxGeometry) branch.getGeometry().clone();
					converted.add(graph.addCell(createCell(branch.getValue(), geometry, branch.getStyle()), branch.getParent()));
					graph.removeCells(branch.getBoxBranch() == null ? new Object[] {branch} : new Object[] {branch, branch.getBoxBranch()});
				}
			}
		} finally {
			graph.getModel().endUpdate();
		}
		graph.setSelectionCells(converted.toArray());
	}

	/**
	 * Creates the cell that replaces a branch.
	 *
	 * @param value the value of the branch
	 * @param geometry the place of the branch
	 * @param style the style of the branch
	 * @return the new cell
	 */
	mmCell createCell(final Object value, final mxGeometry geometry, final String style) {
		return new mmFloatingIdeaCell(value, geometry, style);
	}
}
