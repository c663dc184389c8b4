package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.mxgraph.mindmap.util.mmConstants;
import com.mxgraph.util.mxConstants;
import com.mxgraph.view.mxGraph;
import com.callavo.apollo.ui.core.factory.AbstractSliderUI;
import com.callavo.apollo.ui.core.factory.CoreUIFactory;
import com.callavo.apollo.ui.core.mac.YosemiteButtonListPanel;
import com.callavo.apollo.ui.core.mac.YosemitePagedPanel;
import com.callavo.apollo.ui.core.win.font.ApplicationFont;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.editor.resources.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.osgi.framework.BundleContext;

/**
 * An action that sets up the panel that will be displayed in the arrow styling panel UI
 *
 */
public class SetupMacArrowPanelAction extends AbstractAction
{
	
	public static final String ACTION_ID = decode(unmask(">VRJS\000RE~Q?\\QoB#VJ")); //$NON-NLS-1$
	
	private static final String [] labels = new String [] {
		decode(unmask("#\\HZ")), //$NON-NLS-1$ 0
		decode(unmask(".\\HQF.GIM|>\\JVGcCHX")), //$NON-NLS-1$ 1
		decode(unmask(")RUWF)\177OQF")), //$NON-NLS-1$ 2
		decode(unmask(".\\HQF.GIM|)\\RKF)\035VQD")), //$NON-NLS-1$ 3 
		decode(unmask(")\\RKF)\177OQF")), //$NON-NLS-1$ 4
		decode(unmask("\016VHKF?")), //$NON-NLS-1$ 5
		decode(unmask("n\007g\006\023\011\n")), //$NON-NLS-1$ 6 
		decode(unmask(">\\JVG\001ZHZ")), //$NON-NLS-1$ 7
		decode(unmask(".\\HQF.GIM|)RUWF)\035VQD")), //$NON-NLS-1$ 8 
		decode(unmask("\032VUK")), //$NON-NLS-1$ 9
		decode(unmask("\"EGS")), //$NON-NLS-1$ 10 
		decode(unmask("\002CCQ")), //$NON-NLS-1$ 11
		decode(unmask("\017_I\\H")), //$NON-NLS-1$ 12
		decode(unmask("\016_GLP$P")), //$NON-NLS-1$ 13
		decode(unmask("\011ZGRL#W")), //$NON-NLS-1$ 14
		decode(unmask("._GLP$P")), //$NON-NLS-1$ 15
		decode(unmask("/_I\\H")), //$NON-NLS-1$ 16
		decode(unmask("\003\\HZ")), //$NON-NLS-1$ 17
		decode(unmask("\002EGS")), //$NON-NLS-1$ 18
		decode(unmask("\"CCQ")), //$NON-NLS-1$ 19
		decode(unmask(")ZGRL#W")), //$NON-NLS-1$ 20
		decode(unmask("\010]RVW4\023PZQ9ZE^O")), //$NON-NLS-1$ 21
		decode(unmask("(_DPT\005\\TVY\"]R^O")), //$NON-NLS-1$ 22
		decode(unmask("\"ARWL*\\H^O\033VTKJ.RJ")), //$NON-NLS-1$ 23
		decode(unmask("(_DPT\033VTKJ.RJ")), //$NON-NLS-1$ 24
		decode(unmask("(]RVW4eCMW$PGS")), //$NON-NLS-1$ 25
		decode(unmask("(]RVW4{IMJ7\\HKB!")), //$NON-NLS-1$ 26
		decode(unmask("\010]RVW4\023NPQ$IIQW,_")), //$NON-NLS-1$ 27
		decode(unmask("\002ARWL*\\H^OmECMW$PGS")), //$NON-NLS-1$ 28
		decode(unmask("\010_DPTm[IMJ7\\HKB!")), //$NON-NLS-1$ 29
		decode(unmask(">GT^J*[R")), //$NON-NLS-1$ 30
		decode(unmask("\010_DPTmECMW$PGS")), //$NON-NLS-1$ 31
		decode(unmask("\036GT^J*[R")), //$NON-NLS-1$ 32
		decode(unmask("\002ARWL*\\H^Om[IMJ7\\HKB!")), //$NON-NLS-1$ 33
		decode(unmask("\"ARWL*\\H^O\005\\TVY\"]R^O")), //$NON-NLS-1$ 34
		decode(unmask("\"ARWL*\\H^O\010WAZp9JJZ")), //$NON-NLS-1$ 35
		decode(unmask("(]RVW4aCSB9ZIQf)TClW4_C")), //$NON-NLS-1$ 36
		decode(unmask("%\\TVY\"]R^O")), //$NON-NLS-1$ 37
		decode(unmask(";VTKJ.RJ")), //$NON-NLS-1$ 38
		decode(unmask("!ZHZp9JJZ")), //$NON-NLS-1$ 39
	};
	
