/*
 * Adds a pair of conversion buttons to a supplied container whenever the current mind-map
 * selection consists only of branch cells. The two YosemiteButtons are built once, each wired to
 * its own action listener, and reused by every runAction call. Each call chooses a stacked or
 * side-by-side layout from the buttons' combined preferred widths. The ConvertServiceTracker
 * created in the constructor is kept as the SelectionSupport field. Labels and layout keys are
 * decoded from masked constants at class initialisation, using the same two-step scheme as the
 * colours action but with different keys.
 */
package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.callavo.apollo.ui.core.mac.YosemiteButton;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.pascal.services.editor.IEditorManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.osgi.framework.BundleContext;

public class SetupMacConvertPanelAction extends AbstractAction
{
	/** The action id. */
	public static final String ACTION_ID = decodeString(decodeChars("A\002kcZ\177\006|UE\\\021zd^b\006qsF"));
	
	/** The button constraints. */
	private static final String[] buttonConstraints = new String[]{decodeString(decodeChars("e\002lb")), decodeString(decodeChars("w\006lb"))};
	
	/**
	 * Both texts are looked up once, when the class is initialised, and then stay fixed.
	 */
	private static final String primaryButtonText = ServiceManager.getLocalizedText(decodeString(decodeChars("Q\010q`O@\023OwDW\0131bEt\013pw^[\011x_NW\006")));
	private static final String secondaryButtonText = ServiceManager.getLocalizedText(decodeString(decodeChars("Q\010q`O@\023OwDW\0131bEt\013pw^[\011xBOJ\023")));
	
	/** The editor manager. */
	private final transient EditorManager editorManager;
	
	/** The convert selection support. */
	private final transient SelectionSupport selectionSupport;
	
	// Buttons
	/** The primary button. */
	private YosemiteButton primaryButton;
	
	/** The secondary button. */
	private YosemiteButton secondaryButton;
	
	
	/**
	 * Instantiates a new setup mac convert panel action.
	 *
	 * @param bundleContext the bundle context
	 * @param editorManager the editor manager
	 */
	public SetupMacConvertPanelAction(final BundleContext bundleContext, EditorManager editorManager)
	{
		this.editorManager = editorManager;
		// The buttons exist before the editor listener and tracker are constructed with this
		// action.
		this.initButtons();
		this.editorManager.addEditorListener(new ConvertEditorListener(this));
		this.selectionSupport = new ConvertServiceTracker(this, bundleContext);
	}
	
	/**
	 * Inits the buttons.
	 */
	private final void initButtons(){
		this.primaryButton = new YosemiteButton(primaryButtonText);
		this.primaryButton.addActionListener(new ConvertPrimaryButtonListener(this));
		
		this.secondaryButton = new YosemiteButton(secondaryButtonText);
		this.secondaryButton.addActionListener(new ConvertSecondaryButtonListener(this));
	}

	private boolean isAvailable() {
		return true;
	}

	@Override
	public String getId() {
		return ACTION_ID;
	}

	@Override
	public void runAction(Object... arguments) {
		if (arguments.length == 1 && arguments[0] instanceof JComponent) {
			final JComponent component = (JComponent)arguments[0];

			// Nothing is added unless the selection is non-empty and every selected cell is a
			// branch cell.
			if (isSelectionOfBranchCells()) {
				JPanel convertPanel = new JPanel();
				convertPanel.setOpaque(false);
				
				// When the combined preferred width exceeds 250 the buttons are stacked. For
				// example, widths of 120 and 140 give 260, so each button goes on its own row;
				// widths of 100 and 120 give 220, so both share one BorderLayout row.
				if ((this.primaryButton.getPreferredSize().width + this.secondaryButton.getPreferredSize().width) > 250) {
					convertPanel.setLayout(new BoxLayout(convertPanel, BoxLayout.Y_AXIS));
					
					convertPanel.add(createButtonPanel(this.primaryButton));
					convertPanel.add(createButtonPanel(this.secondaryButton));
					
					component.add(convertPanel);
				} else {
					convertPanel.setLayout(new BorderLayout());
					
					convertPanel.add(createButtonPanel(this.primaryButton), buttonConstraints[0]);
					convertPanel.add(createButtonPanel(this.secondaryButton), buttonConstraints[1]);
					
					component.add(convertPanel);
				}
			}
		}
	}
	
	@Override
	public void systemStateChanged(ISystemState systemState) {
	}
	

	/**
	 * Creates the button panel.
	 *
	 * @param button the button
	 * @return the panel
	 */
	private final JPanel createButtonPanel(JButton button) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// The border gives 5 pixels above each button, 10 on each side and none below.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		
		buttonPanel.add(button);
		
		return buttonPanel;
	}

	
	/**
	 * Checks if is selection of branch cells.
	 *
	 * @return true, if is selection of branch cells
	 */
	private final boolean isSelectionOfBranchCells() {
		// Both the manager and its current editor component must be non-null before the selection
		// is read. An empty selection, or any cell that is not a branch cell, gives false.
		IEditorManager editorManager = ServiceManager.getEditorManager();
		
		if (editorManager != null && editorManager.getCurrentEditorComponent() != null){
		
			Object[] selectedCells = ServiceManager.getEditorManager().getCurrentEditorComponent().getGraphComponent().getGraph().getSelectionCells();
			if (selectedCells.length == 0)
				return false;
			
			for (Object cell : selectedCells)
				if (!(cell instanceof mmBranchCell))
					return false;
			return true;
		}
		
		return false;
	}

	// Access for the listeners and trackers of this package
	static void changeStateOf(SetupMacConvertPanelAction action, boolean state) {
		action.changeState(state);
	}

	static void updateStateOf(SetupMacConvertPanelAction action, boolean state) {
		action.changeState(state);
	}

	static boolean isAvailableFor(SetupMacConvertPanelAction action) {
		return action.isAvailable();
	}

	static void applyStateOf(SetupMacConvertPanelAction action, boolean state) {
		action.changeState(state);
	}

	/**
	 * First step of decoding a masked string constant.
	 */
	private static char[] decodeChars(String text) {
		// An array of two or more characters is returned untouched. A one-character array has its
		// character XORed with 0x2a in place.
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
		current[0] ^= 0x2a;
		return result;
	}

	/**
	 * Second step of decoding a masked string constant.
	 */
	private static String decodeString(char[] chars) {
		// XORs each character in place with a key chosen by its index modulo 5 (50, 103, 31, 22,
		// 42 for remainders 0 to 4), then returns the interned string. For example, index 5 has
		// remainder 0 and uses 50.
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int done;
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
						key = 50;
						break;
					case 1:
						key = 103;
						break;
					case 2:
						key = 31;
						break;
					case 3:
						key = 22;
						break;
					default:
						key = 42;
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
