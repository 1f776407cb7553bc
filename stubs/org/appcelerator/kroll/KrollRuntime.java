package org.appcelerator.kroll;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;

/**
 * Stand-in for the Titanium SDK's KrollRuntime: the current JS runtime, which starts the
 * external modules registered on it and runs the app's scripts.
 */
public abstract class KrollRuntime
{
	private static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	private final Map<String, Class<? extends KrollExternalModule>> externalModules = new LinkedHashMap<String, Class<? extends KrollExternalModule>>();

	/**
	 * Makes runtime the current one, in place of the old, starts it, then bootstraps each external
	 * module, after loading the native library named by its id where there is one.
	 */
	public static void init(Context context, KrollRuntime runtime)
	{
		if (instance != null) {
			instance.dispose();
		}
		instance = runtime;
		runtime.initRuntime();
		for (Map.Entry<String, Class<? extends KrollExternalModule>> module : runtime.externalModules.entrySet()) {
			try {
				System.loadLibrary(module.getKey());
			} catch (UnsatisfiedLinkError e) {
				Log.d(TAG, "No native library for " + module.getKey());
			}
			try {
				module.getValue().getDeclaredConstructor().newInstance().bootstrap();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	public void addExternalModule(String id, Class<? extends KrollExternalModule> bootstrapClass)
	{
		externalModules.put(id, bootstrapClass);
	}

	protected abstract void initRuntime();

	protected abstract void dispose();

	/**
	 * Runs a script on this runtime and gives back its value.
	 */
	public abstract Object runScript(String source, String filename);
}