	private static final String lineStyleTitle = ServiceManager.getLocalizedText(decode(unmask(",ATPT\035RHZOc_OQF\036G_SF\031ZRSF"))); //$NON-NLS-1$
	private static final String arrowStyleTitle = ServiceManager.getLocalizedText(decode(unmask(",ATPT\035RHZOcRTML:`RFO(gOKO("))); //$NON-NLS-1$
	private static final String connectorTitle = ServiceManager.getLocalizedText(decode(unmask(",ATPT\035RHZOcPIQM(PRPQ\031ZRSF"))); //$NON-NLS-1$
	private static final String startSizeLabelText = ServiceManager.getLocalizedText(decode(unmask(",ATPT\035RHZOc@R^Q9`OEF\001RDZO"))); //$NON-NLS-1$
	private static final String endSizeLabelText = ServiceManager.getLocalizedText(decode(unmask(",ATPT\035RHZOcVH[p$ICsB/VJ"))); //$NON-NLS-1$
	
	private static final Border emptyBorder = BorderFactory.createEmptyBorder();
	private static final Border lineBorder = BorderFactory.createLineBorder(Color.decode(decode(unmask("n\000\022\010\033\016\005")))); //$NON-NLS-1$
	
	private static final Color separatorColour = Color.decode(decode(unmask("nw\037{\032\011\n"))); //$NON-NLS-1$
	
	private static final Color labelColour = Color.decode(decode(unmask("n\005d\011a{q"))); //$NON-NLS-1$
	
	private static final Color panelBackground = Color.WHITE;
	
	private transient final EditorManager editorManager;
	
	private transient final SelectionSupport selectionSupport;
	
	/**
	 * Paged panel for line style options
	 */
	private YosemitePagedPanel lineStylePager;
	
	/**
	 * Panel wrapping the line style pager panel
	 */
	private JPanel lineStyleWrapper;
	
	/**
	 * A collection of line style options allowing us to synchronise the options based on new selection
	 */
	private ArrayList<LineStyleOptionPanel> lineStyleOptions;
	
	/**
	 * Panel wrapping the list of buttons
	 */
	private JPanel buttonListWrapper;
	
	/**
	 * The button list for arrow styles
	 */
	private YosemiteButtonListPanel buttonList;
	
	/**
	 * Row holding the start size slider and its label
	 */
	private JPanel startSizeRow;
	
	/**
	 * Starting size slider
	 */
	private JSlider startSizeSlider;
	
	/**
	 * Paged panel for the available elbow styles
	 */
	private YosemitePagedPanel elbowPager;
	
	/**
	 * Panel wrapping the elbow button styles
	 */
	private JPanel elbowWrapper;
	
	/**
	 * The collection of all elbow options allowing us to manage sync of the options based on new selection
	 */
	private ArrayList<ElbowOptionPanel> elbowOptions;
	
	/**
	 * The paged panel for arrow styles
	 */
	private YosemitePagedPanel arrowPager;
	
	/**
	 * The panel wrapping the arrow panel pager
	 */
	private JPanel arrowWrapper;
	
	/**
	 * The collection of all arrow options allowing us to manage sync of the options based on new selection
	 */
	private ArrayList<ArrowOptionPanel> arrowOptions;
	
	/**
	 * Row holding the end size slider and its label
	 */
	private JPanel endSizeRow;
	
	/**
	 * Ending size slider
	 */
	private JSlider endSizeSlider;
	
	/**
	 * Ctor
	 * 
	 * @param context
	 * @param editorManager
	 */
	public SetupMacArrowPanelAction(final BundleContext context, final EditorManager editorManager)
	{
		
		super();
		
		this.editorManager = editorManager;
		
		this.buildLayout();
		
		this.editorManager.addEditorListener(new ArrowPanelEditorListener(this));
		
		// Register ourselves in order to be notified of any selection changes in order to manage state
		this.selectionSupport = new ArrowPanelSelectionSupport(this, context);
	
	}
	
