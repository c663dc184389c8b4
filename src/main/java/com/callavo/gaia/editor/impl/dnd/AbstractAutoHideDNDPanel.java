package com.callavo.gaia.editor.impl.dnd;

import com.jidesoft.utils.SystemInfo;
import com.mxgraph.mindmap.model.mmFlowCell;
import com.mxgraph.mindmap.util.mmUtils;
import com.mxgraph.model.mxCell;
import com.mxgraph.util.mxConstants;
import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.actions.AbstractEditorAction;
import com.callavo.gaia.editor.resources.ResourceManager;
import com.callavo.pascal.services.editor.pallet.PalletMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

/**
 * Abstract Auto-Hide Drag & Drop Panel implementation.
 */
public abstract class AbstractAutoHideDNDPanel extends JPanel {
	/**
	 * Default Serial Version UID.
	 */
	private static final long serialVersionUID = -5773952636869165797L;
	
	/**
	 * The Logger.
	 */
	private static final transient Logger logger = Logger.getLogger(AbstractAutoHideDNDPanel.class);
	
	/**
	 * The border colour for this panel.
	 */
	private static final Color borderColor = Color.decode(decode(toChars("'6P\0202GM")));
	
	/**
	 * The background colour for this panel.
	 */
	private static final Color backgroundColor = new Color(240, 240, 240);
	
	/**
	 * The container panel for the list and buttons.
	 */
	private final transient JPanel container;
	
	/**
	 * This scroll pane allows the horizontal list to scroll.
	 */
	private final transient JScrollPane scrollPane;
	
	/**
	 * The JList containing the Draggable items (Objects).
	 */
	private final transient JList list;
	
	/**
	 * The maximum width that this panel has been. 
	 */
	private transient int maxWidth = 1000;
	
	/**
	 * The listener informed of changes to the size of this panel.
	 */
	private transient IPanelDimensionListener dimensionListener;
	
	/**
	 * The Gaia Editor Component associated with this panel.
	 */
	private final transient IEditorComponent editorComponent;

