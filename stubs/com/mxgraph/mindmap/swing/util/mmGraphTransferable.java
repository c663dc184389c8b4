/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.swing.util;

import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.swing.util.mxGraphTransferable;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Cells dragged onto a map from outside it, such as the items of the pallet; the map imports
 * copies of them where they are dropped.
 */
public class mmGraphTransferable extends mxGraphTransferable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param graphComponent The map the cells are dragged onto.
	 * @param cells The cells, which need not be in the map; their bounds come from their geometries.
	 */
	public mmGraphTransferable(final mxGraphComponent graphComponent, final Object[] cells) {
		super(cells, graphComponent.getGraph().getBoundingBoxFromGeometry(cells));
	}

	/**
	 * @param preview The image of the dragged cells, or <code>null</code> for none.
	 */
	public void setCellPreview(final BufferedImage preview) {
		image = preview == null ? null : new ImageIcon(preview);
	}

}
