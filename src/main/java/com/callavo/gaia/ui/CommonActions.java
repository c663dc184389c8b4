package com.callavo.gaia.ui;

import com.buzanonline.chaos.action.ActionManager;
import com.callavo.gaia.editor.actions.AbstractEditorAction;
import com.callavo.pascal.guielements.toolbar.section.formatting.AbstractFontNameBox;
import com.callavo.pascal.guielements.toolbar.section.formatting.FontSizeBox;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;

import java.awt.Color;

import javax.swing.JColorChooser;

/**
 * The actions that the formatting controls run to style the selected cells.
 */
public final class CommonActions {

	/** Sets the font colour, chosen in a dialog unless given. */
	public static final String SHOW_FONT_COLOR_CHOOSER = "showFontColorChooser";

	/** Sets the branch colour, chosen in a dialog unless given. */
	public static final String SHOW_BRANCH_COLOR_CHOOSER = "showBranchColorChooser";

	/** Sets the fill colour, chosen in a dialog unless given. */
	public static final String SHOW_FILL_COLOR_CHOOSER = "showFillColorChooser";

	private CommonActions() {
	}

	/**
	 * @param actionManager The manager to register the actions with.
	 */
	public static void registerActions(final ActionManager actionManager) {
		actionManager.addAction(new StyleValueAction(AbstractFontNameBox.DEFAULT_ACTION_ID, mxConstants.STYLE_FONTFAMILY));
		actionManager.addAction(new StyleValueAction(FontSizeBox.DEFAULT_ACTION_ID, mxConstants.STYLE_FONTSIZE));
		actionManager.addAction(new ColorChooserAction(SHOW_FONT_COLOR_CHOOSER, mxConstants.STYLE_FONTCOLOR));
		actionManager.addAction(new ColorChooserAction(SHOW_BRANCH_COLOR_CHOOSER, mxConstants.STYLE_STROKECOLOR));
		actionManager.addAction(new ColorChooserAction(SHOW_FILL_COLOR_CHOOSER, mxConstants.STYLE_FILLCOLOR));
	}

	/**
	 * Sets its style key to the first parameter.
	 */
	private static final class StyleValueAction extends AbstractEditorAction {

		private static final long serialVersionUID = 1L;

		StyleValueAction(final String id, final String styleKey) {
			super(id, styleKey);
		}

		@Override
		public void runAction(final Object... params) {
			applyToSelection(String.valueOf(params[0]));
		}

	}

	/**
	 * Sets its style key to the colour given as the first parameter, or else chosen by the user.
	 */
	private static final class ColorChooserAction extends AbstractEditorAction {

		private static final long serialVersionUID = 1L;

		ColorChooserAction(final String id, final String styleKey) {
			super(id, styleKey);
		}

		@Override
		public void runAction(final Object... params) {
			final Color color = params.length > 0 && params[0] instanceof Color ? (Color) params[0]
					: JColorChooser.showDialog(null, null, null);
			if (color != null) {
				applyToSelection(mxUtils.hexString(color));
			}
		}

	}

}
