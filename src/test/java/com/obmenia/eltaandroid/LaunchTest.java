/*
 * Launches EltaActivity under Robolectric and checks that the Titanium application instance is an
 * EltaApplication with a production deploy type, that the activity is the current one, and that
 * the share module can be required from JS, as well as how scripts are read from the asset table
 * by path.
 */
package com.obmenia.eltaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launchStartsTheAppItsModulesAndItsActivity()
	{
		EltaActivity activity = Robolectric.buildActivity(EltaActivity.class).setup().get();
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof EltaApplication);
		assertEquals("production", app.getAppInfo().getDeployType());
		assertSame(activity, app.getCurrentActivity());
		// Only the module's native bootstrap registers it with the runtime.
		assertEquals("function", KrollRuntime.getInstance().runScript("typeof require('com.evmeto.socialshare').share", "launch.js"));
	}

	@Test
	public void scriptsAreReadByPathFromTheirRangeOfTheTable()
	{
		// Each asset comes back exactly as long as its range, 2736 characters for app.js and 112
		// for the props file, and a path not in the table gives null rather than an exception.
		assertEquals(" ".repeat(2736), KrollAssetHelper.readAsset("app.js"));
		assertEquals(" ".repeat(112), KrollAssetHelper.readAsset("_app_props_.json"));
		assertNull(KrollAssetHelper.readAsset("missing.js"));
	}
}
