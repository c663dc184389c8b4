/*
 * Builds the section of a formatting panel that offers font, connector and fill colour buttons for
 * whatever is selected in the current mind-map editor. The three ColorButton instances are created
 * once in the constructor and reused. Each runAction call, given a target JComponent, asks the
 * selection predicates which rows apply and adds a fresh vertical panel holding only those rows.
 * Every predicate re-reads the current editor's selection through getEditorComponent, so the rows
 * match the selection at the moment runAction runs. String constants are stored masked and
 * recovered at class initialisation by decodeChars followed by decodeString.
 */
package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.mxgraph.mindmap.model.mmBranchBoxCell;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.mindmap.model.mmFloatingTextCell;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.mindmap.model.mmFlowConnectorCell;
import com.mxgraph.mindmap.model.mmRelationshipCell;
import com.callavo.apollo.ui.core.win.font.ApplicationFont;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.ui.CommonActions;
import com.callavo.pascal.guielements.toolbar.components.ColorButton;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.osgi.framework.BundleContext;

public class SetupMacColoursPanelAction extends AbstractAction
{
	/** The action id */
	public static final String ACTION_ID = decodeString(decodeChars("&G/\006\033\030C80\0049M.\001\030\005C5\026\007"));
	
	/** The layout constraint. */
	private static final String centreConstraint = decodeString(decodeChars("\026G5\007\016'"));
	
	/** The branch colour label text. */
	private static final String branchColourLabelText = ServiceManager.getLocalizedText(decodeString(decodeChars("6M7\034\036'Q\013\022\0050Nu\021\0314L8\033(:N4\006\031")));
	
	/** The fill label text. */
	private static final String fillLabelText = ServiceManager.getLocalizedText(decodeString(decodeChars("6M7\034\036'Q\013\022\0050Nu\025\0029N")));
	
	/** The font colour label text. */
	private static final String fontColourLabelText = ServiceManager.getLocalizedText(decodeString(decodeChars("6M7\034\036'Q\013\022\0050Nu\025\004;V\030\034\007:W)")));
	
	/** The connector colour label text. */
	private static final String connectorColourLabelText = ServiceManager.getLocalizedText(decodeString(decodeChars("6M7\034\036'Q\013\022\0050Nu\020\004;L>\020\037:P\030\034\007:W)")));
	
	/** The flow colour label text. */
	private static final String flowColourLabelText = ServiceManager.getLocalizedText(decodeString(decodeChars("6M7\034\036'Q\013\022\0050Nu\025\007:U\030\034\007:W)")));
	
	/** The label colour. */
	private static final Color labelColour = Color.decode(decodeString(decodeChars("v\024\031E)c`")));
	
	/** The editor manager. */
	private final transient EditorManager editorManager;
	/**
	 * Created once by initButtons and moved into each new panel by runAction; Swing allows a
	 * component only one parent, so adding a button to a new panel detaches it from the previous
	 * one.
	 */
	private ColorButton fontColourButton;
	private ColorButton branchColourButton;
	private ColorButton fillColourButton;
	
	/**
	 * Instantiates a new setup mac colours panel action.
	 *
	 * @param bundleContext the bundle context
	 * @param editorManager the editor manager
	 */
	public SetupMacColoursPanelAction(final BundleContext bundleContext, final EditorManager editorManager)
	{
		this.editorManager = editorManager;
		// The buttons are built before the editor listener and service tracker are given this
		// action, so the button fields are already set when either of them is constructed.
		initButtons();
		this.editorManager.addEditorListener(new ColoursEditorListener(this));
		new ColoursServiceTracker(this, bundleContext);
	}
	
