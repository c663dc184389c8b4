package com.callavo.gaia.editor.resources;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads the images that ship under /images/ on the classpath; a missing one throws.
 */
public final class ResourceManager {

	private ResourceManager() {
	}

	/**
	 * @param name The file name, with its extension.
	 * @return The image as an icon.
	 */
	public static ImageIcon getImageIcon(final String name) {
		return new ImageIcon(getBufferedImage(name));
	}

	/**
	 * @param name The file name of an image drawn at twice its size, with its extension.
	 * @return The image as an icon of half its size.
	 */
	public static ImageIcon getRetinaIcon(final String name) {
		final BufferedImage image = getBufferedImage(name);
		return new ImageIcon(image.getScaledInstance(Math.max(1, image.getWidth() / 2),
				Math.max(1, image.getHeight() / 2), Image.SCALE_SMOOTH));
	}

	/**
	 * @param name The file name, with its extension.
	 * @return The image.
	 */
	public static BufferedImage getBufferedImage(final String name) {
		final URL url = ResourceManager.class.getResource("/images/" + name);
		if (url == null) {
			throw new IllegalArgumentException("No image /images/" + name);
		}
		try {
			return ImageIO.read(url);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
