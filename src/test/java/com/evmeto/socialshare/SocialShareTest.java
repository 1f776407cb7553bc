/*
 * Launches the app's activity under Robolectric, then drives the share module by running JS on the
 * current Kroll runtime and checks the intents it starts or the values it returns. share() wraps
 * the arguments in a mod.share call and pops the next started intent from the activity's shadow,
 * so each call checks one intent. installSendActivity registers fake text-sharing apps in the
 * shadow package manager, which lets a test decide whether a provider's app is present. The last
 * tests cover the module's example property and its view proxy, down to the native layout it
 * builds.
 */
package com.evmeto.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.obmenia.eltaandroid.EltaActivity;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.RhinoException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The module's jobs, run from JS on the launched app as its scripts call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialShareTest
{
	private Activity activity;

	@Before
	public void launch()
	{
		// setup() runs create, start and resume, so the application, runtime and module are in
		// place before any test runs JS.
		activity = Robolectric.buildActivity(EltaActivity.class).setup().get();
	}

	private Object run(String script)
	{
		// Prefixing the require gives every script the variable mod; the result is the value of
		// the script's last expression, and "test.js" is only the name Rhino reports in errors.
		return KrollRuntime.getInstance().runScript("var mod = require('com.evmeto.socialshare');\n" + script, "test.js");
	}

	private Intent share(String args)
	{
		run("mod.share(" + args + ")");
		// getNextStartedActivity removes the oldest unread started intent, and gives null if none
		// was started, so the asserts that follow would then fail on null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void installSendActivity(String packageName, String activityName)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		// The entry only matches queries for ACTION_SEND with type text/plain, so the module sees
		// the app only if it asks with that exact action and type.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	private static void assertChooser(String title, String packageName, String text, Intent chooser)
	{
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// A null package means the send intent is not tied to any app.
		assertEquals(packageName, send.getPackage());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static void assertWebPage(String url, Intent view)
	{
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void regularShareGoesToTheProvidersAppThroughASelectChooser()
	{
		installSendActivity("com.example.notes", "com.example.notes.NoteActivity");
		installSendActivity("com.facebook.katana", "com.facebook.katana.ShareIntentActivity");
		// Only the facebook package is chosen, though the notes app also handles text, and the
		// text is the message, a space, then the url: "Hi x.com".
		assertChooser("Select", "com.facebook.katana", "Hi x.com", share("{provider: 'facebook', url: 'x.com', message: 'Hi', interface: 'regular'}"));
	}

	@Test
	public void regularShareWithoutTheProvidersAppOpensItsWebPage()
	{
		installSendActivity("com.example.notes", "com.example.notes.NoteActivity");
		// With no interface given, regular is used; twitter's app is absent, so its web page opens
		// with url and status unencoded.
		assertWebPage("http://twitter.com/share?url=x.com&status=Hi", share("{provider: 'twitter', url: 'x.com', message: 'Hi'}"));
	}

	@Test
	public void webviewShareOpensEachProvidersOwnWebPage()
	{
		installSendActivity("com.facebook.katana", "com.facebook.katana.ShareIntentActivity");
		// The installed app is ignored here; facebook and google+ form-encode values ('a b&c'
		// becomes a+b%26c), a missing url drops its parameter, and twitter leaves values raw.
		assertWebPage("https://m.facebook.com/sharer.php?u=a+b%26c&t=Hi+there", share("{provider: 'facebook', url: 'a b&c', message: 'Hi there', interface: 'webview'}"));
		assertWebPage("https://m.facebook.com/sharer.php?t=Hi+there", share("{provider: 'facebook', message: 'Hi there', interface: 'webview'}"));
		assertWebPage("http://twitter.com/share?url=a b&c&status=Hi there", share("{provider: 'twitter', url: 'a b&c', message: 'Hi there', interface: 'webview'}"));
		assertWebPage("https://plus.google.com/share?url=a+b%26c&content=Hi+there", share("{provider: 'google+', url: 'a b&c', message: 'Hi there', interface: 'webview'}"));
	}

	@Test
	public void sharepickerOtherProvidersAndNoArgumentGetAShareChooserWithTheUrl()
	{
		installSendActivity("com.facebook.katana", "com.facebook.katana.ShareIntentActivity");
		// A sharepicker, a provider with no rule such as mail, or no argument at all gives a plain
		// "Share" chooser carrying only the url, or null text when there is none.
		assertChooser("Share", null, "x.com", share("{provider: 'facebook', url: 'x.com', message: 'Hi', interface: 'sharepicker'}"));
		assertChooser("Share", null, "x.com", share("{provider: 'mail', url: 'x.com', message: 'Hi'}"));
		assertChooser("Share", null, null, share(""));
	}

	@Test
	public void moduleGivesItsExampleAndExampleProp()
	{
		// Setting exampleProp does not change what is read back, which stays "hello world".
		assertEquals("hello world|hello world", run("mod.exampleProp = 'x'; mod.example() + '|' + mod.exampleProp"));
	}

	@Test
	public void examplesAreViewProxiesWithAMessage()
	{
		// Neither setMessage nor assigning message changes the value read back.
		assertEquals("Hello World from my module|Hello World from my module",
			run("var v = mod.createExample({message: 'hi'}); v.setMessage('x'); v.message = 'y'; v.printMessage('z'); v.message + '|' + v.getMessage()"));
		// Calling printMessage with no argument on an object made by new must raise a Rhino error.
		assertThrows(RhinoException.class, () -> run("new mod.Example({message: 'hi'}).printMessage()"));
	}

	@Test
	public void exampleViewIsACompositeLayoutArrangedByItsLayoutThatFillsItsParent()
	{
		assertView(LayoutArrangement.VERTICAL, "mod.createExample({layout: 'vertical'})");
		assertView(LayoutArrangement.HORIZONTAL, "new mod.Example({layout: 'horizontal'})");
		// An unrecognised layout value such as 'grid' falls back to the default arrangement.
		assertView(LayoutArrangement.DEFAULT, "new mod.Example({layout: 'grid'})");
	}

	private void assertView(LayoutArrangement arrangement, String script)
	{
		// The script's value is the Rhino object, and getProxy gives the Java proxy behind it; the
		// view is built on the first getOrCreateView call.
		TiUIView view = ((ExampleProxy) ((Proxy) run(script)).getProxy()).getOrCreateView();
		assertEquals(arrangement, ((TiCompositeLayout) view.getNativeView()).getArrangement());
		assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
	}
}
