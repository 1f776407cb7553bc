package com.pushwoosh.module;

import org.appcelerator.titanium.TiApplication;

/**
 * Stand-in for the Pushwoosh module: push notifications need their server, which can't be had
 * here, so the app-create hook does nothing.
 */
public class PushnotificationsModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
