package com.callavo.gaia.actions;

/**
 * Makes the font of each selected cell one point smaller, down to one point.
 */
public class FontSizeDownHandler extends FontSizeUpHandler {

    /**
     * Instantiates a new font size down handler.
     *
     * @param action the font panel action
     */
    public FontSizeDownHandler(final SetupMacFontPanelAction action) {
        super(-1);
    }
}
