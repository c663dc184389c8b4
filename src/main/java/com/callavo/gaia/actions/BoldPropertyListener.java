package com.callavo.gaia.actions;

import com.callavo.gaia.editor.listeners.PropertyListener;

/**
 * Records whether the selection is bold; the other property listeners of the
 * font panel extend it.
 */
public class BoldPropertyListener implements PropertyListener {

    /** The font panel action. */
    protected final SetupMacFontPanelAction action;

    /**
     * Instantiates a new bold property listener.
     *
     * @param action the font panel action
     */
    public BoldPropertyListener(final SetupMacFontPanelAction action) {
        this.action = action;
    }

    /**
     * Records the state of the property.
     *
     * @param selected the new state
     */
    protected void recordState(final boolean selected) {
        SetupMacFontPanelAction.setBoldState(this.action, selected);
    }

    @Override
    public void setStyleLookupId(final String styleId) {
    }

    @Override
    public void propertyRemoved() {
    }

    @Override
    public void propertyIsNotAvailable() {
    }

    @Override
    public void propertyChanged(final Object value) {
        recordState(Boolean.TRUE.equals(value));
    }

    @Override
    public boolean isEnabled() {
        return SetupMacFontPanelAction.isActionEnabled(this.action);
    }
}
