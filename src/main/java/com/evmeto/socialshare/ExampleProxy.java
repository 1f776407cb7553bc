/*
 * Provides a view proxy whose native view is a composite layout set to fill its parent's width and
 * height. The layout property picks a horizontal or vertical arrangement, and any other value
 * keeps the default. The message property and printMessage only log or return fixed text.
 */
package com.evmeto.socialshare;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

public class ExampleProxy extends TiViewProxy
{

	private static final String TAG = "ExampleProxy";

	private class ExampleView extends TiUIView {

		public ExampleView(TiViewProxy proxy) {
			super(proxy);
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			if(proxy.hasProperty("layout"))
			{
				// Only the exact strings horizontal and vertical change the arrangement;
				// "Horizontal", for example, keeps the default.
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				if (layoutProperty.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(),arrangement));
		}
		
		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}
	
	@Override
	public TiUIView createView(Activity activity) {
		final TiUIView view = new ExampleView(this);
		// Both auto-fill flags are set on the view's layout parameters before the view is handed
		// back, so it asks for its parent's full width and height.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}
	
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);
		
		// The message is only logged and is not stored.
		if(options.containsKey("message"))
		{
			Log.d(TAG, "example created with message: " + options.get("message"));
		}
	}
	
	public void printMessage(String message)
	{
		Log.d(TAG, "printing message: " + message);
	}
	
	// Properties
	public String getMessage()
	{
		return "Hello World from my module";
	}

	public void setMessage(String message)
	{
		Log.d(TAG, "Tried setting module message to: " + message);
	}

}
