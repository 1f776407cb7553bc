/*
 * Runs scripts in one static global scope, whose require(id) builds each module once per runtime
 * from its registered binding and raises an error for ids nothing registered.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the Titanium SDK's Rhino runtime: runs scripts in one global scope, whose
 * require(id) gives the module that id's bootstrap registered.
 */
public class RhinoRuntime extends KrollRuntime
{
	private static ScriptableObject globalScope;

	private final Map<String, Object> modules = new HashMap<String, Object>();

	public static Scriptable getGlobalScope()
	{
		return globalScope;
	}

	@Override
	protected void initRuntime()
	{
		Context cx = Context.enter();
		try {
			globalScope = cx.initStandardObjects();
			globalScope.defineProperty("require", new LambdaFunction(globalScope, "require", 1,
				(c, scope, thisObj, args) -> require(c, Context.toString(args[0]))), ScriptableObject.DONTENUM);
		} finally {
			Context.exit();
		}
	}

	/**
	 * The module is made once per runtime, through the constructor of its binding.
	 */
	private Object require(Context cx, String id)
	{
		Object module = modules.get(id);
		if (module == null) {
			Class<? extends Proxy> binding = KrollBindings.getExternalBinding(id);
			if (binding == null) {
				throw Context.reportRuntimeError("Requested module not found: " + id);
			}
			module = KrollBindings.getProxyBinding(cx, globalScope, id, binding).construct(cx, globalScope, Context.emptyArgs);
			modules.put(id, module);
		}
		return module;
	}

	@Override
	public Object runScript(String source, String filename)
	{
		Context cx = Context.enter();
		try {
			return cx.evaluateString(globalScope, source, filename, 1, null);
		} finally {
			Context.exit();
		}
	}

	@Override
	protected void dispose()
	{
		KrollGeneratedBindings.dispose();
		KrollBindings.dispose();
	}
}
