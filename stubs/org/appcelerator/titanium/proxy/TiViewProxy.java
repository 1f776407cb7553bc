package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * Stand-in for the Titanium SDK's TiViewProxy: a proxy with a native view, which the host makes
 * when the proxy is shown.
 */
public abstract class TiViewProxy extends KrollProxy
{
	private TiUIView view;

	public abstract TiUIView createView(Activity activity);

	/**
	 * The view is made once, on the proxy's activity, and given the proxy's properties.
	 */
	public TiUIView getOrCreateView()
	{
		if (view == null) {
			view = createView(getActivity());
			view.processProperties(properties);
		}
		return view;
	}
}
