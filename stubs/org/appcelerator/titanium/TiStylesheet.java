package org.appcelerator.titanium;

/**
 * Stand-in for the Titanium SDK's TiStylesheet: the application's styles, of which these jobs
 * read none.
 */
public class TiStylesheet
{
}
