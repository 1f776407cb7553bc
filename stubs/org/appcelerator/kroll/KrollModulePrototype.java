package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

/**
 * Stand-in for the Titanium SDK's Rhino prototype of modules, which the module bindings extend.
 */
public abstract class KrollModulePrototype extends Proxy
{
	protected boolean isModule;

	/**
	 * The host's shared module prototype carries none of the methods these jobs call, so the
	 * module bindings' prototype chain ends at their own prototype.
	 */
	public static KrollModulePrototype getProxyPrototype()
	{
		return null;
	}
}
