package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the Ti.Map module's bootstrap: maps need a renderer and a map service,
 * which can't be had here; it registers nothing.
 */
public class MapBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
