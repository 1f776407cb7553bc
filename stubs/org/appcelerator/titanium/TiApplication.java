package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the Titanium SDK's TiApplication: the application instance, its app info and
 * stylesheet, and its current activity.
 */
public class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	Activity currentActivity;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	/**
	 * The host's hooks once the app info is set and once onCreate is done; nothing in these jobs
	 * rests on what the host does there.
	 */
	public void postAppInfo()
	{
	}

	public void postOnCreate()
	{
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
