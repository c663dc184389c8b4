package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;

import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * Records in the state of the connector panel action whether a connector is selected
 *
 */
public class ArrowPanelSelectionSupport extends SelectionSupport
{
	
	/**
	 * The action owning the panel
	 */
	private final SetupMacArrowPanelAction action;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the panel
	 * @param context The context of the bundle
	 */
	public ArrowPanelSelectionSupport(final SetupMacArrowPanelAction action, final BundleContext context)
	{
		
		super(context);
		
		this.action = action;
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see SelectionSupport#selectionChanged(IEditorComponent, List)
	 */
	@Override
	public void selectionChanged(final IEditorComponent editor, final List<mmCell> cells)
	{
		
		boolean connectorSelected = false;
		
		for (mmCell cell : cells)
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				connectorSelected = true;
				
			}
			
		}
		
		SetupMacArrowPanelAction.updateStateOf(this.action, connectorSelected);
		
	}
	
}
