package com.callavo.gaia.editor.osgi;

import com.buzanonline.chaos.action.ActionManager;
import com.callavo.pascal.services.editor.IEditorManager;

import java.util.ResourceBundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Reaches the services of the editor's bundle and its localized texts.
 */
public final class ServiceManager {

	private static final String MESSAGES = "com.callavo.gaia.editor.osgi.messages";

	private static BundleContext context;

	private ServiceManager() {
	}

	/**
	 * @param bundleContext The context of the editor's bundle, in which the services are looked up.
	 */
	public static void setBundleContext(final BundleContext bundleContext) {
		context = bundleContext;
	}

	/**
	 * @param key A key of the localized texts.
	 * @return The text of the key; a missing key throws.
	 */
	public static String getLocalizedText(final String key) {
		return ResourceBundle.getBundle(MESSAGES).getString(key);
	}

	/**
	 * @return The registered action manager, or <code>null</code>.
	 */
	public static ActionManager getActionManager() {
		return getService(ActionManager.class);
	}

	/**
	 * @return The registered editor manager, or <code>null</code>.
	 */
	public static IEditorManager getEditorManager() {
		return getService(IEditorManager.class);
	}

	private static <S> S getService(final Class<S> type) {
		final ServiceReference<S> reference = context.getServiceReference(type);
		return reference == null ? null : context.getService(reference);
	}

}
