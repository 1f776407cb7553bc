package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Stand-in for the Titanium SDK's Rhino type converter: JS values to Java ones.
 */
public class TypeConverter
{
	/**
	 * A JS object becomes a HashMap of its converted properties, a JS string a String, and
	 * undefined null.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value instanceof NativeObject) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<Object, Object> entry : ((NativeObject) value).entrySet()) {
				map.put(entry.getKey().toString(), jsObjectToJavaObject(entry.getValue(), scope));
			}
			return map;
		}
		if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		if (value instanceof CharSequence) {
			return value.toString();
		}
		return value instanceof Undefined ? null : value;
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		return value == null || value instanceof Undefined ? null : Context.toString(value);
	}
}
