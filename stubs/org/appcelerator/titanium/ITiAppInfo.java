package org.appcelerator.titanium;

/**
 * Stand-in for the Titanium SDK's ITiAppInfo: the application's metadata.
 */
public interface ITiAppInfo
{
	String getDeployType();
}
