/*
 * Reports fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a literal, so changing an app detail means editing the literal here.
 */
package com.obmenia.eltaandroid;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class EltaAppInfo implements ITiAppInfo {
    private static final String LCAT = "AppInfo";



    // constructor
    public EltaAppInfo(TiApplication app) {}

    public String getDeployType() {
        return "production";
    }

    public String getId() {
        return "com.obmenia.eltaandroid";
    }

    public String getName() {
        return "ELTA";
    }

    public String getVersion() {
        return "3.1";
    }

    public String getPublisher() {
        return "example-publisher";
    }

    public String getUrl() {
        return "http://publisher.example";
    }

    public String getCopyright() {
        return "2014 by example-publisher";
    }

    public String getDescription() {
        return "undefined";
    }

    public String getIcon() {
        return "appicon.png";
    }

    /**
     * Analytics is hard-coded off.
     */
    public boolean isAnalyticsEnabled() {
        return false;
    }

    public String getGUID() {
        return "00000000-0000-0000-0000-000000000000";
    }

    /**
     * Fullscreen is hard-coded on for the whole app.
     */
    public boolean isFullscreen() {
        return true;
    }

    public String getBuildType() {
        return "";
    }
}
