package com.evmeto.socialshare;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidBootstrap implements KrollExternalModule {
	/**
	 * Called when the module is being initialized; hands off to the
	 * native bootstrap.
	 */
    @Override
    public void bootstrap() {
        // The native method must resolve through JNI when this runs, or an UnsatisfiedLinkError is
        // thrown.
        nativeBootstrap();
    }
    
    //Declaration of JNI counterpart of the bootstrap method
    
    private native void nativeBootstrap();
}
