/*
 * Logs everything; mode is ignored, unlike Titanium's debug-only filtering.
 */
package org.appcelerator.kroll.common;

/**
 * Stand-in for the Titanium SDK's Log: writes to Android's log.
 */
public class Log
{
	public static final String DEBUG_MODE = "DEBUG_MODE";

	public static void d(String tag, String msg)
	{
		android.util.Log.d(tag, msg);
	}

	public static void d(String tag, String msg, String mode)
	{
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t)
	{
		android.util.Log.e(tag, msg, t);
	}
}
