/*
 * Replacement of the outside mind-map model (com.mxgraph.mindmap) on top of JGraphX, which no
 * registry serves: only the members that the editor calls.
 */
package com.mxgraph.mindmap.util;

/**
 * Helpers for mind-map styles.
 */
public class mmUtils {

	/**
	 * Reads a key out of a style string ("name;key=value;key2=value2"); the last value wins.
	 * @param style The style string, or <code>null</code>.
	 * @param key The key.
	 * @param defaultValue The value when the key is absent.
	 * @return The value of the key in the style, or the default value.
	 */
	public static String getStyle(final String style, final String key, final String defaultValue) {
		String value = defaultValue;
		if (style != null) {
			for (String pair : style.split(";")) {
				final int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(key)) {
					value = pair.substring(eq + 1);
				}
			}
		}
		return value;
	}

}
