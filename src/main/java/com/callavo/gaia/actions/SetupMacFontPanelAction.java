/*
 * Builds a formatting panel with a font family box, font size box, size step buttons and four
 * alignment buttons, and attaches it to a component passed to runAction. The constructor creates
 * the controls once through initControls and registers them with the shared PropertyHandler under
 * the family, size, bold, italics and alignment properties, so later property changes can reach
 * them. It also registers an editor listener and creates selection support bound to this action.
 * The action id, button ids, icon resource names and layout constraints are held as encoded
 * literals and turned into text in the static initializer by toXorChars and then decodeString,
 * before any instance exists. Package-level static accessors give the helper handler and listener
 * classes access to the icons, button containers and state setters.
 */
package com.callavo.gaia.actions;

import com.buzanonline.chaos.action.AbstractAction;
import com.buzanonline.chaos.systemstate.ISystemState;
import com.callavo.apollo.ui.core.factory.CoreUIFactory;
import com.callavo.apollo.ui.core.mac.YosemiteButtonGroup;
import com.callavo.apollo.ui.core.mac.YosemiteButtonListPanel;
import com.callavo.gaia.editor.EditorManager;
import com.callavo.gaia.editor.actionsupport.SelectionSupport;
import com.callavo.gaia.editor.listeners.PropertyHandler;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.editor.resources.ResourceManager;
import com.callavo.pascal.guielements.toolbar.section.formatting.AbstractFontNameBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.FontSizeBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.MacFontNameBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.PropertyConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.osgi.framework.BundleContext;

/**
 * Action that builds the Mac font formatting panel.
 */
public class SetupMacFontPanelAction extends AbstractAction {
    
    /** The Constant ACTION_ID. */
    public static final String ACTION_ID;
    
    /** The Constant buttonSize. */
    private static final Dimension buttonSize = new Dimension(35, 21);
    
    /** The Constant alignLeftIcon. */
    private static final ImageIcon alignLeftIcon;
    
    /** The Constant boldIcon. */
    private static final ImageIcon boldIcon;
    
    /** The Constant alignCenterIcon. */
    private static final ImageIcon alignCenterIcon;
    
    /** The Constant italicIcon. */
    private static final ImageIcon italicIcon;
    
    /** The Constant alignRightIcon. */
    private static final ImageIcon alignRightIcon;
    
    /** The Constant underlineIcon. */
    private static final ImageIcon underlineIcon;
    
    /** The Constant alignJustifyIcon. */
    private static final ImageIcon alignJustifyIcon;
    
    /** The Constant colorIcon. */
    private static final ImageIcon colorIcon;
    
    /** The font name box. */
    private AbstractFontNameBox fontNameBox;
    
    /** The button list panel. */
    private YosemiteButtonListPanel buttonListPanel;
    
    /** The font size box. */
    private FontSizeBox fontSizeBox;
    
    /** The alignment button group. */
    private YosemiteButtonGroup alignmentButtonGroup;
    
    /** The editor manager. */
    private final transient EditorManager editorManager;
    
    /** The selection support. */
    private final transient SelectionSupport selectionSupport;
    
