package com.callavo.gaia.actions;

/**
 * Justifies the text of the selected cells.
 */
public class AlignJustifyHandler extends AlignLeftHandler {

    /** The justified alignment, which mxConstants does not name. */
    static final String JUSTIFY = "justify";

    /**
     * Instantiates a new align justify handler.
     *
     * @param action the font panel action
     */
    public AlignJustifyHandler(final SetupMacFontPanelAction action) {
        super(JUSTIFY);
    }
}
