package org.appcelerator.titanium.util;

/**
 * Stand-in for the Titanium SDK's TiConvert: property values to Java types.
 */
public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