	/**
	 * Builds up the layout for our window
	 */
	private final void buildLayout()
	{
	
		// The line style pager panel to display the various line style panels
		this.lineStylePager = new YosemitePagedPanel("", this.buildLineStylePanels(), true); //$NON-NLS-1$
		
		// Create our wrapper panel for the line style pager panel
		this.lineStyleWrapper = new JPanel();
		this.lineStyleWrapper.setOpaque(false);
		this.lineStyleWrapper.setLayout(new BorderLayout());
		this.lineStyleWrapper.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		JPanel wrapper = new JPanel();
		wrapper.setBackground(panelBackground);
		wrapper.setLayout(new BorderLayout());
		wrapper.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		wrapper.add(this.lineStylePager, labels[5]);
		
		this.lineStyleWrapper.add(wrapper, labels[5]);
		
		// Create button list and title label
		this.buttonList = new YosemiteButtonListPanel();
		this.buttonList.addButton(ResourceManager.getRetinaIcon(labels[8]),
				new DashedButtonListener(this), labels[2]);
				
		this.buttonList.addButton(ResourceManager.getRetinaIcon(labels[3]),
						new DottedButtonListener(this), labels[4]);
		
		this.buttonList.addButton(ResourceManager.getRetinaIcon(labels[1]),
				new SolidButtonListener(this), labels[7]);

		this.buttonList.setMinimumSize(new Dimension(this.buttonList.getPreferredSize().width, 32));
		this.buttonList.setPreferredSize(new Dimension(this.buttonList.getPreferredSize().width, 32));
		
		// Create our wrapper panel for the button list
		this.buttonListWrapper = new JPanel();
		this.buttonListWrapper.setOpaque(false);
		this.buttonListWrapper.setLayout(new BorderLayout());
		this.buttonListWrapper.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		this.buttonListWrapper.add(this.buttonList, labels[5]);
		
		// Create our slider panel which contains the slider for adjusting starting size
		this.startSizeSlider = new JSlider(1, 10);
		this.startSizeSlider.setOpaque(false);
		AbstractSliderUI ui = CoreUIFactory.createSliderUI(this.startSizeSlider, false, true);
		ui.setSliderForegroundColour(Color.decode(labels[6]));
		this.startSizeSlider.setUI(ui);
		this.startSizeSlider.addChangeListener(new StartSizeSliderListener(this));
		JLabel sizeLabel = new JLabel(startSizeLabelText);
		JPanel sliderWrapper = new JPanel();
		sliderWrapper.setOpaque(false);
		sliderWrapper.setLayout(new BoxLayout(sliderWrapper, BoxLayout.X_AXIS));
		
		// Create the row for starting size option
		this.startSizeRow = new JPanel();
		this.startSizeRow.setOpaque(false);
		this.startSizeRow.setLayout(new BorderLayout());
		this.startSizeRow.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		
		sliderWrapper.add(sizeLabel);
		sliderWrapper.add(this.startSizeSlider);
		this.startSizeRow.add(sliderWrapper, labels[9]);
		
		// Now setup the elbow options
		this.elbowPager = new YosemitePagedPanel("", this.buildElbowPanels(), true); //$NON-NLS-1$
		
		// Create our wrapper panel for the elbow pager panel
		this.elbowWrapper = new JPanel();
		this.elbowWrapper.setOpaque(false);
		this.elbowWrapper.setLayout(new BorderLayout());
		this.elbowWrapper.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		JPanel elbowWrapper = new JPanel();
		elbowWrapper.setBackground(panelBackground);
		elbowWrapper.setLayout(new BorderLayout());
		elbowWrapper.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		elbowWrapper.add(this.elbowPager, labels[5]);
		
		this.elbowWrapper.add(elbowWrapper, labels[5]);
		
		// Now setup the arrow options
		this.arrowPager = new YosemitePagedPanel("", this.buildArrowPanels(), true); //$NON-NLS-1$
		
		// Create our wrapper panel for the arrow pager panel
		this.arrowWrapper = new JPanel();
		this.arrowWrapper.setOpaque(false);
		this.arrowWrapper.setLayout(new BorderLayout());
		this.arrowWrapper.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		JPanel arrowWrapper = new JPanel();
		arrowWrapper.setBackground(panelBackground);
		arrowWrapper.setLayout(new BorderLayout());
		arrowWrapper.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		arrowWrapper.add(this.arrowPager, labels[5]);
		
		this.arrowWrapper.add(arrowWrapper, labels[5]);
		

		// Create our slider panel which contains the slider for adjusting ending size
		this.endSizeSlider = new JSlider(5, 20);
		this.endSizeSlider.setOpaque(false);
		ui = CoreUIFactory.createSliderUI(this.endSizeSlider, false, true);
		ui.setSliderForegroundColour(Color.decode(labels[6]));
		this.endSizeSlider.setUI(ui);
		this.endSizeSlider.addChangeListener(new EndSizeSliderListener(this));
		sizeLabel = new JLabel(endSizeLabelText);
		sliderWrapper = new JPanel();
		sliderWrapper.setOpaque(false);
		sliderWrapper.setLayout(new BoxLayout(sliderWrapper, BoxLayout.X_AXIS));
		
		// Create the row for ending size option
		this.endSizeRow = new JPanel();
		this.endSizeRow.setOpaque(false);
		this.endSizeRow.setLayout(new BorderLayout());
		this.endSizeRow.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		
		sliderWrapper.add(sizeLabel);
		sliderWrapper.add(this.endSizeSlider);
		this.endSizeRow.add(sliderWrapper, labels[9]);
		
	}
	
