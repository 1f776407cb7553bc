package org.appcelerator.titanium.util;

/**
 * Stand-in for the Titanium SDK's older Log, the same as the Kroll one.
 */
public class Log extends org.appcelerator.kroll.common.Log
{
}
