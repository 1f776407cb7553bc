package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the Titanium SDK's Rhino proxy: a JS object tied to the Java proxy that does its
 * work. A binding's singleton prototype holds its methods; each object that its constructor makes
 * chains to it and holds a Java proxy.
 */
public abstract class Proxy extends IdScriptableObject
{
	private KrollProxySupport proxy;

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Proxy getRhinoObject()
	{
		return this;
	}

	protected abstract int getMaxPrototypeId();

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

	/**
	 * The binding's own property accessors, given the object the property is read on.
	 */
	protected abstract Object getInstanceIdValue(int id, Scriptable start);

	protected abstract void setInstanceIdValue(int id, Scriptable start, Object value);

	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}

	/**
	 * Makes this the prototype of its binding and gives back the binding's JS constructor.
	 */
	Function exportConstructor(Scriptable scope)
	{
		setParentScope(scope);
		activatePrototypeMap(getMaxPrototypeId());
		IdFunctionObject constructor = (IdFunctionObject) get("constructor", this);
		constructor.markAsConstructor(this);
		return constructor;
	}

	/**
	 * Called for `new`: a new object of the binding, tied to its Java proxy.
	 */
	protected Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.proxy = object.createProxy(null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
