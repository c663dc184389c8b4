package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

/**
 * Centers the text of the selected cells.
 */
public class AlignCenterHandler extends AlignLeftHandler {

    /**
     * Instantiates a new align center handler.
     *
     * @param action the font panel action
     */
    public AlignCenterHandler(final SetupMacFontPanelAction action) {
        super(mxConstants.ALIGN_CENTER);
    }
}
