package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.util.mxConstants;

import java.util.ArrayList;

/**
 * Selects the pressed elbow option and sets its start arrow on the selected connectors
 *
 */
public class ElbowOptionListener extends LineStyleOptionListener
{
	
	/**
	 * The style entry the option sets
	 */
	private final String key;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the options
	 * @param attr The start arrow of the option
	 */
	public ElbowOptionListener(final SetupMacArrowPanelAction action, final String attr)
	{
		
		this(action, attr, mxConstants.STYLE_STARTARROW);
		
	}
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the options
	 * @param attr The value of the option
	 * @param key The style entry the option sets
	 */
	protected ElbowOptionListener(final SetupMacArrowPanelAction action, final String attr, final String key)
	{
		
		super(action, attr);
		
		this.key = key;
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see LineStyleOptionListener#clearSelections()
	 */
	@Override
	protected void clearSelections()
	{
		SetupMacArrowPanelAction.clearElbowSelectionsOf(this.action);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see LineStyleOptionListener#apply()
	 */
	@Override
	protected void apply()
	{
		
		IEditorComponent editorComponent = SetupMacArrowPanelAction.editorManagerOf(this.action).getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		editorComponent.getGraphComponent().setCellStyles(this.key, this.attr, relationships.toArray());
		
	}
	
}
