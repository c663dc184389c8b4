/*
 * Builds a font-formatting panel (a font-name combo, two icon buttons, a font-size box, and a
 * color button with a label) and ties these controls to the shared PropertyHandler singleton. The
 * constructor creates and registers the controls once through initComponents, then adds an editor
 * listener whose trackingStarted subscribes to the same five property constants. runAction later
 * places those same instances inside nested panels in whatever JComponent the caller passes. Every
 * string constant, the action id included, is stored masked and unmasked at class load by passing
 * it through prepareChars and then decodeChars.
 */
package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.action.GlobalAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.callavo.apollo.ui.core.factory.CoreUIFactory;
import com.callavo.apollo.ui.core.mac.YosemiteButtonListPanel;
import com.callavo.apollo.ui.core.win.font.ApplicationFont;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.listeners.IPropertyHandlerListener;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.gaia.editor.listeners.PropertyListener;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.editor.resources.ResourceManager;
import com.callavo.pascal.guielements.toolbar.components.ColorButton;
import com.callavo.pascal.guielements.toolbar.section.formatting.AbstractFontNameBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.FontSizeBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.MacFontNameBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.osgi.framework.BundleContext;

/**
 * Setup font panel actions to provide options for fonts.  The font
 * components are registered with the PropertyHandler, and this class
 * is used to draw the GUI.
 */
public class SetupMacBrainstormFontPanelAction extends AbstractAction {

	/**
	 * Both inner button actions also return this id from getId, so their systemStateChanged
	 * handlers read the same state property.
	 */
	public static final String ACTION_ID = decodeChars(prepareChars("=\022[H\011\003\026L\177\013/\036AN\r!\005B{\026 \003\177\\\027+\033"));
	
	private static final String[] strings;
	
	static {
		// Eleven unmasked strings, read by fixed index in initComponents and runAction as icon
		// names, component names, client-property keys and values, button ids and layout
		// constraints.
		String[] values = new String[11];
		values[0] = decodeChars(prepareChars("(\030AI&,\030CYW>\031H"));
		values[1] = decodeChars(prepareChars("=\022[{\026 \003i\\\024'\033V"));
		values[2] = decodeChars(prepareChars("=\022[{\026 \003|T\003+"));
		values[3] = decodeChars(prepareChars("\0044@P\011!\031JS\r`\004FG\034\030\026]T\030 \003"));
		values[4] = decodeChars(prepareChars("=\032NQ\025"));
		values[5] = decodeChars(prepareChars("=\037@J?!\031[~\026\"\030]~\021!\030\\X\013"));
		values[6] = decodeChars(prepareChars("(\030AI&'\003NQ\020-Y_S\036"));
		values[7] = decodeChars(prepareChars("'\003NQ\020-"));
		values[8] = decodeChars(prepareChars("\0044@P\033!5@EW'\004|L\014/\005J"));
		values[9] = decodeChars(prepareChars(",\030CY"));
		values[10] = decodeChars(prepareChars("\r\022AI\034<"));
		strings = values;
	}
	
	//Listening to selection changes.   
	private final transient EditorManager editorManager; 
	private final transient SelectionSupport selectionSupport;
	
	/**
	 * These four controls are created once by initComponents, and every runAction call reuses the
	 * same instances.
	 */
	private AbstractFontNameBox fontNameBox; 
	private YosemiteButtonListPanel buttonPanel;
	private FontSizeBox fontSizeBox;
	private ColorButton colorButton;
	
	private static final String labelText = ServiceManager.getLocalizedText(decodeChars(prepareChars(",\005NT\027=\003@O\024\010\030AI)/\031JQW-\030CR\014<;N_\034\"")));
	private static final Color labelColor = Color.decode(decodeChars(prepareChars("mAm\013;x5")));
	
	/**
	 * Used as the minimum, maximum and preferred size of both icon buttons, so a layout can
	 * neither stretch nor shrink them.
	 */
	private static final Dimension buttonSize = new Dimension(35, 21);
	
	/**
	 * Creates Font Panel Actions
	 * 
	 * @param context The bundle containing the action.
	 */
	public SetupMacBrainstormFontPanelAction(final BundleContext context,
			EditorManager eMgr) {
		editorManager = eMgr;
		
		// The components are registered with PropertyHandler here, before the listener that
		// subscribes to their properties is added.
		initComponents();
		
		editorManager.addEditorListener(new IPropertyHandlerListener() {
			@Override
			public void listenerRemoved() {
			}
			
			@Override
			public void trackingStarted() {
				// These five constants match the registrations in initComponents; BOLD and ITALICS
				// are backed only by no-op listeners.
				PropertyHandler.getInstance().subscribe(PropertyConstants.FAMILY);
				PropertyHandler.getInstance().subscribe(PropertyConstants.SIZE);
				PropertyHandler.getInstance().subscribe(PropertyConstants.BOLD);
				PropertyHandler.getInstance().subscribe(PropertyConstants.ITALICS);
				PropertyHandler.getInstance().subscribe(PropertyConstants.FONT_COLOR);
			}
		});

		// An anonymous subclass with an empty body, built from the bundle context.
		selectionSupport = new SelectionSupport(context) {
		};
	}

