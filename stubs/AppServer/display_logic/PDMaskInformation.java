package AppServer.display_logic;

import java.util.Hashtable;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.PDApplication;

/*
 * Stand-in for the application server's description of a mask to open: a module overrides
 * getMaskInstance to build it.
 */
public abstract class PDMaskInformation
{
	protected PDApplication application;

	public PDMaskInformation(PDApplication application, String title, String icon, int width, int height)
	{
		this.application = application;
	}

	public abstract PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
