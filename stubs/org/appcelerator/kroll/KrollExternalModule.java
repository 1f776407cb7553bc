package org.appcelerator.kroll;

/**
 * Stand-in for the Titanium SDK's KrollExternalModule: a module's bootstrap, which the runtime
 * calls when it starts.
 */
public interface KrollExternalModule
{
	void bootstrap();
}
