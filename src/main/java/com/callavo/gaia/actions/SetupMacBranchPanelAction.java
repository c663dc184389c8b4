/*
 * Builds a mind-map side panel with three two-button rows and a level slider (0 to 5), and keeps
 * the slider in step with the branch cells selected in the graph. The constructor creates the
 * widgets through initButtons, then hands this instance to an editor listener and a
 * selection-support object. Those helpers and the button and slider listeners reach private state
 * through the package-private static accessors at the bottom. runAction attaches the prebuilt
 * widgets to a container supplied by the caller. Ids, icon names, the style key and the
 * localization keys are stored XOR-encoded and decoded once, when the class is initialized.
 */
package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.mindmap.view.mmGraph;
import com.callavo.apollo.ui.core.factory.AbstractSliderUI;
import com.callavo.apollo.ui.core.factory.CoreUIFactory;
import com.callavo.apollo.ui.core.mac.YosemiteButtonListPanel;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.editor.resources.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.osgi.framework.BundleContext;

public class SetupMacBranchPanelAction extends AbstractAction {

	public static final String ACTION_ID;
	
	/**
	 * Decoded at class load through xorDecode. The indexes are used as follows: 14 is the cell
	 * style key for the level, 13 is a BorderLayout constraint, 6 is the slider colour, 8, 12, 2,
	 * 9, 10 and 7 are icon names, and 3, 11, 5, 4, 0 and 1 are button ids. Reordering entries
	 * silently changes which string each use gets.
	 */
	private static final String[] encodedStrings = {
									xorDecode(toXorChars("(Va|2\027Pcp")),
									xorDecode(toXorChars("?X~}3?ud{3")),
									xorDecode(toXorChars("9Kl{53fy}?8R#e8<")),
									xorDecode(toXorChars(")Vx{2>]Og75Ze")),
									xorDecode(toXorChars("/Qd{\0322Wh")),
									xorDecode(toXorChars("/Qdv=\027Pcp")),
									xorDecode(toXorChars("x\rL,f\037\000")),
									xorDecode(toXorChars("9Kl{53fit%3\\i;&5^")),
									xorDecode(toXorChars("9Kl{53f\177z#5]hqx+Wj")),
									xorDecode(toXorChars("9Kl{53fy}?5\027}{1")),
									xorDecode(toXorChars("9Kl{53f~z:2]#e8<")),
									xorDecode(toXorChars("(Hxt$>{\177t88Q")),
									xorDecode(toXorChars("9Kl{53f~d#:Kh;&5^")),
									xorDecode(toXorChars("\030\\ca3)")),
									xorDecode(toXorChars("7\\{p:"))
									};
	
	/**
	 * This and the six tooltip fields below are localized once in the static block, so a later
	 * change of locale does not reach them.
	 */
	private static final String sliderLabelText;
	
	private static final String firstButtonTooltip;
	private static final String secondButtonTooltip;
	private static final String thirdButtonTooltip;
	private static final String fourthButtonTooltip;
	private static final String fifthButtonTooltip;
	private static final String sixthButtonTooltip;
	
	private final transient EditorManager editorManager;
	@SuppressWarnings("unused")
	private final transient SelectionSupport selectionSupport;
	
	private YosemiteButtonListPanel firstButtonPanel;
	private YosemiteButtonListPanel secondButtonPanel;
	private YosemiteButtonListPanel thirdButtonPanel;
	
	private JSlider levelSlider;
	/**
	 * True only while syncSliderWithSelection calls setValue. JSlider fires its change event
	 * synchronously inside setValue, so isUpdatingSliderOf reports true during events caused by
	 * the code rather than by the user.
	 */
	private boolean updatingSlider;
	
	public SetupMacBranchPanelAction(final BundleContext context, final EditorManager editorManager) {
		this.editorManager = editorManager;
		updatingSlider = false;
		
		// initButtons must run first so that levelSlider and the panels exist before the listener
		// and the selection support, which both receive this instance, are created.
		initButtons();
		
		this.editorManager.addEditorListener(new BranchPanelEditorListener(this));

		selectionSupport = new BranchPanelSelectionSupport(this,context);
		
	}
	