	private final void initButtons() {
		// All three buttons get identical styling: black foreground, no keyboard focus and a hand
		// cursor. Each button differs only in its chooser action id and in its item listener.
		this.fontColourButton = new ColorButton(CommonActions.SHOW_FONT_COLOR_CHOOSER, ServiceManager.getActionManager());
		this.fontColourButton.setForeground(Color.BLACK);
		this.fontColourButton.setFocusable(false);
		this.fontColourButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.fontColourButton.addItemListener(new FontColourItemListener(this));
		
		this.branchColourButton = new ColorButton(CommonActions.SHOW_BRANCH_COLOR_CHOOSER, ServiceManager.getActionManager());
		this.branchColourButton.setForeground(Color.BLACK);
		this.branchColourButton.setFocusable(false);
		this.branchColourButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.branchColourButton.addItemListener(new BranchColourItemListener(this));
		
		this.fillColourButton = new ColorButton(CommonActions.SHOW_FILL_COLOR_CHOOSER, ServiceManager.getActionManager());
		this.fillColourButton.setForeground(Color.BLACK);
		this.fillColourButton.setFocusable(false);
		this.fillColourButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.fillColourButton.addItemListener(new FillColourItemListener(this));
		
		// Each button is registered with the shared PropertyHandler under the property key
		// matching its role: font colour, branch colour or fill.
		PropertyHandler.getInstance().registerComponent(PropertyConstants.FONT_COLOR, this.fontColourButton);
		PropertyHandler.getInstance().registerComponent(PropertyConstants.BRANCH_COLOR, this.branchColourButton);
		PropertyHandler.getInstance().registerComponent(PropertyConstants.FILL, this.fillColourButton);
	}
	
