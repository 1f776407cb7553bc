package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the Titanium SDK's proxy factory: makes a JS object of the proxy named, through
 * its binding, the class of the same name ending in "Prototype".
 */
public class ProxyFactory
{
	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String name, Object[] args)
	{
		try {
			Class<? extends Proxy> prototypeClass = Class.forName(name + "Prototype").asSubclass(Proxy.class);
			return KrollBindings.getProxyBinding(cx, scope, name, prototypeClass).construct(cx, scope, args);
		} catch (ClassNotFoundException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
