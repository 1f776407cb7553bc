/*
 * Boots the Titanium application. onCreate sets the app metadata, a stylesheet and asset
 * decryption, and registers four native modules on a V8 runtime before handing that runtime to
 * KrollRuntime.init. Only after that does it run the app-create hooks that two of the modules
 * provide and record descriptive info for every module.
 */
package com.obmenia.eltaandroid;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class EltaApplication extends TiApplication {
    private static final String TAG = "EltaApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // Metadata is assigned before postAppInfo is called so that the call sees a filled-in
        // appInfo.
        appInfo = new EltaAppInfo(this);

        postAppInfo();

        // Asset decryption is set before the runtime is created and started.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        V8Runtime runtime = new V8Runtime();

        
        // Each module id is paired with the bootstrap class that binds its native code to
        // JavaScript.
        runtime.addExternalModule("com.evmeto.socialshare", com.evmeto.socialshare.AndroidBootstrap.class);

         runtime.addExternalModule("ti.barcode", ti.barcode.BarcodeBootstrap.class);

         runtime.addExternalModule("ti.map", ti.map.MapBootstrap.class);

        runtime.addExternalModule("com.pushwoosh.module", com.pushwoosh.module.PushwooshBootstrap.class);

        // Starts the runtime only once all four modules have been added.
        KrollRuntime.init(this, runtime);
        stylesheet = new ApplicationStylesheet();

        postOnCreate();

        // Module app-create hooks run after runtime and stylesheet setup, so they receive a fully
        // initialised application.
        com.evmeto.socialshare.AndroidModule.onAppCreate(this);
        

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("android","com.evmeto.socialshare","2340361a-af5e-40ff-bf28-b70aca60b8a7","1.0","Easily add social sharing to your iOS and Android Titanium apps.","Evmeto - Module Author A","This software is licensed under Apache License Version 2.0, January 2004","Copyright (c) 2013 by Evmeto"));

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode","ti.barcode","fe2e658e-0eaf-44a6-b6d1-c074d6b986a3","2.3.5","Lets you process 1D/2D barcodes.","Module Author B & Module Author C","Apache License, Version 2.0","Copyright (c) 2010-2013 by Appcelerator, Inc."));

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map","ti.map","f0d8fd44-86d2-4730-b67d-bd454577aeee","2.3.6","External version of Map module to support new Google Map v2 sdk","Module Author D","Apache Public License v2","Copyright (c) 2013 by Appcelerator, Inc."));

        // The push notification module gets its own app-create hook, the same way as the social
        // share module.
        com.pushwoosh.module.PushnotificationsModule.onAppCreate(this);

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("pushnotifications","com.pushwoosh.module","25080c7a-19fd-4809-90db-8a4117e44b84","1.1.0","Pushwoosh Module","Pushwoosh","Specify your license","Copyright (c) 2012 by Pushwoosh"));
    }

    /**
     * Left empty, so this class performs no custom module verification.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) {}
}