    static {
        // The twelve decoded strings are collected in a local array and only then published to
        // encodedStrings. By index: 0 is the constraint for every BorderLayout add in runAction, 1
        // and 3 are icon resource names for the size step buttons, 10 and 5 are the ids of those
        // buttons, 4, 7, 9 and 2 are the alignment button ids, and 11 with 8 and 6 with false are
        // client property pairs.
        String[] strings = new String[12];
        ACTION_ID = decodeString(toXorChars("q.\007\\`O*\020o\177l?#H~g'"));
        strings[0] = decodeString(toXorChars("A.\035]up"));
        strings[1] = decodeString(toXorChars("d$\035]Oq\"\011LOw;]Y~e"));
        strings[2] = decodeString(toXorChars("c'\032N~H>\000]yd2"));
        strings[3] = decodeString(toXorChars("d$\035]Oq\"\011LOf$\004G>r%\024"));
        strings[4] = decodeString(toXorChars("c'\032N~N.\025]"));
        strings[5] = decodeString(toXorChars("d$\035]Ck1\026m\177u%"));
        strings[6] = decodeString(toXorChars("H\010\034Drm\011\034Q>k8 Xec9\026"));
        strings[7] = decodeString(toXorChars("c'\032N~A.\035]up"));
        strings[8] = decodeString(toXorChars("q&\022E|"));
        strings[9] = decodeString(toXorChars("c'\032N~P\"\024Ad"));
        strings[10] = decodeString(toXorChars("d$\035]Ck1\026|`"));
        strings[11] = decodeString(toXorChars("H\010\034D`m%\026Gd,8\032SuT*\001@ql?"));
        encodedStrings = strings;
        // Icons are loaded once, when the class initialises, and are shared by every instance of
        // the action; the alignment icons go into the alignment group, and the others are reached
        // only through the static getters below.
        alignLeftIcon = ResourceManager.getImageIcon(decodeString(toXorChars("c'\032N~]'\026Od,;\035N")));
        boldIcon = ResourceManager.getImageIcon(decodeString(toXorChars("d$\035]O`$\037M>r%\024")));
        alignCenterIcon = ResourceManager.getImageIcon(decodeString(toXorChars("c'\032N~](\026Gdg9]Y~e")));
        italicIcon = ResourceManager.getImageIcon(decodeString(toXorChars("d$\035]Ok?\022Eyae\003Gw")));
        alignRightIcon = ResourceManager.getImageIcon(decodeString(toXorChars("c'\032N~]9\032Nxve\003Gw")));
        underlineIcon = ResourceManager.getImageIcon(decodeString(toXorChars("d$\035]Ow%\027Lbn\"\035L>r%\024")));
        alignJustifyIcon = ResourceManager.getImageIcon(decodeString(toXorChars("c'\032N~]!\006Zdk-\n\007`l,")));
        colorIcon = ResourceManager.getImageIcon(decodeString(toXorChars("d$\035]Oa$\037Fb,;\035N")));
}
    
    /** The encoded strings. */
    private static final String[] encodedStrings;
    
    /**
     * Instantiates a new font panel action.
     *
     * @param bundleContext the bundle context
     * @param manager the manager
     */
    public SetupMacFontPanelAction(final BundleContext bundleContext, final EditorManager manager) {
        
        // The manager is stored before the listener is registered because the registration goes
        // through this field.
        this.editorManager = manager;
        
        // Initialise the actions controls etc
        initControls();
        
        // The listener receives this before the constructor finishes, so selectionSupport is still
        // null at that moment.
        this.editorManager.addEditorListener(new EditorChangeListener(this));
        
        // The selection support is created last and also receives this action and the bundle
        // context.
        this.selectionSupport = new SelectionSupportImpl(this, bundleContext);
    }
    
