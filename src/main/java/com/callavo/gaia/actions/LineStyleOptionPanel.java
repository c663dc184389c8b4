package com.callavo.gaia.actions;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A line style option of the connector panel: a button, framed while the option is selected
 *
 */
public class LineStyleOptionPanel extends JPanel
{
	
	/**
	 * The value this option stands for
	 */
	private final String attr;
	
	/**
	 * Ctor
	 * 
	 * @param action The action owning the panel
	 * @param style The text of the option
	 * @param attr The line style this option stands for
	 */
	public LineStyleOptionPanel(final SetupMacArrowPanelAction action, final String style, final String attr)
	{
		
		this(style, attr, SetupMacArrowPanelAction.lineStyleListenerOf(action, attr));
		
	}
	
	/**
	 * Ctor
	 * 
	 * @param text The text of the option
	 * @param attr The value this option stands for
	 * @param listener Told when the option is pressed
	 */
	protected LineStyleOptionPanel(final String text, final String attr, final ActionListener listener)
	{
		
		super(new BorderLayout());
		
		this.attr = attr;
		
		JButton button = new JButton(text);
		button.addActionListener(listener);
		
		this.setOpaque(false);
		this.add(button);
		this.setUnselected();
		
	}
	
	/**
	 * @return The value this option stands for
	 */
	public String getAttr()
	{
		return this.attr;
	}
	
	/**
	 * Shows the option as selected
	 */
	public void setSelected()
	{
		this.setBorder(SetupMacArrowPanelAction.getLineBorder());
	}
	
	/**
	 * Shows the option as not selected
	 */
	public void setUnselected()
	{
		this.setBorder(SetupMacArrowPanelAction.getEmptyBorder());
	}
	
}
