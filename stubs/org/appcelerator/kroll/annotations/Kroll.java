package org.appcelerator.kroll.annotations;

/**
 * Stand-in for the Titanium SDK's Kroll annotations, which mark what a module offers to JS.
 */
public @interface Kroll
{
	@interface argument
	{
		boolean optional() default false;
	}
}