	private final void syncSliderWithSelection(final IEditorComponent component, final List<mmCell> cells)
	{
		// Read once on entry. When true, only the first cell of the list is examined, whether or
		// not it is a branch cell.
		boolean flowFlag = ExpandLevelAction.flowFlag;
		// The graph must be an mmGraph, otherwise this cast throws ClassCastException.
		mmGraph mmGraph = (mmGraph)component.getGraphComponent().getGraph();
		// With no selection, the slider shows the graph-wide organic level unchanged. Note that
		// the 4/5 swap below is not applied in this case.
		if ((cells == null) || (cells.isEmpty())) {
			updatingSlider = true;
			levelSlider.setValue(mmGraph.getLayoutSettings().getOrganicLevel());
			updatingSlider = false;
			return;
		}
		
		List<mmCell> validCells = new ArrayList<mmCell>();
		// Keeps only branch and branch-box cells. For example, a selection of two branch cells
		// plus one other cell leaves two valid cells.
		for (mmCell cell : cells) {
			if ((cell instanceof mmBranchCell) || (cell instanceof mmBranchBoxCell)) {
      
				validCells.add(cell);
			}
			if (flowFlag) {
				break;
			}
		}
			
		int level = -1;
		for (mmCell validCell : validCells) {
			int l = -1;
			// A cell with no level entry in its style yields -1. A non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			String styleLevel = (String)getStyleValue(mmGraph, validCell, encodedStrings[14]);
			if (styleLevel != null)
				l = Integer.valueOf(styleLevel).intValue();
			// A level of -1 means nothing has been recorded yet, so the current cell's value is
			// taken. A preceding cell without a style level is therefore overwritten rather than
			// compared.
			if (level == -1) {
				level = l;
				if (!flowFlag) {
					continue;
				}
			}
			
			// A mismatch replaces the result with the organic level, and later cells are then
			// compared against that value. For example, levels 2, 2 give 2, while levels 2, 3 give
			// the organic level.
			if (level != l)
			{
				level = mmGraph.getLayoutSettings().getOrganicLevel();
			}
			if (flowFlag) {
				break;
			}
		}
		// For example, a common style level of 5 moves the slider to 4, and a level of 4 moves it
		// to 5. Levels 0 to 3 pass through unchanged.
		if (level != -1) {
			// levels 4 and 5 swap places on the slider
			if (level == 5) {
				level = 4;
			} else if (level == 4) {
				level = 5;
			}
			updatingSlider = true;
			levelSlider.setValue(level);
			updatingSlider = false;
		} else {
			updatingSlider = true;
			levelSlider.setValue(mmGraph.getLayoutSettings().getOrganicLevel());
			updatingSlider = false;
		}
	}
	
	private static final Object getStyleValue(final mmGraph g, final Object o, final String s) {
		// Map.get returns null when the key is absent, which the caller treats as "no level".
		return 
					g.getView().getState(o).getStyle().get(s);
	}
	
	
	
