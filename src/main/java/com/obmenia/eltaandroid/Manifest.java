/*
 * Holds the app's custom Android permission names as string constants that code can reference.
 */
package com.obmenia.eltaandroid;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.obmenia.eltaandroid.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.obmenia.eltaandroid.permission.MAPS_RECEIVE";
	}
}
