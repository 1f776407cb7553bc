package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the Titanium SDK's Rhino bindings: the modules' bindings that their bootstraps
 * register, and the JS constructor of each binding.
 */
public class KrollBindings
{
	private static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<String, Class<? extends Proxy>>();
	private static final Map<String, Function> constructors = new HashMap<String, Function>();

	/**
	 * Called by a module's native bootstrap.
	 */
	public static void addExternalBinding(String id, Class<? extends Proxy> binding)
	{
		externalBindings.put(id, binding);
	}

	public static Class<? extends Proxy> getExternalBinding(String id)
	{
		return externalBindings.get(id);
	}

	public static Function getProxyBinding(Context cx, Scriptable scope, String name, Class<? extends Proxy> prototypeClass)
	{
		Function constructor = constructors.get(name);
		if (constructor == null) {
			try {
				constructor = prototypeClass.getDeclaredConstructor().newInstance().exportConstructor(scope);
			} catch (ReflectiveOperationException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			constructors.put(name, constructor);
		}
		return constructor;
	}

	static void dispose()
	{
		constructors.clear();
	}
}
