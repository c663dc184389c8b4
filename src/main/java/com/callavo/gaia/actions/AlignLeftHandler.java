package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.util.mxConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Aligns the text of the selected cells to the left; the other alignment
 * handlers extend it with their own alignment.
 */
public class AlignLeftHandler implements ActionListener {

    /** The alignment set on the selected cells. */
    private final String alignment;

    /**
     * Instantiates a new align left handler.
     *
     * @param action the font panel action
     */
    public AlignLeftHandler(final SetupMacFontPanelAction action) {
        this(mxConstants.ALIGN_LEFT);
    }

    /**
     * Instantiates a handler setting the given alignment.
     *
     * @param alignment the alignment
     */
    protected AlignLeftHandler(final String alignment) {
        this.alignment = alignment;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final IEditorComponent editor = ServiceManager.getEditorManager().getCurrentEditorComponent();
        editor.getGraphComponent().setCellStyles(mxConstants.STYLE_ALIGN, this.alignment, editor.getAllSelectionCells().toArray());
    }
}