    /**
     * Inits the controls.
     */
    private final void initControls() {
        
        // Font Name
        this.fontNameBox = new MacFontNameBox(new Object[0], ServiceManager.getActionManager());
        
        // The same key and value pair is put on fontSizeBox further down, so both boxes carry it;
        // the second property is set to false only on the font name box.
        this.fontNameBox.putClientProperty(encodedStrings[11], encodedStrings[8]);
        this.fontNameBox.putClientProperty(encodedStrings[6], Boolean.FALSE) ;
                
        // Apply the core combo box UI
        this.fontNameBox.setUI(CoreUIFactory.getComboBoxUI());
        
        // Two pixels taller than the current sizes
        this.fontNameBox.setMinimumSize(new Dimension(this.fontNameBox.getMinimumSize().width, this.fontNameBox.getMinimumSize().height + 2));
        // Only the height grows by two while the width is kept, so a preferred size of 120 by 20
        // becomes 120 by 22.
        this.fontNameBox.setMaximumSize(new Dimension(this.fontNameBox.getMaximumSize().width, this.fontNameBox.getMaximumSize().height + 2));
        this.fontNameBox.setPreferredSize(new Dimension(this.fontNameBox.getPreferredSize().width, this.fontNameBox.getPreferredSize().height + 2));
        
        // Font up and down
        this.buttonListPanel = new YosemiteButtonListPanel();
        // The last argument is the id that getButtonById looks up below, so the id passed here and
        // the ids used in those lookups must match.
        this.buttonListPanel.addButton(ResourceManager.getImageIcon(encodedStrings[1]), new FontSizeUpHandler(this), encodedStrings[10]);
        this.buttonListPanel.addButton(ResourceManager.getImageIcon(encodedStrings[3]), new FontSizeDownHandler(this), encodedStrings[5]);
        // Each step button gets the same minimum, maximum and preferred size of 35 by 21, so the
        // two buttons together take 70 pixels and fit inside the 80-pixel-wide holder built in
        // runAction.
        this.buttonListPanel.getButtonById(encodedStrings[10]).setMinimumSize(buttonSize);
        this.buttonListPanel.getButtonById(encodedStrings[10]).setMaximumSize(buttonSize);
        this.buttonListPanel.getButtonById(encodedStrings[10]).setPreferredSize(buttonSize);
        this.buttonListPanel.getButtonById(encodedStrings[5]).setMinimumSize(buttonSize);
        this.buttonListPanel.getButtonById(encodedStrings[5]).setMaximumSize(buttonSize);
        this.buttonListPanel.getButtonById(encodedStrings[5]).setPreferredSize(buttonSize);
        
        
        // Font Size
        this.fontSizeBox = new FontSizeBox(ServiceManager.getActionManager());
       
        // Only the client property pair is applied to the size box; it keeps its own UI and sizes.
        this.fontSizeBox.putClientProperty(encodedStrings[11], encodedStrings[8]);
        
        // Buttons are added in the order left, center, right, justify, and each handler keeps a
        // reference to this action.
        this.alignmentButtonGroup = new YosemiteButtonGroup();
        this.alignmentButtonGroup.addButton(alignLeftIcon, new  AlignLeftHandler(this) , encodedStrings[4]);
        this.alignmentButtonGroup.addButton(alignCenterIcon, new  AlignCenterHandler(this) , encodedStrings[7]);
        this.alignmentButtonGroup.addButton(alignRightIcon, new  AlignRightHandler(this) , encodedStrings[9]);
        this.alignmentButtonGroup.addButton(alignJustifyIcon, new  AlignJustifyHandler(this) , encodedStrings[2]);

        // References are fetched here so their heights can be fixed and so they can be handed to
        // the alignment listener at the end of this method.
        final JButton alignLeft = this.alignmentButtonGroup.getButtonById(encodedStrings[4]);
        final JButton alignCenter = this.alignmentButtonGroup.getButtonById(encodedStrings[7]);
        final JButton alignRight = this.alignmentButtonGroup.getButtonById(encodedStrings[9]);
        final JButton alignJustify = this.alignmentButtonGroup.getButtonById(encodedStrings[2]);
        

        // Each alignment button keeps its own widths while its minimum, maximum and preferred
        // heights are all set to buttonSize.height, which is 21.
        alignLeft.setMinimumSize(new Dimension(alignLeft.getMinimumSize().width, buttonSize.height));
        alignLeft.setMaximumSize(new Dimension(alignLeft.getMaximumSize().width, buttonSize.height));
        alignLeft.setPreferredSize(new Dimension(alignLeft.getPreferredSize().width, buttonSize.height));
        
        alignCenter.setMinimumSize(new Dimension(alignCenter.getMinimumSize().width, buttonSize.height));
        alignCenter.setMaximumSize(new Dimension(alignCenter.getMaximumSize().width, buttonSize.height));
        alignCenter.setPreferredSize(new Dimension(alignCenter.getPreferredSize().width, buttonSize.height));
        
        alignRight.setMinimumSize(new Dimension(alignRight.getMinimumSize().width, buttonSize.height));
        alignRight.setMaximumSize(new Dimension(alignRight.getMaximumSize().width, buttonSize.height));
        alignRight.setPreferredSize(new Dimension(alignRight.getPreferredSize().width, buttonSize.height));
        
        alignJustify.setMinimumSize(new Dimension(alignJustify.getMinimumSize().width, buttonSize.height));
        alignJustify.setMaximumSize(new Dimension(alignJustify.getMaximumSize().width, buttonSize.height));
        alignJustify.setPreferredSize(new Dimension(alignJustify.getPreferredSize().width, buttonSize.height));
        
        // The group is given a height of 32, taller than its 21-pixel buttons, and its width is
        // taken from its current preferred width; its maximum size is left as it is.
        this.alignmentButtonGroup.setMinimumSize(new Dimension(this.alignmentButtonGroup.getPreferredSize().width, 32));
        this.alignmentButtonGroup.setPreferredSize(new Dimension(this.alignmentButtonGroup.getPreferredSize().width, 32));
        
        
        
        // Finally register the components with the property handler
        PropertyHandler.getInstance().registerComponent(PropertyConstants.FAMILY, this.fontNameBox);
        // The two boxes are registered directly, while bold, italics and alignment go through
        // listener objects that hold this action.
        PropertyHandler.getInstance().registerComponent(PropertyConstants.SIZE, this.fontSizeBox);
        PropertyHandler.getInstance().registerComponent(PropertyConstants.BOLD, new BoldPropertyListener(this));
        PropertyHandler.getInstance().registerComponent(PropertyConstants.ITALICS, new ItalicsPropertyListener(this));
        // The listener receives the four buttons in the same order in which they were added to the
        // group.
        PropertyHandler.getInstance().registerComponent(PropertyConstants.ALIGNMENT, new AlignmentPropertyListener(this, alignLeft, alignCenter, alignRight, alignJustify));
    }
    
