package com.callavo.gaia.actions;

import com.callavo.gaia.editor.IEditorComponent;
import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.model.mmCell;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxUtils;
import com.mxgraph.view.mxGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the font of each selected cell one point larger; FontSizeDownHandler
 * extends it with a step of one point down.
 */
public class FontSizeUpHandler implements ActionListener {

    /** The points added to each font size. */
    private final int step;

    /**
     * Instantiates a new font size up handler.
     *
     * @param action the font panel action
     */
    public FontSizeUpHandler(final SetupMacFontPanelAction action) {
        this(1);
    }

    /**
     * Instantiates a handler changing the font sizes by the given step.
     *
     * @param step the points added to each font size
     */
    protected FontSizeUpHandler(final int step) {
        this.step = step;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final IEditorComponent editor = ServiceManager.getEditorManager().getCurrentEditorComponent();
        final mxGraph graph = editor.getGraphComponent().getGraph();
        
        // One undoable change for all the cells
        graph.getModel().beginUpdate();
        try {
            for (final mmCell cell : editor.getAllSelectionCells()) {
                final int size = mxUtils.getInt(graph.getCellStyle(cell), mxConstants.STYLE_FONTSIZE, mxConstants.DEFAULT_FONTSIZE);
                editor.getGraphComponent().setCellStyles(mxConstants.STYLE_FONTSIZE, String.valueOf(Math.max(1, size + this.step)), new Object[] {cell});
            }
        } finally {
            graph.getModel().endUpdate();
        }
    }
}
