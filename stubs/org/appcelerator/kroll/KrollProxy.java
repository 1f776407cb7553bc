package org.appcelerator.kroll;

import android.app.Activity;

import java.util.Map;

import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.TiApplication;

/**
 * Stand-in for the Titanium SDK's KrollProxy: the Java object behind a JS object, holding the
 * properties it was created with.
 */
public class KrollProxy implements KrollProxySupport
{
	protected final KrollDict properties = new KrollDict();

	/**
	 * Makes the Java proxy for a JS object created with args; a JS object as the first argument
	 * is its creation dict.
	 */
	@SuppressWarnings("unchecked")
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Object rhinoObject, Object[] args, String creationUrl)
	{
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			Object dict = args.length > 0 ? TypeConverter.jsObjectToJavaObject(args[0], null) : null;
			if (dict instanceof Map) {
				proxy.handleCreationDict(new KrollDict((Map<String, Object>) dict));
			}
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public Activity getActivity()
	{
		return TiApplication.getInstance().getCurrentActivity();
	}
}
