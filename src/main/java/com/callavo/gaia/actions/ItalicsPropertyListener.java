package com.callavo.gaia.actions;

/**
 * Records whether the selection is italic.
 */
public class ItalicsPropertyListener extends BoldPropertyListener {

    /**
     * Instantiates a new italics property listener.
     *
     * @param action the font panel action
     */
    public ItalicsPropertyListener(final SetupMacFontPanelAction action) {
        super(action);
    }

    @Override
    protected void recordState(final boolean selected) {
        SetupMacFontPanelAction.setItalicsState(this.action, selected);
    }
}