	private final void initButtons() {
		
		// Each button is added before its id is looked up, because getButtonById can only find
		// buttons that are already registered.
		firstButtonPanel = new YosemiteButtonListPanel(true);
		firstButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[8]),
				new FirstButtonListener(this)
				,encodedStrings[3]
				);
		firstButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[12]),
				new SecondButtonListener(this)
				,encodedStrings[11]
				);
		
		firstButtonPanel.getButtonById(encodedStrings[3]).setToolTipText(firstButtonTooltip);
		firstButtonPanel.getButtonById(encodedStrings[3]).setSelected(false);
		firstButtonPanel.getButtonById(encodedStrings[11]).setToolTipText(secondButtonTooltip);
		firstButtonPanel.getButtonById(encodedStrings[11]).setSelected(false);
		
		// The width is kept from the button's own size, and the minimum, maximum and preferred
		// heights are all pinned to 22. This holds the button at a fixed height under BoxLayout.
		firstButtonPanel.getButtonById(encodedStrings[3]).setMinimumSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[3]).getMinimumSize().width,
						22));
		
		firstButtonPanel.getButtonById(encodedStrings[3]).setMaximumSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[3]).getMaximumSize().width,
						22));
		
		firstButtonPanel.getButtonById(encodedStrings[3]).setPreferredSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[3]).getPreferredSize().width,
						22));
		
		firstButtonPanel.getButtonById(encodedStrings[11]).setMinimumSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[11]).getMinimumSize().width,
						22));
		
		firstButtonPanel.getButtonById(encodedStrings[11]).setMaximumSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[11]).getMaximumSize().width,
						22));
		
		firstButtonPanel.getButtonById(encodedStrings[11]).setPreferredSize(
				new Dimension(
						firstButtonPanel.getButtonById(encodedStrings[11]).getPreferredSize().width,
						22));
		
		
		// The panel's height is fixed at 32 after both buttons are added, so the preferred width
		// used here already includes them.
		firstButtonPanel.setMinimumSize(
				new Dimension(
						firstButtonPanel.getPreferredSize().width,
						32));
		
		firstButtonPanel.setPreferredSize(
				new Dimension(
						firstButtonPanel.getPreferredSize().width,
						32));

		
		
		
		
		
		// Built the same way as the first row: two buttons with ids 5 and 4, each 22 pixels high,
		// in a 32-pixel panel.
		secondButtonPanel = new YosemiteButtonListPanel(true);
		secondButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[2]),
				new ThirdButtonListener(this), 
				encodedStrings[5]
				);
		
		secondButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[9]),
				new FourthButtonListener(this), 
				encodedStrings[4]
				);
		
		secondButtonPanel.getButtonById(encodedStrings[5]).setToolTipText(thirdButtonTooltip);
		secondButtonPanel.getButtonById(encodedStrings[5]).setSelected(false);
		secondButtonPanel.getButtonById(encodedStrings[4]).setToolTipText(fourthButtonTooltip);
		secondButtonPanel.getButtonById(encodedStrings[4]).setSelected(false);
		
		secondButtonPanel.getButtonById(encodedStrings[5]).setMinimumSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[5]).getMinimumSize().width,
						22));
		
		secondButtonPanel.getButtonById(encodedStrings[5]).setMaximumSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[5]).getMaximumSize().width,
						22));
		
		secondButtonPanel.getButtonById(encodedStrings[5]).setPreferredSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[5]).getPreferredSize().width,
						22));
		
		secondButtonPanel.getButtonById(encodedStrings[4]).setMinimumSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[4]).getMinimumSize().width,
						22));
		
		secondButtonPanel.getButtonById(encodedStrings[4]).setMaximumSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[4]).getMaximumSize().width,
						22));
		
		secondButtonPanel.getButtonById(encodedStrings[4]).setPreferredSize(
				new Dimension(
						secondButtonPanel.getButtonById(encodedStrings[4]).getPreferredSize().width,
						22));
		
		
		secondButtonPanel.setMinimumSize(
				new Dimension(
						secondButtonPanel.getPreferredSize().width,
						32));
		
		secondButtonPanel.setPreferredSize(
				new Dimension(
						secondButtonPanel.getPreferredSize().width,
						32));
		
		
		
		
		
		// Built the same way again, with ids 0 and 1. runAction later places this row beside the
		// second one.
		thirdButtonPanel = new YosemiteButtonListPanel(true);
		thirdButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[10]),
				new FifthButtonListener(this), 
				encodedStrings[0]
				);
		
		thirdButtonPanel.addButton(
				ResourceManager.getRetinaIcon(encodedStrings[7]),
				new SixthButtonListener(this), 
				encodedStrings[1]
				);
		
		thirdButtonPanel.getButtonById(encodedStrings[0]).setToolTipText(fifthButtonTooltip);
		thirdButtonPanel.getButtonById(encodedStrings[0]).setSelected(false);
		thirdButtonPanel.getButtonById(encodedStrings[1]).setToolTipText(sixthButtonTooltip);
		thirdButtonPanel.getButtonById(encodedStrings[1]).setSelected(false);
		
		thirdButtonPanel.getButtonById(encodedStrings[0]).setMinimumSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[0]).getMinimumSize().width,
						22));
		
		thirdButtonPanel.getButtonById(encodedStrings[0]).setMaximumSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[0]).getMaximumSize().width,
						22));
		
		thirdButtonPanel.getButtonById(encodedStrings[0]).setPreferredSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[0]).getPreferredSize().width,
						22));
		
		thirdButtonPanel.getButtonById(encodedStrings[1]).setMinimumSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[1]).getMinimumSize().width,
						22));
		
		thirdButtonPanel.getButtonById(encodedStrings[1]).setMaximumSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[1]).getMaximumSize().width,
						22));
		
		thirdButtonPanel.getButtonById(encodedStrings[1]).setPreferredSize(
				new Dimension(
						thirdButtonPanel.getButtonById(encodedStrings[1]).getPreferredSize().width,
						22));
		
		
		thirdButtonPanel.setMinimumSize(
				new Dimension(
						thirdButtonPanel.getPreferredSize().width,
						32));
		
		thirdButtonPanel.setPreferredSize(
				new Dimension(
						thirdButtonPanel.getPreferredSize().width,
						32));
		
		
		
		
		
		
		
		// Six positions, 0 to 5, match the levels that syncSliderWithSelection writes after its
		// 4/5 swap.
		levelSlider = new JSlider(0, 5);
		levelSlider.setOpaque(false);
		AbstractSliderUI sliderUI = CoreUIFactory.createSliderUI(levelSlider, false, true);
		
		// Color.decode throws NumberFormatException if the decoded string is not a numeric colour.
		sliderUI.setSliderForegroundColour(Color.decode(encodedStrings[6]));
		
		levelSlider.setUI(sliderUI);
		
		levelSlider.addChangeListener(new LevelSliderListener(this));
		
	}
	
	@Override
	public String getId() {
		return ACTION_ID;
	}

	@Override
	public void runAction(Object... params) {
		// Does nothing unless exactly one JComponent is passed. Extra, missing or other arguments
		// are ignored.
		if (params.length == 1) {
			if (params[0] instanceof JComponent) {
				
				JPanel outerPanel = new JPanel();
				outerPanel.setOpaque(false);
				outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
				
				JPanel firstButtonPanelWrapper = new JPanel();
				firstButtonPanelWrapper.setOpaque(false);
				firstButtonPanelWrapper.setLayout(new BorderLayout());
				firstButtonPanelWrapper.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				// The constraint string must be one BorderLayout accepts, or add throws
				// IllegalArgumentException.
				firstButtonPanelWrapper.add(firstButtonPanel, encodedStrings[13]);
				
				
				JPanel secondButtonPanelWrapper = new JPanel();
				secondButtonPanelWrapper.setOpaque(false);
				secondButtonPanelWrapper.setLayout(new BoxLayout(secondButtonPanelWrapper, BoxLayout.X_AXIS));
				secondButtonPanelWrapper.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
				// Swing lets a component have only one parent, so a second call to runAction moves
				// these shared panels and the slider out of the first container.
				secondButtonPanelWrapper.add(secondButtonPanel);
				secondButtonPanelWrapper.add(thirdButtonPanel);
				
				
				JLabel label = new JLabel(sliderLabelText);
				
				
				JPanel sliderPanelWrapper = new JPanel();
				sliderPanelWrapper.setOpaque(false);
				sliderPanelWrapper.setLayout(new BoxLayout(sliderPanelWrapper, BoxLayout.X_AXIS));

				
				JPanel sliderWrapper = new JPanel();
				sliderWrapper.setOpaque(false);
				sliderWrapper.setLayout(new BorderLayout());
				sliderWrapper.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				// The label sits to the left of the slider in a horizontal box, and the whole row
				// gets the same 5/10 padding as the first button row.
				sliderPanelWrapper.add(label);
				sliderPanelWrapper.add(levelSlider);
				
				sliderWrapper.add(sliderPanelWrapper, encodedStrings[13]);
				
				outerPanel.add(firstButtonPanelWrapper);
				outerPanel.add(secondButtonPanelWrapper);
				outerPanel.add(sliderWrapper);
				
				((JComponent)params[0]).add(outerPanel);
			}
		}
	}
	
	/**
	 * Does not react to system state. The panel is driven only by editor and selection events.
	 */
	@Override
	public void systemStateChanged(ISystemState state) {
	}
	
	static {
		// These run after the encodedStrings initializer because static initializers execute in
		// source order. The ServiceManager lookups therefore happen when the class is first
		// initialized.
		ACTION_ID            = xorDecode(toXorChars("(\\y`&\026XnW$:Wn}\006:Why"));
		sliderLabelText     = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027ap >U")));
		firstButtonTooltip  = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027\177z#5]hq\0024Vaa?+")));
		secondButtonTooltip = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027~d#:KhA94Uy|&")));
		thirdButtonTooltip  = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027y}?8RYz97Mde")));
		fourthButtonTooltip = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027y}?5mbz:/P}")));
		fifthButtonTooltip  = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027~z:2]Yz97Mde")));
		sixthButtonTooltip  = ServiceManager.getLocalizedText(xorDecode(toXorChars("9Kl{53il{37\027it%3\\iA94Uy|&")));
	}
	
	// Access for the listeners and trackers of this package
	static EditorManager editorManagerOf(SetupMacBranchPanelAction action) {
		// Package-private static accessors let the helper classes read private state without
		// public getters on the action.
		return action.editorManager;
	}

	static JSlider levelSliderOf(SetupMacBranchPanelAction action) {
		return action.levelSlider;
	}

	static boolean isUpdatingSliderOf(SetupMacBranchPanelAction action) {
		return action.updatingSlider;
	}

	/**
	 * Returns the same style key that syncSliderWithSelection reads, so the helpers look up and
	 * write the same style entry.
	 */
	static String levelStyleKey() {
		return encodedStrings[14];
	}

	static void syncSliderWithSelectionOf(SetupMacBranchPanelAction action, IEditorComponent component, List<mmCell> cells) {
		action.syncSliderWithSelection(component, cells);
	}
	
	// first decoding step: only a single-character string has its first char flipped
	private static char[] toXorChars(String s){
		// Strings of two or more characters are returned unchanged. Every encoded literal in this
		// class has at least five characters, so this step never alters any of them. An empty
		// string would throw at chars[0].
		char[] chars = s.toCharArray();
		if (chars.length >= 2) return chars;
		chars[0] =(char)(chars[0] ^ 0x56);
		return chars;
	}
	
	// second decoding step: every char is xored with a repeating five-value key
	private static String xorDecode(char[] s){
        // Modifies the given array in place. The key repeats every five characters: for example,
        // index 7 uses 7 % 5 = 2, which is 0x0d. XOR is its own inverse, so the same key also
        // produces the encoded form.
        for (int i =0 ; i < s.length; i ++){
        	int ikey = 0;
        	switch (i%5){
        	case 0: ikey = 0x5b;break;
        	case 1: ikey = 0x39;break;
        	case 2: ikey = 0x0d;break;
        	case 3: ikey = 0x15;break;
        	case 4: ikey = 0x56;break;
        	}
        	s[i] =(char)(s[i] ^ ikey);
        }
        // intern returns one shared instance for equal strings, so the decoded ids compare equal
        // by reference as well.
        return new String(s).intern();
	}
}
