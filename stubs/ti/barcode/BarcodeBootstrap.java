package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the Ti.Barcode module's bootstrap: camera scanning needs a device,
 * which can't be had here; it registers nothing.
 */
public class BarcodeBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
