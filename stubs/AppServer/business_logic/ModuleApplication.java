package AppServer.business_logic;

import AppServer.basic.Session;

/*
 * Stand-in for the application server's module: its name, its version and its configuration
 * masks; application is set when the module is registered.
 */
public abstract class ModuleApplication
{
	protected PDApplication application;

	public abstract String getModuleAppString();

	public abstract String getVersionString();

	/** Each entry: label path, mask class, mask name, where it is shown. */
	public abstract String[][] getConfigurationMask(Session session);
}