	/**
	 * Creates a new instance.
	 * @param editorComponent The Editor Component this panel is associated with.
	 */
	public AbstractAutoHideDNDPanel(final IEditorComponent editorComponent) {
		super();
		final boolean flag = AbstractAutoHideDNDPanel.flag;
		setOpaque(false);
		// Use null layout.
		setLayout(null);
		this.editorComponent = editorComponent;

		list = createList();
		list.setBackground(backgroundColor);
		list.setFocusable(false);

		container = new JPanel();
		container.setBackground(backgroundColor);
		container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));

		scrollPane = new JScrollPane(list);
		scrollPane.getViewport().setBackground(backgroundColor);
		scrollPane.setBackground(backgroundColor);
		scrollPane.setBorder(null);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		final JButton backButton = createButton(ResourceManager.getImageIcon(STRINGS[23]));
		backButton.addActionListener(new PreviousButtonListener(this));
		final JButton forwardButton = createButton(ResourceManager.getImageIcon(STRINGS[22]));
		forwardButton.addActionListener(new NextButtonListener(this));
		final JButton moreButton = createButton(ResourceManager.getImageIcon(STRINGS[24]));
		moreButton.addActionListener(new MoreButtonListener(this));

		final JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.setBackground(backgroundColor);
		leftPanel.setPreferredSize(new Dimension(backButton.getWidth(), getHeight()));
		leftPanel.add(moreButton, STRINGS[26]);
		final JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(backgroundColor);
		rightPanel.setPreferredSize(new Dimension(backButton.getWidth(), getHeight()));
		rightPanel.add(backButton, STRINGS[25]);
		rightPanel.add(forwardButton, STRINGS[26]);

		container.add(leftPanel);
		container.add(Box.createHorizontalStrut(10));
		container.add(scrollPane);
		container.add(Box.createHorizontalStrut(10));
		container.add(rightPanel);
		add(container);
		list.clearSelection();
		setVisible(false);
		if(flag) {
			AbstractEditorAction.flagCounter++;
		}
	}
	
	/**
	 * Creates a new button with the specified icon.
	 * @param icon The icon to use for the button.
	 * @return The new button.
	 */
	private JButton createButton(final ImageIcon icon) {
		final JButton button = new JButton(icon);
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setOpaque(false);
		button.setFocusable(false);
		button.setPreferredSize(new Dimension(16, 16));
		return button;
	}
	
	/**
	 * Adds the DND listener.
	 * @param list The JList to add.
	 */
	protected abstract void addDndListener(JList list);
	
	/**
	 * Adds the Click listener.
	 * @param list The JList to add.
	 */
	protected abstract void addClickListener(JList list);
	
	/**
	 * Creates a new JList for the Pallet items.
	 * @return A new JList.
	 */
	private JList createList() {
		final JList list = new JList();
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		list.setVisibleRowCount(-1);
		list.setCellRenderer(new HorizontalListRenderer(list));
		list.setDragEnabled(true);
		addDndListener(list);
		addClickListener(list);
		return list;
	}
	
	/**
	 * Updates the preferred size of this panel, depending on the number of items to display.
	 */
	protected final void updatePanelSize() {
		final boolean flag = AbstractAutoHideDNDPanel.flag;
		updateScrollPane();
		int height = scrollPane.getPreferredSize().height;
		if(height < 51) {
			// Enforce a minimum height.
			height = 51;
		}
		final Dimension oldPreferredSize = container.getPreferredSize();
		final int width = scrollPane.getPreferredSize().width + 52;
		container.setPreferredSize(new Dimension(width, height));
		final Dimension newContainerDimension = new Dimension(container.getPreferredSize().width, height + 5);
		setPreferredSize(newContainerDimension);
		// Store the maximum width.
		maxWidth = Math.max(maxWidth, getPreferredSize().width);
		// See if the height or width has changed.
		if (oldPreferredSize.width != newContainerDimension.width || oldPreferredSize.height != newContainerDimension.height) {
			notifyPanelChanged(newContainerDimension, isVisible());
		}
		if(AbstractEditorAction.flagCounter != 0) {
			AbstractAutoHideDNDPanel.flag = !flag;
		}
	}
	
	/**
	 * Updates the scroll pane used for the horizontal list.
	 */
	private void updateScrollPane() {
		// Update the size of the scroll pane.
		final Rectangle r = hasPalletItems() ? list.getCellBounds(0,0) : new Rectangle();
		final int items = editorComponent.getPalletController().getListModel().size();
		scrollPane.setPreferredSize(new Dimension(r.width * items, r.height));
		// Ensures the items are centered vertically.
		if(r.height < 51) {
			final int offset = (51 - r.height) / 2;
			scrollPane.setBorder(BorderFactory.createEmptyBorder(offset, 0, 0, 0));
			if(!flag) {
				return;
			}
		}
		scrollPane.setBorder(null);
	}

	/**
	 * Displays the panel and updates the pallet.
	 * @param listModel The list of Objects to add to the pallet.
	 */
	public final void showPanel(final DefaultListModel listModel) {
		hidePanel();
		list.setModel(listModel);
		setVisible(true);
		updatePanelSize();
		doLayout();
	}
	
	/**
	 * Hides the popup panel.
	 */
	public final void hidePanel() {
		list.clearSelection();
		this.setVisible(false);
	}
	
	/**
	 * Scrolls to the next or previous page of the pallet.
	 * 
	 * @param back If <code>true</code> then the previous items will be displayed, otherwise next items are displayed.
	 */
	private void navigatePallet(final boolean back) {
		if(back) {
			editorComponent.getPalletController().previous();
			if(!flag) {
				return;
			}
		}
		editorComponent.getPalletController().next();
	}

	/**
	 * Updates the panel so it is centered in the Canvas.
	 */
	@Override
	public final void doLayout() {
		super.doLayout();
		if(hasPalletItems()) {
			// Change the label visibility.
			updateLabels: {
				if(maxWidth > getWidth() - 50 && isFlowMode()) {
					if(((HorizontalListRenderer) list.getCellRenderer()).isHideLabels()) {
						break updateLabels;
					}
					list.setCellRenderer(new HorizontalListRenderer(list));
					((HorizontalListRenderer) list.getCellRenderer()).setHideLabels(true);
					updatePanelSize();	
					if(!flag) {
						break updateLabels;
					}
				}
				if(((HorizontalListRenderer) list.getCellRenderer()).isHideLabels()) {
					list.setCellRenderer(new HorizontalListRenderer(list));
					((HorizontalListRenderer) list.getCellRenderer()).setHideLabels(false);
					updatePanelSize();
				}
			}
			final int x = getWidth() / 2 - container.getPreferredSize().width / 2;
			container.setBounds(x, 0, container.getPreferredSize().width, container.getPreferredSize().height);
		}
	}

	/**
	 * Determines if the pallet has any items.
	 * @return <code>true</code> if there are items in the pallet.
	 */
	private boolean hasPalletItems() {
		return list.getModel() != null && list.getModel().getSize() > 0;
	}

	/**
	 * Indicates if the current pallet is in Flow mode.
	 * @return A flag indicating if the pallet is in flow.
	 */
	private boolean isFlowMode() {
		return PalletMode.FLOW.equals(editorComponent.getPalletController().getMode());
	}

	/**
	 * Creates an image based on the specified mxCell.
	 * @param cell The cell to create an image from.
	 * @return The new BufferedImage based on the cell.
	 */
	public final BufferedImage getImageForCell(final mxCell cell) {
		final boolean flag = AbstractAutoHideDNDPanel.flag;
		BufferedImage image;
		if(!SystemInfo.isMacOSX()) {
			if(cell instanceof mmFlowCell) {
				final String shape = mmUtils.getStyle(cell.getStyle(), mxConstants.STYLE_SHAPE, STRINGS[19]);
				findImage: {
					if(shape.equalsIgnoreCase(STRINGS[1])) {
						image = ResourceManager.getBufferedImage(STRINGS[18]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[3])) {
						image = ResourceManager.getBufferedImage(STRINGS[20]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[17])) {
						final String rotation = mmUtils.getStyle(cell.getStyle(), mxConstants.STYLE_DIRECTION, STRINGS[8]);
						if(rotation.equalsIgnoreCase(STRINGS[8])) {
							image = ResourceManager.getBufferedImage(STRINGS[0]);
							if(flag) {
								image = ResourceManager.getBufferedImage(STRINGS[16]);
							}
						}
						else {
							image = ResourceManager.getBufferedImage(STRINGS[16]);
						}
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[12])) {
						image = ResourceManager.getBufferedImage(STRINGS[5]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[2])) {
						image = ResourceManager.getBufferedImage(STRINGS[6]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[4])) {
						image = ResourceManager.getBufferedImage(STRINGS[7]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[10])) {
						image = ResourceManager.getBufferedImage(STRINGS[15]);
						if(!flag) {
							break findImage;
						}
					}
					if(shape.equalsIgnoreCase(STRINGS[13])) {
						image = ResourceManager.getBufferedImage(STRINGS[9]);
						if(!flag) {
							break findImage;
						}
					}
					final String rounded = mmUtils.getStyle(cell.getStyle(), mxConstants.STYLE_ROUNDED, STRINGS[14]);
					if(rounded.equalsIgnoreCase(STRINGS[14])) {
						image = ResourceManager.getBufferedImage(STRINGS[21]);
						if(flag) {
							image = ResourceManager.getBufferedImage(STRINGS[11]);
						}
					}
					else {
						image = ResourceManager.getBufferedImage(STRINGS[11]);
					}
				}
				if(!flag) {
					return image;
				}
			}
		}
		return null;
	}

	/**
	 * Paints the panel, adding a rounded rectangle for the background.
	 */
	@Override
	public final void paint(final Graphics g) {
		if(hasPalletItems()) {
			final Graphics2D g2 = (Graphics2D) g.create();
			final int x = container.getX();
			final int y = container.getY();
			final int h = container.getPreferredSize().height;
			final int w = container.getPreferredSize().width;
			// Fill with the container's background colour.
			g2.setColor(container.getBackground());
			g2.fillRoundRect(x - 7, y - 5, w + 14, h + 5, 10, 10);
			// Draw the border. 
			g2.setColor(borderColor);
			g2.drawRoundRect(x - 7, y - 5, w + 14 + 1, h + 5 + 1, 10, 10);
			g2.dispose();
			super.paint(g);
		}
	}
	
	/**
	 * Updates the visibility of the panel. 
	 * @param visible A flag indicating if the panel is visible.
	 */
	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		notifyPanelChanged(container.getPreferredSize(), visible);
	}
	
	/**
	 * Sets the listener informed of changes to the size or visibility of this panel.
	 * @param listener A new listener.
	 */
	protected final void addPanelChangeListener(final IPanelDimensionListener listener) {
		dimensionListener = listener;
	}
	
	/**
	 * Notifies the listener of a change to the size or visibility of this panel.
	 */
	private void notifyPanelChanged(final Dimension dimension, final boolean visible) {
		if (dimensionListener != null) {
			dimensionListener.panelChanged(dimension, visible);
		}
	}

	/**
	 * Returns the editorComponent.
	 * @return the editorComponent
	 */
	public final IEditorComponent getEditorComponent() {
		return editorComponent;
	}

	/**
	 * Control flag consulted by several branches in this package.
	 */
	public static boolean flag;

	/**
	 * The encoded strings used by this class.
	 */
	private static final String[] STRINGS = {
			decode(toChars("b\031\007$Up\007\0012dc\031\r\014oe\006\034}zj\022")),
			decode(toChars("a\031\004:zw\020")),
			decode(toChars("g\014\004:d`\020\032")),
			decode(toChars("v\035\007>hq\006")),
			decode(toChars("g\031\007&n")),
			decode(toChars("b\031\007$Ul\020\0202mk\033F#dc")),
			decode(toChars("b\031\007$Ug\014\004:d`\020\032}zj\022")),
			decode(toChars("b\031\007$Ug\031\007&n*\005\0064")),
			decode(toChars("a\024\033'")),
			decode(toChars("b\031\007$Ue\026\034<x*\005\0064")),
			decode(toChars("`\032\0351fa0\004?ct\006\r")),
			decode(toChars("b\031\007$Uv\032\035=na\0217!og\001\011=mh\020F#dc")),
			decode(toChars("l\020\0202mk\033")),
			decode(toChars("e\026\034<x")),
			decode(toChars(">")),
			decode(toChars("b\031\007$U`\032\0351fa*\r?fm\005\0336$t\033\017")),
			decode(toChars("b\031\007$Up\007\0012dc\031\r\014}a\006\034}zj\022")),
			decode(toChars("p\007\0012dc\031\r")),
			decode(toChars("b\031\007$Ua\031\004:zw\020F#dc")),
			decode(toChars("v\020\013'kj\022\0046")),
			decode(toChars("b\031\007$Uv\035\007>hq\006F#dc")),
			decode(toChars("b\031\007$Uv\020\013'kj\022\0046$t\033\017")),
			decode(toChars("t\024\004?op*\016<xs\024\0327$t\033\017")),
			decode(toChars("t\024\004?op*\n2io[\030=m")),
			decode(toChars("t\024\004?op*\005<xa[\030=m")),
			decode(toChars("J\032\032'b")),
			decode(toChars("W\032\035'b"))
			};

	static void navigatePalletOf(final AbstractAutoHideDNDPanel panel, final boolean back) {
		panel.navigatePallet(back);
	}

	static JList listOf(final AbstractAutoHideDNDPanel panel) {
		return panel.list;
	}

	/**
	 * Converts a string to characters, applying the single-character key to strings shorter than two characters.
	 */
	private static char[] toChars(final String value) {
		char[] ch = value.toCharArray();
		do {
			if(ch.length >= 2) {
				return ch;
			}
		}
		while(ch.length == 0);
		ch[0] ^= 10;
		return ch;
	}

	/**
	 * Decodes the characters with a repeating five-value XOR key.
	 */
	private static String decode(final char[] ch) {
		int k = 0;
		do {
			final int key;
			switch(k % 5) {
				case 0:
					key = 4;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 10;
					break;
			}
			ch[k] ^= key;
			k++;
		}
		while(k < ch.length);
		return new String(ch).intern();
	}
}
