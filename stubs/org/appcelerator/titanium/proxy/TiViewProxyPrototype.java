package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.runtime.rhino.Proxy;

/**
 * Stand-in for the Titanium SDK's Rhino prototype of view proxies, which view bindings extend.
 */
public abstract class TiViewProxyPrototype extends Proxy
{
	/**
	 * The host's shared view prototype carries none of the methods these jobs call, so the view
	 * bindings' prototype chain ends at their own prototype.
	 */
	public static TiViewProxyPrototype getProxyPrototype()
	{
		return null;
	}
}
