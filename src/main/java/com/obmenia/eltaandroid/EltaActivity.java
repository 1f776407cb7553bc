/*
 * Root launch activity, taking all of its behaviour from TiRootActivity unchanged.
 */
package com.obmenia.eltaandroid;

import org.appcelerator.titanium.TiRootActivity;

public final class EltaActivity extends TiRootActivity {}
