package org.appcelerator.kroll;

/**
 * Stand-in for the Titanium SDK's KrollProxySupport: the Java side that a JS object is tied to.
 */
public interface KrollProxySupport
{
}
