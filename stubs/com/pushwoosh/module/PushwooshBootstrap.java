package com.pushwoosh.module;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the Pushwoosh module's bootstrap: push notifications need their server,
 * which can't be had here; it registers nothing.
 */
public class PushwooshBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
