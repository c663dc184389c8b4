package com.callavo.gaia.actions;

import com.mxgraph.util.mxConstants;

import javax.swing.JButton;

/**
 * Selects the alignment button of the selection's text alignment.
 */
public class AlignmentPropertyListener extends BoldPropertyListener {

    /** The align left button. */
    private final JButton left;

    /** The align center button. */
    private final JButton center;

    /** The align right button. */
    private final JButton right;

    /** The align justify button. */
    private final JButton justify;

    /**
     * Instantiates a new alignment property listener.
     *
     * @param action the font panel action
     * @param left the align left button
     * @param center the align center button
     * @param right the align right button
     * @param justify the align justify button
     */
    public AlignmentPropertyListener(final SetupMacFontPanelAction action, final JButton left, final JButton center,
            final JButton right, final JButton justify) {
        super(action);
        this.left = left;
        this.center = center;
        this.right = right;
        this.justify = justify;
    }

    /**
     * Selects the button of the alignment and unselects the others.
     *
     * @param alignment the alignment, null to unselect all
     */
    private void select(final Object alignment) {
        this.left.setSelected(mxConstants.ALIGN_LEFT.equals(alignment));
        this.center.setSelected(mxConstants.ALIGN_CENTER.equals(alignment));
        this.right.setSelected(mxConstants.ALIGN_RIGHT.equals(alignment));
        this.justify.setSelected(AlignJustifyHandler.JUSTIFY.equals(alignment));
    }

    @Override
    public void propertyIsNotAvailable() {
        select(null);
    }

    /**
     * Selects the button of the alignment; a cell without one is centered.
     *
     * @param value the alignment
     */
    @Override
    public void propertyChanged(final Object value) {
        select(value == null ? mxConstants.ALIGN_CENTER : value);
    }
}
