package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Stand-in for the Titanium SDK's TiRootActivity: the launch activity, which becomes the current
 * activity and runs app.js.
 */
public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = TiApplication.getInstance();
		app.currentActivity = this;
		app.verifyCustomModules(this);
		KrollRuntime.getInstance().runScript(KrollAssetHelper.readAsset("app.js"), "app.js");
	}
}
