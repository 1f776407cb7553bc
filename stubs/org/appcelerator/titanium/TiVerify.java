package org.appcelerator.titanium;

import java.util.Arrays;

/**
 * Stand-in for the Titanium SDK's TiVerify: hands back a range of the asset table as it is.
 */
public class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
