/*
 * Checks that the brainstorm font panel's family box and the font colour chooser action write font
 * family and font colour to each selected cell, and that the panel's colour button then paints the
 * new colour. It borrows panelOf, find and style from SetupMacFontPanelActionTest and restores
 * both cells' saved styles in the finally block, after clearing the selection.
 */
package com.callavo.gaia.actions;

import static com.callavo.gaia.actions.SetupMacFontPanelActionTest.find;
import static com.callavo.gaia.actions.SetupMacFontPanelActionTest.style;
import static org.junit.Assert.assertEquals;

import com.callavo.gaia.AppFixture;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.callavo.gaia.ui.CommonActions;
import com.callavo.pascal.guielements.toolbar.components.ColorButton;
import com.callavo.pascal.guielements.toolbar.section.formatting.MacFontNameBox;
import com.mxgraph.mindmap.model.mmBranchCell;
import com.mxgraph.mindmap.model.mmFloatingIdeaCell;
import com.mxgraph.model.mxCell;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * The brainstorm font panel styles the selected cells and shows their font colour.
 */
public class SetupMacBrainstormFontPanelActionTest {

	@Test
	public void familyBoxAndFontColourStyleTheSelectedCells() {
		AppFixture.start();
		JPanel panel = SetupMacFontPanelActionTest.panelOf(SetupMacBrainstormFontPanelAction.ACTION_ID);
		MacFontNameBox box = find(panel, MacFontNameBox.class).get(0);
		ColorButton button = find(panel, ColorButton.class).get(0);
		mxCell[] cells = {AppFixture.cell(mmBranchCell.class), AppFixture.cell(mmFloatingIdeaCell.class)};
		String[] styles = {cells[0].getStyle(), cells[1].getStyle()};
		AppFixture.select(cells);
		try {
			// Takes the last item the box lists as the family to set on both cells.
			String family = String.valueOf(box.getItemAt(box.getItemCount() - 1));
			box.setSelectedItem(family);
			// The chooser action is given Color.RED as its parameter, as the colours panel test
			// feeds its choosers, so both selected cells take that colour.
			ServiceManager.getActionManager().runAction(CommonActions.SHOW_FONT_COLOR_CHOOSER, Color.RED);
			for (Object cell : cells) {
				assertEquals(family, style(cell, mxConstants.STYLE_FONTFAMILY));
				assertEquals(mxUtils.hexString(Color.RED), style(cell, mxConstants.STYLE_FONTCOLOR));
			}
			BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
			// Paints the button's icon into a 16 by 12 image and samples the centre pixel (8, 6),
			// which must be the red just set.
			button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
			assertEquals(Color.RED.getRGB(), image.getRGB(8, 6));
		} finally {
			AppFixture.select();
			for (int i = 0; i < cells.length; i++) {
				AppFixture.graph().getModel().setStyle(cells[i], styles[i]);
			}
		}
	}
}