	/**
	 * Any exception from the lookup is swallowed and turned into null. Every selection predicate
	 * treats null as no selection and returns false, so runAction then adds an empty panel.
	 */
	private final IEditorComponent getEditorComponent(){
		try {
			return ServiceManager.getEditorManager().getCurrentEditorComponent();
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Always true; the package's listeners and trackers reach it through isAvailableFor.
	 */
	private boolean isAvailable() {
		return true;
	}

	@Override
	public String getId() {
		return ACTION_ID;
	}

	@Override
	public void runAction(Object... arguments) {
		// Acts only when exactly one argument is passed and it is a JComponent; any other call
		// returns without side effects.
		if (arguments.length == 1 && arguments[0] instanceof JComponent) {
			final JComponent component = (JComponent)arguments[0];
			
			JPanel colourActionPanel = new JPanel();
			colourActionPanel.setOpaque(false);
			colourActionPanel.setLayout(new BoxLayout(colourActionPanel, BoxLayout.Y_AXIS));
			
			// The font row appears for any selection made up only of the mind-map cell kinds that
			// isSelectionOfMindmapCells accepts.
			if (isSelectionOfMindmapCells()) {
				JPanel fontColourPanel = new JPanel();
				fontColourPanel.setOpaque(false);
				fontColourPanel.setLayout(new BorderLayout());
				fontColourPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				JPanel fontColourButtonPanel = new JPanel();
				fontColourButtonPanel.setOpaque(false);
				fontColourButtonPanel.setLayout(new BoxLayout(fontColourButtonPanel, BoxLayout.X_AXIS));
				
				JLabel fontColourLabel = new JLabel(fontColourLabelText);
				fontColourLabel.setFont(ApplicationFont.getRegularFont(Font.PLAIN, 12.0f));
				fontColourLabel.setForeground(labelColour);
				fontColourLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
				
				fontColourButtonPanel.add(this.fontColourButton);
				fontColourButtonPanel.add(fontColourLabel);
				
				fontColourPanel.add(fontColourButtonPanel, centreConstraint);
				
				colourActionPanel.add(fontColourPanel);
			}
			
			// The connector row shares branchColourButton whichever label it shows; only the label
			// text depends on the selection.
			if (isSelectionOfLinkCells()) {
				JPanel connectorColourPanel = new JPanel();
				connectorColourPanel.setOpaque(false);
				connectorColourPanel.setLayout(new BorderLayout());
				connectorColourPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				JPanel connectorColourButtonPanel = new JPanel();
				connectorColourButtonPanel.setOpaque(false);
				connectorColourButtonPanel.setLayout(new BoxLayout(connectorColourButtonPanel, BoxLayout.X_AXIS));
				
				// Relationship text wins over flow text, and branch text is the fallback. For
				// example, a selection of one relationship cell passes the mind-map, link and
				// relationship checks, so it gets the font row plus a connector row with the
				// connector label and no fill row.
				String labelText = branchColourLabelText;
				if (isSelectionOfRelationshipCells())
					labelText = connectorColourLabelText;
				else if (isSelectionOfFlowCells())
					labelText = flowColourLabelText;
				
				JLabel connectorColourLabel = new JLabel(labelText);
				connectorColourLabel.setFont(ApplicationFont.getRegularFont(Font.PLAIN, 12.0f));
				connectorColourLabel.setForeground(labelColour);
				connectorColourLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
				
				connectorColourButtonPanel.add(this.branchColourButton);
				connectorColourButtonPanel.add(connectorColourLabel);
				
				connectorColourPanel.add(connectorColourButtonPanel, centreConstraint);
				
				colourActionPanel.add(connectorColourPanel);
			}
			
			// The fill row appears only when every selected branch has a box branch, or when the
			// selection holds only box, floating text or flow cells.
			if (isSelectionOfBoxedBranchCells()) {
				JPanel fillColourPanel = new JPanel();
				fillColourPanel.setOpaque(false);
				fillColourPanel.setLayout(new BorderLayout());
				fillColourPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
				
				JPanel fillColourButtonPanel = new JPanel();
				fillColourButtonPanel.setOpaque(false);
				fillColourButtonPanel.setLayout(new BoxLayout(fillColourButtonPanel, BoxLayout.X_AXIS));
				
				JLabel fillColourLabel = new JLabel(fillLabelText);
				fillColourLabel.setFont(ApplicationFont.getRegularFont(Font.PLAIN, 12.0f));
				fillColourLabel.setForeground(labelColour);
				fillColourLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
				
				fillColourButtonPanel.add(this.fillColourButton);
				fillColourButtonPanel.add(fillColourLabel);
				
				fillColourPanel.add(fillColourButtonPanel, centreConstraint);
				
				colourActionPanel.add(fillColourPanel);
			}
			
			// The outer panel is added even when no row was added, so the target may receive an
			// empty panel.
			component.add(colourActionPanel);
		}
	}
	
	/**
	 * Does nothing; the rows depend only on the selection read during runAction.
	 */
	@Override
	public void systemStateChanged(ISystemState systemState) {
	}
	
	
	/**
	 * Checks if is selection of mindmap cells.
	 *
	 * @return true, if is selection of mindmap cells
	 */
	private final boolean isSelectionOfMindmapCells() {
		// True only for a non-empty selection in which every cell is a branch, floating idea,
		// floating text, relationship, flow connector or flow cell. A single other cell, or an
		// empty or null selection, gives false.
		IEditorComponent editor = getEditorComponent();
		
		if (editor != null) {
			
			Object[] selectedCells = editor.getGraphComponent().getGraph().getSelectionCells();
			
			if (selectedCells != null && selectedCells.length > 0) {
				for (Object cell : selectedCells)
					if (!(cell instanceof mmBranchCell) &&
							((!(cell instanceof mmFloatingIdeaCell)) && (!(cell instanceof mmFloatingTextCell))) &&
							!(cell instanceof mmRelationshipCell) &&
							!(cell instanceof mmFlowConnectorCell) &&
							!(cell instanceof mmFlowCell)
							)
						return false;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks if is selection of link cells.
	 *
	 * @return true, if is selection of link cells
	 */
	private final boolean isSelectionOfLinkCells() {
		// Accepts the same kinds as isSelectionOfMindmapCells except floating idea cells. For
		// example, a selection of a branch plus a floating idea gets the font row but no connector
		// row.
		IEditorComponent editor = getEditorComponent();
		
		if (editor != null) {
			
			Object[] selectedCells = editor.getGraphComponent().getGraph().getSelectionCells();
			
			if (selectedCells != null && selectedCells.length > 0) {
				for (Object cell : selectedCells)
					if (!(cell instanceof mmBranchCell) &&
							!(cell instanceof mmRelationshipCell) &&
							!(cell instanceof mmFlowConnectorCell) &&
							!(cell instanceof mmFlowCell) &&
							!(cell instanceof mmFloatingTextCell)
							)
						return false;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks if is selection of relationship cells.
	 *
	 * @return true, if is selection of relationship cells
	 */
	private final boolean isSelectionOfRelationshipCells() {
		// True only when every selected cell is a relationship or flow connector cell.
		IEditorComponent editor = getEditorComponent();
		
		if (editor != null) {
			
			Object[] selectedCells = editor.getGraphComponent().getGraph().getSelectionCells();
			
			if (selectedCells != null && selectedCells.length > 0) {
				for (Object cell : selectedCells)
					if (!(cell instanceof mmRelationshipCell) &&
							!(cell instanceof mmFlowConnectorCell))
						return false;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks if is selection of flow cells.
	 *
	 * @return true, if is selection of flow cells
	 */
	private final boolean isSelectionOfFlowCells() {
		// True only when every selected cell is a flow or floating text cell.
		IEditorComponent editor = getEditorComponent();
		
		if (editor != null) {
			
			Object[] selectedCells = editor.getGraphComponent().getGraph().getSelectionCells();
			
			if (selectedCells != null && selectedCells.length > 0) {
				for (Object cell : selectedCells)
					if (!(cell instanceof mmFlowCell) &&
							!(cell instanceof mmFloatingTextCell)
							)
						return false;
				return true;
			}
			
		}
		
		return false;
	}
	
	/**
	 * Checks if is selection of boxed branch cells.
	 *
	 * @return true, if is selection of boxed branch cells
	 */
	private final boolean isSelectionOfBoxedBranchCells() {
		IEditorComponent editor = getEditorComponent();
		
		if (editor != null) {
			
			Object[] selectedCells = editor.getGraphComponent().getGraph().getSelectionCells();
			if (selectedCells == null || selectedCells.length == 0)
				return false;
			
			for (Object cell : selectedCells) {
				// A branch cell counts only when getBoxBranch returns non-null. Box, floating text
				// and flow cells are accepted as they are, and any other cell rejects the whole
				// selection.
				if (cell instanceof mmBranchCell) {
					if (((mmBranchCell)cell).getBoxBranch() == null)
						return false;
				} else if (
						!(cell instanceof mmBranchBoxCell) &&
						!(cell instanceof mmFloatingTextCell) &&
						!(cell instanceof mmFlowCell)
					)
					return false;
			}
			return true;
		}
		
		return false;
	}

	// Access for the listeners and trackers of this package
	static void changeStateOf(SetupMacColoursPanelAction action, boolean state) {
		action.changeState(state);
	}

	static void updateStateOf(SetupMacColoursPanelAction action, boolean state) {
		action.changeState(state);
	}

	static boolean isAvailableFor(SetupMacColoursPanelAction action) {
		return action.isAvailable();
	}

	static void applyStateOf(SetupMacColoursPanelAction action, boolean state) {
		action.changeState(state);
	}

	static IEditorComponent editorComponentOf(SetupMacColoursPanelAction action) {
		return action.getEditorComponent();
	}

	/**
	 * First step of decoding a masked string constant.
	 */
	private static char[] decodeChars(String text) {
		// An array of two or more characters is returned untouched. A one-character array has its
		// character XORed with 0x6b in place before it is returned.
		char[] chars = text.toCharArray();
		char[] current = chars;
		int length;
		char[] result;
		do {
			length = current.length;
			result = chars;
			if (length >= 2) {
				return result;
			}
			chars = result;
			current = result;
		} while (length == 0);
		result = chars;
		current[0] ^= 0x6b;
		return result;
	}

	/**
	 * Second step of decoding a masked string constant.
	 */
	private static String decodeString(char[] chars) {
		// XORs each character in place with a key chosen by its index modulo 5 (85, 34, 91, 115,
		// 107 for remainders 0 to 4), then returns the interned string. For example, the character
		// at index 7 has remainder 2, so it is XORed with 91.
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int done;
		// The done flag alternates between the bounds check and a single XOR step. A one-character
		// input starts with done cleared, so its only character is XORed with key 85 on top of the
		// 0x6b mask from decodeChars.
		if (length <= 1) {
			done = 0;
		} else {
			done = 1;
		}
		while (true) {
			if (done != 0) {
				if (limit <= index) {
					return new String(buffer).intern();
				}
				done = 0;
				continue;
			}
			char[] target = buffer;
			int position = index;
			while (true) {
				char ch = target[position];
				int key;
				switch (index % 5) {
					case 0:
						key = 85;
						break;
					case 1:
						key = 34;
						break;
					case 2:
						key = 91;
						break;
					case 3:
						key = 115;
						break;
					default:
						key = 107;
						break;
				}
				target[position] = (char) (ch ^ key);
				index++;
				if (limit != 0) {
					done = 1;
					break;
				}
				target = buffer;
				position = limit;
			}
		}
	}
	
}
