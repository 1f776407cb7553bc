package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;

/**
 * Stand-in for the Titanium SDK's V8 runtime: the V8 engine can't be had here, so its scripts run
 * on Rhino.
 */
public final class V8Runtime extends RhinoRuntime
{
}
