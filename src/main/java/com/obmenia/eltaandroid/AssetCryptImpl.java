/*
 * Serves script and property assets to the Titanium runtime by path. A fixed index maps each path
 * to an offset and length inside one shared static byte table. readAsset looks up the path and
 * passes that slice to TiVerify.filterDataInRange, which it finds by reflection, then turns the
 * result into a string. Both tables are built once at class load, and a production build stops the
 * process if a debugger is attached when an asset is read.
 */
package com.obmenia.eltaandroid;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Supplies decrypted application assets.
 * It holds the asset byte table, the index of asset names to byte ranges, and the
 * lookup that reads an asset by name.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	private static final String TAG = "AssetCryptImpl";
	/**
	 * ISO-8859-1 turns every char into exactly one byte, so char positions in the table string
	 * match the byte offsets the ranges use.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * The index cannot change after class load, so lookups from any thread see the same entries.
	 */
	private static final Map<String, Range> assets = initAssets();
	/**
	 * Marks a slice of assetsBytes that starts at offset and spans length bytes; all values are
	 * fixed in initAssets.
	 */
	private static class Range {
		int offset;
		int length;
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * The asset table. The scripts' bytes are not part of this source, so the table is blank: as
	 * many spaces as the ranges in initAssets cover, and every asset reads as blanks.
	 */
	private static String initAssetsBytes()
	{
		// The count equals the end of the last range in initAssets (179328 + 112 = 179440).
		// Changing either side without the other leaves ranges that run past the table or leave
		// part of it unused.
		return " ".repeat(179440);
	}

	private static Map<String, Range> initAssets()
	{
		// Ranges are laid end to end: app.js covers 0 to 2736 and home.js starts at 2736. Adding
		// or resizing an asset therefore shifts every later offset.
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("app.js", new Range(0, 2736));
		map.put("home.js", new Range(2736, 13312));
		map.put("home_en.js", new Range(16048, 13360));
		map.put("main/TabbedBar.js", new Range(29408, 2256));
		map.put("main/about_elta.js", new Range(31664, 6672));
		map.put("main/app_info.js", new Range(38336, 3568));
		map.put("main/contactus.js", new Range(41904, 6272));
		map.put("main/courier.js", new Range(48176, 816));
		map.put("main/eshop.js", new Range(48992, 896));
		map.put("main/filot.js", new Range(49888, 848));
		map.put("main/finditem copy.js", new Range(50736, 3328));
		map.put("main/finditem.js", new Range(54064, 6064));
		map.put("main/findshop.js", new Range(60128, 7008));
		map.put("main/info.js", new Range(67136, 2624));
		map.put("main/katastimata.js", new Range(69760, 5440));
		map.put("main/katastimata_dimos.js", new Range(75200, 2704));
		map.put("main/katastimata_map.js", new Range(77904, 1264));
		map.put("main/marketing.js", new Range(79168, 832));
		map.put("main/postcode.js", new Range(80000, 656));
		map.put("main/postcost.js", new Range(80656, 656));
		map.put("main/promo.js", new Range(81312, 832));
		map.put("main/showitem.js", new Range(82144, 480));
		map.put("main/social.js", new Range(82624, 976));
		map.put("main/termsite.js", new Range(83600, 960));
		map.put("main/web.js", new Range(84560, 816));
		map.put("main_en/about_elta.js", new Range(85376, 4112));
		map.put("main_en/app_info.js", new Range(89488, 3120));
		map.put("main_en/contactus.js", new Range(92608, 5936));
		map.put("main_en/courier.js", new Range(98544, 832));
		map.put("main_en/eshop.js", new Range(99376, 848));
		map.put("main_en/filot.js", new Range(100224, 880));
		map.put("main_en/finditem.js", new Range(101104, 5136));
		map.put("main_en/findshop.js", new Range(106240, 6144));
		map.put("main_en/info.js", new Range(112384, 2160));
		map.put("main_en/katastimata.js", new Range(114544, 5328));
		map.put("main_en/katastimata_map.js", new Range(119872, 1328));
		map.put("main_en/marketing.js", new Range(121200, 832));
		map.put("main_en/postcode.js", new Range(122032, 640));
		map.put("main_en/postcost.js", new Range(122672, 640));
		map.put("main_en/promo.js", new Range(123312, 768));
		map.put("main_en/showitem.js", new Range(124080, 480));
		map.put("main_en/social.js", new Range(124560, 976));
		map.put("main_en/web.js", new Range(125536, 832));
		map.put("pushwoosh.js", new Range(126368, 2240));
		map.put("scraper/common-.js", new Range(128608, 9344));
		map.put("scraper/common.js", new Range(137952, 9344));
		map.put("scraper/constants-.js", new Range(147296, 2176));
		map.put("scraper/constants.js", new Range(149472, 2224));
		map.put("scraper/simpleInputController.js", new Range(151696, 2016));
		map.put("scraper/simpleListController.js", new Range(153712, 1360));
		map.put("scraper_en/common-.js", new Range(155072, 9328));
		map.put("scraper_en/common.js", new Range(164400, 9328));
		map.put("scraper_en/constants.js", new Range(173728, 2224));
		map.put("scraper_en/simpleInputController.js", new Range(175952, 2016));
		map.put("scraper_en/simpleListController.js", new Range(177968, 1360));
		map.put("_app_props_.json", new Range(179328, 112));
		return Collections.unmodifiableMap(map);
	}

	@Override
	public String readAsset(String path)
	{
		TiApplication tiApp = TiApplication.getInstance();
		// With no application instance yet, the build counts as non-production and the debugger
		// check is skipped.
		boolean isProduction = tiApp != null ? "production".equals(tiApp.getAppInfo().getDeployType()) : false;
		// A production build refuses to run with a debugger attached
		if (isProduction && Debug.isDebuggerConnected()) {
			Log.e(TAG, "Illegal State. Exit.");
			// The process ends with status 1 instead of throwing, so no asset content is returned.
			System.exit(1);
		}
		Range r = assets.get(path);
		// An unknown path yields null; a known slice is decoded with the platform default charset.
		return r == null ? null : new String(filterDataInRange(assetsBytes, r.offset, r.length));
	}

	private static byte[] filterDataInRange(byte[] arr, int off, int len)
	{
		try {
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// The lookup needs the exact signature (byte[], int, int); a mismatch raises
			// NoSuchMethodException, which is caught below.
			Method m = verifyClass.getMethod("filterDataInRange", arr.getClass(), int.class, int.class);
			return (byte[]) m.invoke(verifyClass, arr, off, len);
		} catch (Exception ex) {
			Log.e(TAG, "Unable to load asset data.", ex);
			// Any reflection or invocation failure is logged and gives an empty array, so
			// readAsset returns an empty string, not null.
			return new byte[0];
		}
	}
}