	private final void initComponents() {

		fontNameBox = new MacFontNameBox(new Object[] {}, ServiceManager.getActionManager(), strings[1]);
		fontNameBox.putClientProperty(strings[3], strings[4]);
		fontNameBox.putClientProperty(strings[8], false);
		fontNameBox.setUI(CoreUIFactory.getComboBoxUI());
		// Each size keeps its width and gains 2 pixels of height; for example, a preferred 150x22
		// becomes 150x24. Setting all three keeps any layout from choosing a different height.
		fontNameBox.setMinimumSize(new Dimension(fontNameBox.getMinimumSize().width,fontNameBox.getMinimumSize().height + 2));
		fontNameBox.setMaximumSize(new Dimension(fontNameBox.getMaximumSize().width,fontNameBox.getMaximumSize().height + 2));
		fontNameBox.setPreferredSize(new Dimension(fontNameBox.getPreferredSize().width,fontNameBox.getPreferredSize().height + 2));
		
		buttonPanel = new YosemiteButtonListPanel();
		buttonPanel.addButton(ResourceManager.getImageIcon(strings[0]), new GlobalAction() {
			
			@Override
			public boolean isAvailable() {
				return true;
			}
			
			@Override
			public String getId() {
				return ACTION_ID;
			}
			
			@Override
			public void runAction(Object... params) {
			}

			@Override
			public void systemStateChanged(ISystemState state) {
				// The state property keyed by ACTION_ID is unboxed to a boolean, and setEnabled is
				// called only when that value differs from the current flag.
				boolean enabled = state.getProperty(getId());
				
				if(enabled != isEnabled()){
					setEnabled(enabled);
				}
			}
		}, strings[9]);
		
		buttonPanel.addButton(ResourceManager.getImageIcon(strings[6]), new GlobalAction() {
			
			@Override
			public boolean isAvailable() {
				return true;
			}
			
			@Override
			public String getId() {
				return ACTION_ID;
			}
			
			@Override
			public void runAction(Object... params) {
			}

			@Override
			public void systemStateChanged(ISystemState state) {
				boolean enabled = state.getProperty(getId());
				
				if(enabled != isEnabled()){
					setEnabled(enabled);
				}
			}
		}, strings[7]);
		
		// The buttons are looked up by the same id strings that were passed to addButton, so the
		// ids must stay identical in both places.
		buttonPanel.getButtonById(strings[9]).setMinimumSize(buttonSize);
		buttonPanel.getButtonById(strings[9]).setMaximumSize(buttonSize);
		buttonPanel.getButtonById(strings[9]).setPreferredSize(buttonSize);
		
		buttonPanel.getButtonById(strings[7]).setMinimumSize(buttonSize);
		buttonPanel.getButtonById(strings[7]).setMaximumSize(buttonSize);
		buttonPanel.getButtonById(strings[7]).setPreferredSize(buttonSize);
		
		fontSizeBox = new FontSizeBox(ServiceManager.getActionManager(), strings[2]);
		fontSizeBox.putClientProperty(strings[3], strings[4]);
		
		colorButton = new ColorButton(strings[5], ServiceManager.getActionManager());
		colorButton.setForeground(Color.BLACK);
		colorButton.setFocusable(false);
		colorButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		colorButton.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// ItemListener has no isEnabled or setEnabled, so these calls go to the enclosing
				// action's inherited methods; the action's enabled flag therefore follows whether
				// the color button is selected.
				boolean enabled = ((AbstractButton)e.getSource()).isSelected();
				
				if(enabled != isEnabled()){
					setEnabled(enabled);
				}
			}
		});
		
		//Register the components with PropertyHandler.
		PropertyHandler.getInstance().registerComponent(PropertyConstants.FAMILY, fontNameBox);
		PropertyHandler.getInstance().registerComponent(PropertyConstants.SIZE, fontSizeBox);
		PropertyHandler.getInstance().registerComponent(PropertyConstants.FONT_COLOR, colorButton);
		
		// BOLD gets a listener that ignores every change and always reports enabled, so the
		// property has a registered component without any visible control.
		PropertyHandler.getInstance().registerComponent(PropertyConstants.BOLD, new PropertyListener() {
			
			@Override
			public void setStyleLookupId(String styleId) {
			}
			
			@Override
			public void propertyRemoved() {
			}
			
			@Override
			public void propertyIsNotAvailable() {
			}
			
			@Override
			public void propertyChanged(Object value) {
			}
			
			@Override
			public boolean isEnabled() {
				return true;
			}
		});
		
		PropertyHandler.getInstance().registerComponent(PropertyConstants.ITALICS, new PropertyListener() {
			
			@Override
			public void setStyleLookupId(String styleId) {
			}
			
			@Override
			public void propertyRemoved() {
			}
			
			@Override
			public void propertyIsNotAvailable() {
			}
			
			@Override
			public void propertyChanged(Object value) {
			}
			
			@Override
			public boolean isEnabled() {
				return true;
			}
		});
	}

	private boolean isAvailable() {
		return true;
	}

	@Override
	public String getId() {
		return ACTION_ID;
	}

	@Override
	public void runAction(Object... params) {
		// The method acts only when it receives exactly one argument and that argument is a
		// JComponent; any other call returns without doing anything.
		if(params.length == 1 && params[0] instanceof JComponent){
			JComponent container = (JComponent) params[0];
		
			
			JPanel fontCombo = new JPanel();
			fontCombo.setOpaque(false);
			fontCombo.setLayout(new BorderLayout());
			fontCombo.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
		
			// strings[10] is used as the BorderLayout constraint here, in fontDecoration and in
			// colorHolder.
			fontCombo.add(fontNameBox, strings[10]);
		
		
			JPanel buttonHolder = new JPanel();
			buttonHolder.setOpaque(false);
			buttonHolder.setLayout(new BoxLayout(buttonHolder,BoxLayout.X_AXIS));
			buttonHolder.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
			// The button strip is fixed at 80x35 in all three sizes, and its top border of 6 sets
			// it slightly below the size box.
			buttonHolder.setMinimumSize(new Dimension(80, 35));
			buttonHolder.setMaximumSize(new Dimension(80, 35));
			buttonHolder.setPreferredSize(new Dimension(80, 35));
			// These are the same field instances on every call, and Swing removes a component from
			// its old parent when it is added to a new one, so a repeated runAction moves the
			// controls into the newest layout.
			buttonHolder.add(buttonPanel);
		
			JPanel fontSize = new JPanel();
			fontSize.setOpaque(false);
			fontSize.setLayout(new BoxLayout(fontSize,BoxLayout.X_AXIS));
			fontSize.add(fontSizeBox);

		
			JPanel controlPanel = new JPanel();
			controlPanel.setOpaque(false);
			controlPanel.setLayout(new BoxLayout(controlPanel,BoxLayout.X_AXIS));
			controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
			controlPanel.add(buttonHolder);
			controlPanel.add(fontSize);
		
			JPanel fontDecoration = new JPanel();
			fontDecoration.setOpaque(false);
			fontDecoration.setLayout(new BorderLayout());
			fontDecoration.add(controlPanel, strings[10]);
		
			JPanel colorPanel = new JPanel();
			colorPanel.setOpaque(false);
			colorPanel.setLayout(new BoxLayout(colorPanel,BoxLayout.X_AXIS));
			JLabel colorLabel = new JLabel(labelText);
			colorLabel.setFont(ApplicationFont.getRegularFont(Font.PLAIN, 12f));
			colorLabel.setForeground(labelColor);
			colorLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
			colorPanel.add(colorButton);
			colorPanel.add(colorLabel);
		
			JPanel colorHolder = new JPanel();
			colorHolder.setOpaque(false);
			colorHolder.setLayout(new BorderLayout());
			colorHolder.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
			colorHolder.add(colorPanel, strings[10]);
		
		
			JPanel combinedPanel = new JPanel();
			combinedPanel.setOpaque(false);
			// The controls are stacked top to bottom: font name, then buttons with the size box,
			// then the color button with its label.
			combinedPanel.setLayout(new BoxLayout(combinedPanel,BoxLayout.Y_AXIS));
			combinedPanel.add(fontCombo);
			combinedPanel.add(fontDecoration);
			combinedPanel.add(colorHolder);
		
			container.add(combinedPanel);
		}
	}
	
	/**
	 * This action ignores state changes; only the two inner button actions react to them.
	 */
	@Override
	public void systemStateChanged(ISystemState state) {
	}

	// Stored strings are masked; single-character ones get an extra XOR first.
	private static char[] prepareChars(String s) {
		// toCharArray returns a new array, so the in-place XORs here and in decodeChars leave the
		// string literal unchanged.
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			// This step applies only to one-character input. Combined with decodeChars' index-0
			// key of 78, such a character ends up XORed with 78 ^ 0x79 = 0x37, which is 55.
			chars[0] ^= 0x79;
		}
		return chars;
	}

	// Unmasks each character with a repeating five-value XOR key.
	private static String decodeChars(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters: index 7 gives 7 % 5 = 2, so key 47, and index
			// 5 falls back to key 78.
			switch (index % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 119;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 121;
					break;
			}
			// The array is overwritten in place. Because XOR is its own inverse, applying the same
			// key to the output would restore the masked form.
			chars[index] = (char) (chars[index] ^ key);
		}
		// intern returns the canonical instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
}
