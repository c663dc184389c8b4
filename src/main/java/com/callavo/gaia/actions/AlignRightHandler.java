package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Aligns the text of the selected cells to the right.
 */
public class AlignRightHandler extends AlignLeftHandler {

    /**
     * Instantiates a new align right handler.
     *
     * @param action the font panel action
     */
    public AlignRightHandler(final SetupMacFontPanelAction action) {
        super(mxConstants.ALIGN_RIGHT);
    }
}
