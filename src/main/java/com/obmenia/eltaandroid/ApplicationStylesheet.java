/*
 * Gives the Titanium runtime an application stylesheet that adds no entries.
 */
package com.obmenia.eltaandroid;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {

}