    /**
     * Checks if the panel controls are enabled.
     *
     * @return always true
     */
    private boolean isPanelEnabled() {
        // The result is a constant, so isActionEnabled reports every action as enabled.
        return true;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.buzanonline.chaos.action.AbstractAction#getId()
     */
    public String getId() {
        // The id is the value decoded in the static initializer, so it is the same string for
        // every instance.
        return ACTION_ID;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.buzanonline.chaos.action.AbstractAction#runAction(java.lang.Object[])
     */
    public void runAction(final Object... parameters) {
        // Any other argument count or argument type makes the call a no-op without an error.
        if (parameters.length == 1 && (parameters[0] instanceof JComponent)) {
            final JComponent component = (JComponent) parameters[0];
            
            final JPanel fontCombo = new JPanel();
            fontCombo.setOpaque(false);
            fontCombo.setLayout(new BorderLayout());
            fontCombo.setBorder(BorderFactory.createEmptyBorder(5, 9, 0, 9));
            // The font name box is shared by every call; Swing's add removes a component from its
            // previous parent, so a second call moves the controls into the new panels and leaves
            // the earlier panels without them.
            fontCombo.add(this.fontNameBox, encodedStrings[0]);
            
            final JPanel fontSize = new JPanel();
            fontSize.setOpaque(false);
            fontSize.setLayout(new BoxLayout(fontSize, BoxLayout.X_AXIS));
            fontSize.add(this.fontSizeBox);
            
            final JPanel fontUpAndDown = new JPanel();
            fontUpAndDown.setOpaque(false);
            fontUpAndDown.setLayout(new BoxLayout(fontUpAndDown, BoxLayout.X_AXIS));
            // The 6-pixel top border pushes the step buttons down within their fixed 80 by 35
            // holder.
            fontUpAndDown.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
            fontUpAndDown.setMinimumSize(new Dimension(80, 35));
            fontUpAndDown.setMaximumSize(new Dimension(80, 35));
            fontUpAndDown.setPreferredSize(new Dimension(80, 35));
            fontUpAndDown.add(this.buttonListPanel);
            
            final JPanel controlPanel = new JPanel();
            controlPanel.setOpaque(false);
            controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.X_AXIS));
            controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
            // The step buttons come first and the size box follows them, from left to right.
            controlPanel.add(fontUpAndDown);
            controlPanel.add(fontSize);
            
            
            final JPanel fontDecoration = new JPanel();
            fontDecoration.setOpaque(false);
            fontDecoration.setLayout(new BorderLayout());
            // The row sits inside a BorderLayout panel under the constraint in encodedStrings[0],
            // the same constraint used for the font name and alignment holders.
            fontDecoration.add(controlPanel, encodedStrings[0]);
            
            final JPanel alignmentHolder = new JPanel();
            alignmentHolder.setOpaque(false);
            alignmentHolder.setLayout(new BorderLayout());
            alignmentHolder.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
            alignmentHolder.add(this.alignmentButtonGroup, encodedStrings[0]);
            
            final JPanel fullHolder = new JPanel();
            fullHolder.setOpaque(false);
            // The Y_AXIS BoxLayout stacks the name row, the size row and the alignment row from
            // top to bottom in the order they are added.
            fullHolder.setLayout(new BoxLayout(fullHolder, BoxLayout.Y_AXIS));
            
            fullHolder.add(fontCombo);
            fullHolder.add(fontDecoration);
            fullHolder.add(alignmentHolder);
            
            fontCombo.getPreferredSize();
            fontDecoration.getPreferredSize();
            alignmentHolder.getPreferredSize();
            fullHolder.getPreferredSize();
            
            // Where the finished panel is placed depends on the layout of the component that was
            // passed in.
            component.add(fullHolder);
        }
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.buzanonline.chaos.action.AbstractAction#systemStateChanged(com.buzanonline.chaos.systemstate.ISystemState)
     */
    @Override
    public void systemStateChanged(final ISystemState systemState) {
        
    }
    
    /**
     * Flips the first character by 0x10 when the string has a single character.
     * Longer strings are returned unchanged; an empty string never returns.
     *
     * @param text the text to convert.
     *
     * @return the characters of the text
     */
    private static char[] toXorChars(final String text) {
        // Strings of two or more characters are returned unchanged. A single character is XORed
        // with 0x10, and decodeString later XORs index 0 with 2, so that character changes by 0x12
        // overall.
        final char[] chars = text.toCharArray();
        int length;

        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);

        chars[0] ^= 0x10;
        return chars;
    }