	/**
	 * Creates the option to select a line style panel option
	 * @param style
	 * @return
	 */
	private final JPanel createLineStyleOption(final String style, final String attr)
	{
		
		LineStyleOptionPanel option = new LineStyleOptionPanel(this, style, attr);
		
		this.lineStyleOptions.add(option);
		
		return option;
		
	}
	
	/**
	 * Creates a row.
	 * 
	 * @return A row panel
	 */
	private final JPanel createGridRow()
	{
		
		JPanel row = new JPanel();
		row.setBackground(Color.WHITE);
		row.setLayout(new GridLayout(1, 3));
		row.setMinimumSize(new Dimension(row.getMinimumSize().width, 50));
		row.setMaximumSize(new Dimension(row.getMaximumSize().width, 50));
		row.setPreferredSize(new Dimension(row.getPreferredSize().width, 50));
		
		return row;
		
	}
	
	/**
	 * Creates a line style action listener
	 * @param attr
	 * @return
	 */
	private final ActionListener createLineStyleListener(final String attr)
	{
		
		return new LineStyleOptionListener(this, attr);
		
	}
	
	/**
	 * Sync the line style option
	 */
	private final void syncLineStyleSelection()
	{

		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmRelationshipCell> relationships = new ArrayList<mmRelationshipCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell)
			{
				
				relationships.add((mmRelationshipCell)cell);
				
			}
			
		}
		
		String result = null;
		
		for (mmRelationshipCell cell : relationships)
		{
			
			String curResult = null;
			
			Object style = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_EDGE);
			Object elbow = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_ELBOW);
			if ((style == null && elbow != null) || (style != null && elbow == null))
			{
				
				break;
				
			}
			else
			{
		
				if (style == null && elbow == null)
				{
				
					curResult = labels[30];
				
				}
				else if (style.equals(mmConstants.EDGESTYLE_ARROW) && elbow.equals(labels[37]))
				{
					
					curResult = labels[22];
					
				}
				else if (style.equals(mmConstants.EDGESTYLE_ARROW) && elbow.equals(labels[38]))
				{
					
					curResult = labels[24];
					
				}
				else if (style.equals(labels[35]) && elbow.equals(labels[37]))
				{
				
					curResult = labels[34];
				
				}
				else if (style.equals(labels[35]) && elbow.equals(labels[38]))
				{
				
					curResult = labels[23];
				
				}
				else if (style.equals(labels[36]) && elbow.equals(labels[37]))
				{
							
					curResult = labels[26];
							
				}
				else if (style.equals(labels[36]) && elbow.equals(labels[38]))
				{
				
					curResult = labels[25];
				
				}
				
				if (result == null)
				{
				
					result = curResult;
				
				}
				else
				{
					
					if (result != curResult)
					{
						
						result = null;
						break;
						
					}
					
				}
				
			}
				
		}
		
		if (result == null)
		{
			
			result = labels[22];
			
		}
		
		// Select the correct line option based on the result
		for (LineStyleOptionPanel option : this.lineStyleOptions)
		{
			
			if (option.getAttr().equals(result))
			{
				
				option.setSelected();
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Applies the edge style and elbow that the sync maps to the line style option to the selected relationships
	 * @param attr
	 */
	private final void applyLineStyleOption(final String attr)
	{
		
		String style = null;
		String elbow = null;
		
		if (attr.equals(labels[22]) || attr.equals(labels[24]))
		{
			
			style = mmConstants.EDGESTYLE_ARROW;
			
		}
		else if (attr.equals(labels[34]) || attr.equals(labels[23]))
		{
			
			style = labels[35];
			
		}
		else if (attr.equals(labels[26]) || attr.equals(labels[25]))
		{
			
			style = labels[36];
			
		}
		
		if (attr.equals(labels[22]) || attr.equals(labels[34]) || attr.equals(labels[26]))
		{
			
			elbow = labels[37];
			
		}
		else if (style != null)
		{
			
			elbow = labels[38];
			
		}
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to apply to
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		editorComponent.getGraphComponent().setCellStyles(mxConstants.STYLE_EDGE, style, relationships.toArray());
		editorComponent.getGraphComponent().setCellStyles(mxConstants.STYLE_ELBOW, elbow, relationships.toArray());
		
	}
	
	/**
	 * Clears all line style selections.
	 */
	private void clearLineStyleSelections()
	{
		
		for (LineStyleOptionPanel option : this.lineStyleOptions)
		{
			
			option.setUnselected();
			
		}
		
	}
	
	/**
	 * Creates the option to select an elbow panel option
	 * @param title
	 * @return
	 */
	private final JPanel createElbowOption(final String title, final String attr)
	{
		
		ElbowOptionPanel option = new ElbowOptionPanel(this, title, attr);
		
		this.elbowOptions.add(option);
		
		return option;
		
	}
	
	/**
	 * Clears all elbow selections.
	 */
	private void clearElbowSelections()
	{
		
		for (ElbowOptionPanel option : this.elbowOptions)
		{
			
			option.setUnselected();
			
		}
		
	}
	
	/**
	 * Creates an elbow action listener
	 * @param attr
	 * @return
	 */
	private final ActionListener createElbowListener(final String attr)
	{
		
		return new ElbowOptionListener(this, attr);
		
	}
	
	/**
	 * Builds up the elbow option panels to display in the pager panel
	 */
	private final ArrayList<JPanel> buildElbowPanels()
	{
	
		this.elbowOptions = new ArrayList<ElbowOptionPanel>();

		ArrayList<JPanel> panels = new ArrayList<JPanel>();
		
		JPanel leftOption = createElbowOption(labels[17], labels[0]);
		JPanel middleOption = createElbowOption(labels[13], labels[15]);
		JPanel rightOption = createElbowOption(labels[12], labels[16]);
				
		// Create the row
		JPanel row = this.createGridRow();
		row.add(leftOption);
		row.add(middleOption);
		row.add(rightOption);
		
		leftOption = createElbowOption(labels[11], labels[19]);
		middleOption = createElbowOption(labels[18], labels[10]);
		rightOption = createElbowOption(labels[14], labels[20]);
				
		// Create the row
		JPanel secondRow = this.createGridRow();
		secondRow.add(leftOption);
		secondRow.add(middleOption);
		secondRow.add(rightOption);
		
		// Everything now stacks in.
		panels.add(row);
		panels.add(secondRow);
		
		return panels;
		
	}
	
	/**
	 * Sync the elbow option with the start arrow style of the selection
	 */
	private final void syncElbowSelection()
	{

		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmRelationshipCell> relationships = new ArrayList<mmRelationshipCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell)
			{
				
				relationships.add((mmRelationshipCell)cell);
				
			}
			
		}
		
		String result = null;
		
		for (mmRelationshipCell cell : relationships)
		{
			
			String curResult = null;
			
			Object style = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_STARTARROW);
			if (style instanceof String)
			{
				
				curResult = String.valueOf(style);
				
			}
				
			if (result == null)
			{
				
				result = curResult;
				
			}
			else
			{
				
				if (!result.equals(curResult))
				{
					
					result = null;
					break;
					
				}
				
			}
				
		}
		
		if (result == null)
		{
			
			result = labels[0];
			
		}
		
		// Select the correct elbow option based on the result
		for (ElbowOptionPanel option : this.elbowOptions)
		{
			
			if (option.getAttr().equals(result))
			{
				
				option.setSelected();
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Creates the option to select an arrow panel option
	 * @param title
	 * @return
	 */
	private final JPanel createArrowOption(final String title, final String attr)
	{
		
		ArrowOptionPanel option = new ArrowOptionPanel(this, title, attr);
		
		this.arrowOptions.add(option);
		
		return option;
		
	}
	
	/**
	 * Clears all arrow selections.
	 */
	private void clearArrowSelections()
	{
		
		for (ArrowOptionPanel option : this.arrowOptions)
		{
			
			option.setUnselected();
			
		}
		
	}
	
	/**
	 * Creates a arrow style action listener
	 * @param attr
	 * @return
	 */
	private final ActionListener createArrowListener(final String attr)
	{
		
		return new ArrowOptionListener(this, attr);
		
	}
	
	/**
	 * Builds up the arrow option panels to display in the pager panel
	 */
	private final ArrayList<JPanel> buildArrowPanels()
	{
	
		this.arrowOptions = new ArrayList<ArrowOptionPanel>();

		ArrayList<JPanel> panels = new ArrayList<JPanel>();
		
		JPanel leftOption = createArrowOption(labels[17], labels[0]);
		JPanel middleOption = createArrowOption(labels[13], labels[15]);
		JPanel rightOption = createArrowOption(labels[12], labels[16]);
				
		// Create the row
		JPanel row = this.createGridRow();
		row.add(leftOption);
		row.add(middleOption);
		row.add(rightOption);
		
		leftOption = createArrowOption(labels[11], labels[19]);
		middleOption = createArrowOption(labels[18], labels[10]);
		rightOption = createArrowOption(labels[14], labels[20]);
				
		// Create the row
		JPanel secondRow = this.createGridRow();
		secondRow.add(leftOption);
		secondRow.add(middleOption);
		secondRow.add(rightOption);
		
		// Everything now stacks in.
		panels.add(row);
		panels.add(secondRow);
		
		return panels;
		
	}
	
	/**
	 * Sync the arrow style option
	 */
	private final void syncArrowSelection()
	{

		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmRelationshipCell> relationships = new ArrayList<mmRelationshipCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell)
			{
				
				relationships.add((mmRelationshipCell)cell);
				
			}
			
		}
		
		String result = null;
		
		for (mmRelationshipCell cell : relationships)
		{
			
			String curResult = null;
			
			Object style = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_ENDARROW);
			if (style instanceof String)
			{
				
				curResult = String.valueOf(style);
				
			}
				
			if (result == null)
			{
				
				result = curResult;
				
			}
			else
			{
				
				if (!result.equals(curResult))
				{
					
					result = null;
					break;
					
				}
				
			}
				
		}
		
		if (result == null)
		{
			
			result = labels[0];
			
		}
		
		// Select the correct arrow option based on the result
		for (ArrowOptionPanel option : this.arrowOptions)
		{
			
			if (option.getAttr().equals(result))
			{
				
				option.setSelected();
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Whether this panel is enabled; always true.
	 */
	private boolean isPanelEnabled()
	{
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see AbstractAction#getId()
	 */
	@Override
	public String getId()
	{
		return ACTION_ID;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see AbstractAction#runAction(java.lang.Object[])
	 */
	@Override
	public void runAction(Object... params)
	{
		
		if ((params.length == 1) && (params[0] instanceof JComponent))
		{
			
			// Add the wrapper panel to the passed component
			JPanel wrapper = new JPanel();
			wrapper.setOpaque(false);
			wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
			wrapper.add(createHeaderPanel(connectorTitle));
			
			// Sync to check whether we should show the line style options
			IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
			
			ArrayList<mmRelationshipCell> relationships = new ArrayList<mmRelationshipCell>();
			
			// Firstly, assemble a list of all relationship cells to check against
			for (mmCell cell : editorComponent.getAllSelectionCells())
			{
				
				if (cell instanceof mmRelationshipCell)
				{
					
					relationships.add((mmRelationshipCell)cell);
					
				}
				
			}
			
			if (relationships.isEmpty() == false)
			{
				
				wrapper.add(this.lineStyleWrapper);
				
			}
			
			wrapper.add(this.buttonListWrapper);
			wrapper.add(startSizeRow);
			wrapper.add(createSeparator());
			wrapper.add(createHeaderPanel(lineStyleTitle));
			wrapper.add(elbowWrapper);
			wrapper.add(createHeaderPanel(arrowStyleTitle));
			wrapper.add(this.arrowWrapper);
			wrapper.add(this.endSizeRow);
			
			((JComponent)params[0]).add(wrapper);
			
			this.clearLineStyleSelections();
			this.syncLineStyleSelection();
			this.syncLineStyleButtons();
			this.syncStartSizeSlider();
			
			this.clearElbowSelections();
			this.syncElbowSelection();
			
			// Sync arrow styles
			this.clearArrowSelections();
			this.syncArrowSelection();
			this.syncEndSizeSlider();
			
		}
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see AbstractAction#systemStateChanged(ISystemState)
	 */
	@Override
	public void systemStateChanged(final ISystemState state)
	{
		
		// We don't track any state in this action
		
	}
	
	/**
	 * Creates a header panel with the specified title
	 * @param title
	 * @return
	 */
	private final JPanel createHeaderPanel(final String title)
	{
		
		JPanel header = new JPanel();
		header.setOpaque(false);
		header.setLayout(new BorderLayout());
		header.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		
		JLabel label = new JLabel(title);
		label.setOpaque(false);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setFont(ApplicationFont.getRegularFont(Font.BOLD, 12.0f));
		label.setForeground(labelColour);
		
		header.add(label, labels[9]);
		
		return header;
		
	}
	
	/**
	 * Creates a separator panel with a bottom line
	 * @return
	 */
	private final JPanel createSeparator()
	{
		
		JPanel separator = new JPanel();
		separator.setOpaque(false);
		separator.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, separatorColour));
		
		return separator;
		
	}
	
	/**
	 * Applies a new size to the current arrow selection
	 * @param size
	 */
	private final void applyArrowSize(final int size)
	{
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		editorComponent.getGraphComponent().setCellStyles(mxConstants.STYLE_STARTSIZE,
				Integer.toString(size), relationships.toArray());
		
		editorComponent.getGraphComponent().setCellStyles(mxConstants.STYLE_ENDSIZE,
				Integer.toString(size), relationships.toArray());
	}
	
	/**
	 * Syncs the end size slider with the start size of the selected connectors.
	 */
	private final void syncEndSizeSlider()
	{
		
		int result = 0;
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		for (mmCell cell : relationships)
		{
			
			Object size = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_STARTSIZE);
			if (size instanceof String)
			{
				
				int curResult;
				
				try
				{
					
					curResult = Integer.parseInt((String)size);
					
				}
				catch (Exception e)
				{
					
					// An unparsable size resets the result but keeps checking
					result = 0;
					continue;
					
				}
				
				if (result == 0)
				{
					
					result = curResult;
					
				}
				else
				{
					
					if (result != curResult)
					{
						
						result = 0;
						break;
						
					}
					
				}
				
			}
				
		}
		
		if (result == 0)
		{
			
			result = mxConstants.DEFAULT_MARKERSIZE;
			
		}
		
		this.endSizeSlider.setValue(result);

	}
	
	/**
	 * Applies a new stroke width to the current connector selection
	 * @param size
	 */
	private final void applyStrokeWidth(final int size)
	{
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		editorComponent.getGraphComponent().setCellStyles(mxConstants.STYLE_STROKEWIDTH,
				Integer.toString(size), relationships.toArray());
		
	}
	
	/**
	 * Syncs the start size slider with the stroke width of the selected connectors.
	 */
	private final void syncStartSizeSlider()
	{
		
		int result = 0;
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		for (mmCell cell : relationships)
		{
			
			Object size = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, mxConstants.STYLE_STROKEWIDTH);
			if (size instanceof String)
			{
				
				int curResult;
				
				try
				{
					
					curResult = Integer.parseInt((String)size);
					
				}
				catch (Exception e)
				{
					
					// An unparsable width resets the result but keeps checking
					result = 0;
					continue;
					
				}
				
				if (result == 0)
				{
					
					result = curResult;
					
				}
				else
				{
					
					if (result != curResult)
					{
						
						result = 0;
						break;
						
					}
					
				}
				
			}
				
		}
		
		if (result == 0)
		{
			
			result = 2;
			
		}
		
		this.startSizeSlider.setValue(result);
		
	}
	
	/**
	 * Ensures that the correct line style button is activated
	 */
	private final void syncLineStyleButtons()
	{
		
		String result = null;
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		for (mmCell cell : relationships)
		{
			
			Object style = this.getCellStyle(editorComponent.getGraphComponent().getGraph(), cell, labels[39]);
			if (style instanceof String)
			{
				
				String curResult = (String)style;
				
				if (result == null)
				{
					
					result = curResult;
					
				}
				else
				{
					
					if (!result.equals(curResult))
					{
						
						result = null;
						break;
						
					}
					
				}
				
			}
				
		}
		
		if (result == null)
		{
			
			result = mmConstants.ARROW_STYLE_DASHED;
			
		}
		
		JButton dashedButton = this.buttonList.getButtonById(labels[2]);
		JButton dottedButton = this.buttonList.getButtonById(labels[4]);
		JButton solidButton = this.buttonList.getButtonById(labels[7]);
		
		dashedButton.setSelected(false);
		dottedButton.setSelected(false);
		solidButton.setSelected(false);
		
		if (result.equals(mmConstants.ARROW_STYLE_DASHED))
		{
			
			dashedButton.setSelected(true);
			
		}
		
		if (result.equals(mmConstants.ARROW_STYLE_DOTTED))
		{
			
			dottedButton.setSelected(true);
			
		}
		
		if (result.equals(mmConstants.ARROW_STYLE_SOLID))
		{
			
			solidButton.setSelected(true);
			
		}
		
	}
	
	/**
	 * Applies a new line style to the current connector selection
	 * @param size
	 */
	private final void applyLineStyle(final String size)
	{
		
		IEditorComponent editorComponent = this.editorManager.getCurrentEditorComponent();
		
		ArrayList<mmCell> relationships = new ArrayList<mmCell>();
		
		// Firstly, assemble a list of all relationship cells to check against
		for (mmCell cell : editorComponent.getAllSelectionCells())
		{
			
			if (cell instanceof mmRelationshipCell || cell instanceof mmFlowConnectorCell)
			{
				
				relationships.add(cell);
				
			}
			
		}
		
		editorComponent.getGraphComponent().setCellStyles(labels[39],
				size, relationships.toArray());
		
		this.syncLineStyleButtons();
		
	}
	
	/**
	 * Builds up the line style option panels to display in the pager panel
	 * @return
	 */
	private final ArrayList<JPanel> buildLineStylePanels()
	{
		
		this.lineStyleOptions = new ArrayList<LineStyleOptionPanel>();
		
		ArrayList<JPanel> panels = new ArrayList<JPanel>();
		
		JPanel leftOption = this.createLineStyleOption(labels[29], labels[22]);
		JPanel middleOption = this.createLineStyleOption(labels[31], labels[24]);
		JPanel rightOption = this.createLineStyleOption(labels[33], labels[34]);
		
		// Create the row
		JPanel row = this.createGridRow();
		row.add(leftOption);
		row.add(middleOption);
		row.add(rightOption);
		
		leftOption = this.createLineStyleOption(labels[28], labels[23]);
		middleOption = this.createLineStyleOption(labels[27], labels[26]);
		rightOption = this.createLineStyleOption(labels[21], labels[25]);
		
		// Create the row
		JPanel secondRow = this.createGridRow();
		secondRow.add(leftOption);
		secondRow.add(middleOption);
		secondRow.add(rightOption);
		
		leftOption = this.createLineStyleOption(labels[32], labels[30]);
		
		// Create the row
		JPanel thirdRow = this.createGridRow();
		thirdRow.add(leftOption);
		thirdRow.add(new JLabel("")); //$NON-NLS-1$
		thirdRow.add(new JLabel("")); //$NON-NLS-1$
		
		// Everything now stacks in.
		panels.add(row);
		panels.add(secondRow);
		panels.add(thirdRow);
		
		return panels;
		
	}
	
	/**
	 * Reads a style entry from the view state of a cell
	 * 
	 * @param graph The graph holding the cell
	 * @param obj The cell to read the style of
	 * @param style The style entry to read
	 * @return The style value
	 */
	private final Object getCellStyle(final mxGraph graph, final Object obj, final String style)
	{
		
		return graph.getView().getState(obj).getStyle().get(style);
		
	}
	
	/*
	 * Accessors used by the option panels and listeners of this panel
	 */
	
	static void changeStateOf(final SetupMacArrowPanelAction action, final boolean state)
	{
		action.changeState(state);
	}
	
	static void updateStateOf(final SetupMacArrowPanelAction action, final boolean state)
	{
		action.changeState(state);
	}
	
	static boolean panelEnabledOf(final SetupMacArrowPanelAction action)
	{
		return action.isPanelEnabled();
	}
	
	static void setStateOf(final SetupMacArrowPanelAction action, final boolean state)
	{
		action.changeState(state);
	}
	
	static void applyLineStyleOf(final SetupMacArrowPanelAction action, final String style)
	{
		action.applyLineStyle(style);
	}
	
	static JSlider startSizeSliderOf(final SetupMacArrowPanelAction action)
	{
		return action.startSizeSlider;
	}
	
	static void applyStrokeWidthOf(final SetupMacArrowPanelAction action, final int size)
	{
		action.applyStrokeWidth(size);
	}
	
	static JSlider endSizeSliderOf(final SetupMacArrowPanelAction action)
	{
		return action.endSizeSlider;
	}
	
	static void applyArrowSizeOf(final SetupMacArrowPanelAction action, final int size)
	{
		action.applyArrowSize(size);
	}
	
	static EditorManager editorManagerOf(final SetupMacArrowPanelAction action)
	{
		return action.editorManager;
	}
	
	static ActionListener lineStyleListenerOf(final SetupMacArrowPanelAction action, final String attr)
	{
		return action.createLineStyleListener(attr);
	}
	
	static void applyLineStyleOptionOf(final SetupMacArrowPanelAction action, final String attr)
	{
		action.applyLineStyleOption(attr);
	}
	
	static void clearLineStyleSelectionsOf(final SetupMacArrowPanelAction action)
	{
		action.clearLineStyleSelections();
	}
	
	static Border getEmptyBorder()
	{
		return emptyBorder;
	}
	
	static Border getLineBorder()
	{
		return lineBorder;
	}
	
	static ActionListener elbowListenerOf(final SetupMacArrowPanelAction action, final String attr)
	{
		return action.createElbowListener(attr);
	}
	
	static void clearElbowSelectionsOf(final SetupMacArrowPanelAction action)
	{
		action.clearElbowSelections();
	}
	
	static ActionListener arrowListenerOf(final SetupMacArrowPanelAction action, final String attr)
	{
		return action.createArrowListener(attr);
	}
	
	static void clearArrowSelectionsOf(final SetupMacArrowPanelAction action)
	{
		action.clearArrowSelections();
	}
	
	/**
	 * First step of unmasking a stored constant: flips the first character of single character texts
	 */
	private static char[] unmask(final String text)
	{
		
		char[] chars = text.toCharArray();
		int length;
		
		do
		{
			
			length = chars.length;
			
			if (length >= 2)
			{
				return chars;
			}
			
		}
		while (length == 0);
		
		chars[0] ^= 0x23;
		
		return chars;
		
	}
	
	/**
	 * Second step of unmasking a stored constant: xors each character with a rotating key
	 */
	private static String decode(final char[] chars)
	{
		
		int index = 0;
		
		do
		{
			
			int key;
			
			switch (index % 5)
			{
				case 0:
					key = 77;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 35;
					break;
			}
			
			chars[index] = (char)(chars[index] ^ key);
			index++;
			
		}
		while (index < chars.length);
		
		return new String(chars).intern();
		
	}
	
}
