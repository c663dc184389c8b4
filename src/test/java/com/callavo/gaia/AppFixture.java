package com.callavo.gaia;

import com.callavo.gaia.editor.osgi.ServiceManager;
import com.mxgraph.mindmap.view.mmGraph;

import javax.swing.JPanel;

/**
 * Starts the program once per JVM, without its window, and reaches into its sample map.
 */
public final class AppFixture {

	private static Main main;

	private AppFixture() {
	}

	/**
	 * Embeds the framework with the program's activator unless done already.
	 */
	public static synchronized void start() {
		if (main == null) {
			main = new Main();
			try {
				Main.embed(main);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * @return The map of the current editor.
	 */
	public static mmGraph graph() {
		return (mmGraph) ServiceManager.getEditorManager().getCurrentEditorComponent().getGraphComponent().getGraph();
	}

	/**
	 * @param type A cell class.
	 * @return The first cell of exactly that class in the sample map.
	 */
	public static <T> T cell(final Class<T> type) {
		for (Object cell : graph().getChildCells(graph().getDefaultParent())) {
			if (cell.getClass() == type) {
				return type.cast(cell);
			}
		}
		throw new IllegalArgumentException(type.getName());
	}

	/**
	 * @param cells The cells to select (none clears the selection).
	 */
	public static void select(final Object... cells) {
		graph().setSelectionCells(cells);
	}

	/**
	 * @return The inspector that the program fills on selection changes.
	 */
	static JPanel inspector() {
		return main.inspector;
	}

}