    /**
     * Xors each character with a key cycling through five values and
     * returns the interned string.
     *
     * @param chars the chars to xor, at least one.
     *
     * @return the decoded string.
     *
     * @see #toXorChars(String)
     */
    private static String decodeString(final char[] chars) {
        // The array is changed in place. The key is chosen by index mod 5: index 0 uses 2, index 1
        // uses 75, index 7 gives 7 mod 5 = 2 and uses 115, and index 9 gives 4 and uses 16.
        final int length = chars.length;
        int index = 0;

        do {
            int key;

            switch (index % 5) {
                case 0:
                    key = 2;
                    break;

                case 1:
                    key = 75;
                    break;

                case 2:
                    key = 115;
                    break;

                case 3:
                    key = 41;
                    break;

                default:
                    key = 16;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);

        // Interning means equal decoded strings share one String instance.
        return new String(chars).intern();
    }
    
    // Accessors used by the helper classes of this action

    /**
     * Sets the bold state.
     *
     * @param action the action
     * @param selected the new bold state
     */
    static void setBoldState(final SetupMacFontPanelAction action, final boolean selected) {
        // The flag is passed unchanged to changeState on the given action.
        action.changeState(selected);
    }
    
    /**
     * Sets the italics state.
     *
     * @param action the action
     * @param selected the new italics state
     */
    static void setItalicsState(final SetupMacFontPanelAction action, final boolean selected) {
        // The flag is passed unchanged to the same changeState method used by the bold setter.
        action.changeState(selected);
    }

    static boolean isActionEnabled(final SetupMacFontPanelAction action) {
        // This gives the helper classes access to the private check, which always yields true.
        return action.isPanelEnabled();
    }

    /**
     * Sets the alignment state.
     *
     * @param action the action
     * @param selected the new state
     */
    static void setAlignmentState(final SetupMacFontPanelAction action, final boolean selected) {
        // The flag is passed unchanged to changeState, like the bold and italics setters.
        action.changeState(selected);
    }

    static YosemiteButtonListPanel getButtonListPanel(final SetupMacFontPanelAction action) {
        // This returns the panel created by initControls, the same one that runAction places in
        // the fixed-size holder.
        return action.buttonListPanel;
    }

    static ImageIcon getAlignLeftIcon() {
        // The static icon getters return references to the shared icons loaded in the static
        // initializer.
        return alignLeftIcon;
    }

    static ImageIcon getAlignCenterIcon() {
        return alignCenterIcon;
    }

    static ImageIcon getUnderlineIcon() {
        return underlineIcon;
    }

    static ImageIcon getAlignJustifyIcon() {
        return alignJustifyIcon;
    }

    static YosemiteButtonGroup getAlignmentButtonGroup(final SetupMacFontPanelAction action) {
        // This returns the group that initControls filled with the four alignment buttons.
        return action.alignmentButtonGroup;
    }

    static ImageIcon getItalicIcon() {
        return italicIcon;
    }

    static ImageIcon getAlignRightIcon() {
        return alignRightIcon;
    }

    static ImageIcon getColorIcon() {
        return colorIcon;
    }

    static ImageIcon getBoldIcon() {
        return boldIcon;
    }
 }
