/*
 * Gives scripts a share action that sends a link and a message either to one social provider or to
 * the system share chooser. For facebook, twitter and google+ without the sharepicker interface,
 * share first builds the provider's web share address. Unless the interface is webview, it then
 * looks for an installed plain-text send activity whose class name holds that provider's marker
 * substrings, and opens a chooser pinned to that package. If no such activity is found, or webview
 * was asked for, the web address is opened with a view intent. Any other provider, and
 * sharepicker, goes to a generic text chooser that carries only the url.
 */
package com.evmeto.socialshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class AndroidModule extends KrollModule
{
	private static final String TAG = "EvmetoSocialShareAndroidModule";
	
	
	public AndroidModule()
    {
        super();
    }
	
	public static void onAppCreate(TiApplication app)
    {
    }
	
    public String example()
    {
        Log.d(TAG, "example called");
        return "hello world";
    }
    
    public String getExampleProp()
    {
        Log.d(TAG, "get example property");
        return "hello world";
    }

    public void setExampleProp(String value)
    {
        Log.d(TAG, "set example property: " + value);
    }
    
    // Methods
    public void share(@Kroll.argument(optional=true) HashMap args)
    {
    	Activity activity = TiApplication.getInstance().getCurrentActivity();
    	// A missing argument map becomes an empty dictionary, so each lookup below falls back to
    	// its default: url and message become null, and provider and interface become the empty
    	// string, which leads to the generic chooser branch.
    	KrollDict dict = args == null ? new KrollDict() : new KrollDict(args);
    	String url = dict.optString("url", null);
    	String provider = dict.optString("provider", "");
    	String message = dict.optString("message", null);
    	String interface_str = dict.optString("interface", ""); // regular, sharepicker or webview
    	
    	// Provider names must match exactly, case included; for example "Facebook" falls through
    	// to the generic chooser.
    	if (provider.equals("facebook") || provider.equals("twitter") || provider.equals("google+" ))
    	{
    		if ( !interface_str.equals("sharepicker") )
    		{
		    	// a known provider: try its app first, otherwise open its web share page
    			String URL = ""; 
    			// Four lowercase markers; an installed activity qualifies only if its class name
    			// contains all of them, and an empty marker matches any name.
    			String searchStrStart =""; //substrings the provider app's activity name must contain
    			String searchStrEnd = "";
    			String searchStrStart2 =""; 
    			String searchStrEnd2 = "";
    		
    			// build facebook url
	    		if (provider.equals("facebook"))
	    		{
	    			URL = "https://m.facebook.com/sharer.php";
	    			if (url != null)
	    			{
	    				try {
	    					// The url is percent-encoded as UTF-8 so that its own ? and &
	    					// characters do not split the share query; if UTF-8 is unavailable the
	    					// raw url is appended.
	    					URL += "?u=" + java.net.URLEncoder.encode(url,"utf-8"); 
	    				} catch (UnsupportedEncodingException e) {
	    					URL += "?u=" + url; 
	    				}
	    			}
	    			if (message != null)
	    			{
	    				// The separator depends on whether a query has already started: url "a"
	    				// and message "b" give sharer.php?u=a&t=b, while a message alone gives
	    				// sharer.php?t=b.
	    				if(!URL.equals("https://m.facebook.com/sharer.php")){
	    					URL += "&";
	    				}
	    				else 
	    					URL += "?";
	    				try {
	    					URL += "t=" + java.net.URLEncoder.encode(message,"utf-8");
	    				} catch (UnsupportedEncodingException e) {
	    					URL += "t=" + message;	    				}
	    			}
	    			searchStrStart ="facebook";
		    		searchStrEnd = "katana";
		    		searchStrStart2 ="share";
		    		searchStrEnd2 = "intent";
	    		}
	    		// twitter
	    		else if (provider.equals("twitter"))
	    		{
	    			URL = "http://twitter.com/share";
	    			if (url != null)
	    				URL += "?url=" + url;
	    			if (message != null)
	    			{
	    				if(!URL.equals("http://twitter.com/share")){
	    					URL += "&";
	    				}
	    				else 
	    					URL += "?";
	    				URL += "status=" + message;
	    			}
	    			// Matches send activities whose class names contain twitter, post and
	    			// activity; the empty fourth marker adds no constraint.
	    			searchStrStart ="twitter";
		    		searchStrEnd = "post";
		    		searchStrStart2 ="activity";
		    		searchStrEnd2 = "";
	    		}
	    		// google +
	    		else if (provider.equals("google+" ))
	    		{
	    			URL = "https://plus.google.com/share";
	    			if (url != null)
	    			{
	    				try {
	    					URL += "?url=" + java.net.URLEncoder.encode(url,"utf-8"); 
	    				} catch (UnsupportedEncodingException e) {
	    					URL += "?url=" + url; 
	    				}
	    			}
	    			if (message != null)
	    			{
	    				if(URL != "https://plus.google.com/share"){
	    					URL += "&";
	    				}
	    				else 
	    					URL += "?";
	    				try {
	    					URL += "content=" + java.net.URLEncoder.encode(message,"utf-8");
	    				} catch (UnsupportedEncodingException e) {
	    					URL += "content=" + message;	    				}
	    			}
	    			// Matches send activities whose class names contain google, plus, com and
	    			// apps.
	    			searchStrStart ="google";
		    		searchStrEnd = "plus";
		    		searchStrStart2 ="com";
		    		searchStrEnd2 = "apps";
	    		}
	    		
	    		// Set only when a matching app was found and its chooser was started; it decides
	    		// whether to fall back to the web page.
	    		boolean shareSuccessFromActivity = false;
	    		
				if ( !interface_str.equals("webview") )  //webview skips the app lookup
				{
		    		boolean installed = false;
		    		Intent sendIntent = new Intent( Intent.ACTION_SEND );
		    		sendIntent.setType("text/plain");

		    		String full_message = "";
		    		if (message != null)
		    			full_message = message;
		    		if (url != null)
		    		{
		    			if (!full_message.equals(""))
		    				full_message += " ";
		    			full_message += url;
		    		}
		    		sendIntent.putExtra(Intent.EXTRA_TEXT, full_message); //share text and url in message

		        	PackageManager pm = activity.getPackageManager();
		        	// Lists the activities that accept a plain-text send; the loop takes the first
		        	// one whose lowercased class name holds all four markers and pins the intent
		        	// to its package.
		        	List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		        	if (!resInfo.isEmpty())
		        	{
		        		// look through registered packages
		        		for (ResolveInfo info : resInfo) 
		        		{
		        			if ((info.activityInfo.name.toLowerCase().contains(searchStrStart ))&& (info.activityInfo.name.toLowerCase().contains(searchStrEnd))&&(info.activityInfo.name.toLowerCase().contains(searchStrStart2 ))&&(info.activityInfo.name.toLowerCase().contains(searchStrEnd2)))
		        			{
				        		sendIntent.setPackage(info.activityInfo.packageName);
				        		installed = true;
				        		break;
		        			}
		        		}
		        		
		        		if (installed) 
		        		{
		        			shareSuccessFromActivity = true;
		        			// Even with the package set, the intent is wrapped in a chooser titled
		        			// Select.
		        			activity.startActivity(Intent.createChooser(sendIntent, "Select"));			        			
		        		}
	        		} 
			    	
				}
				// Returning here keeps the web page from opening on top of the app chooser.
				if( shareSuccessFromActivity ) return;
		    	
	    		// if we're here, either the social app wasn't installed or the user requested the social webpages only
		    	Intent i = new Intent(Intent.ACTION_VIEW); 
		    	// Opens the built share address, for example the facebook sharer page, in whatever
		    	// handles a view intent for it.
		    	i.setData(Uri.parse(URL));
		    	activity.startActivity(i);
    		}
    		else 
    		{
    			// Handle share pickers
    			Intent i = new Intent(Intent.ACTION_SEND);
	            i.setType("text/plain");
	            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	            // Only the url goes into the shared text here; the message is not sent.
	            i.putExtra(Intent.EXTRA_TEXT, url);
	            activity.startActivity(Intent.createChooser(i, "Share"));
    		}
    	}
	    else 
	    {
	    	// Any other provider, including an empty one, gets the same generic chooser with the
	    	// url as its only text.
	    	Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            i.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(Intent.createChooser(i, "Share"));
	    	
	    }
    } 
}
