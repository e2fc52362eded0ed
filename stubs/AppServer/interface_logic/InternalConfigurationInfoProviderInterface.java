package AppServer.interface_logic;

import java.util.Hashtable;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

/*
 * Stand-in for the application server's interface of a module whose configuration masks it lists.
 */
public interface InternalConfigurationInfoProviderInterface
{
	/** The entry of getConfigurationMask that the server shows among its own configuration. */
	public static final String SHOW_INTERNAL = "internal";

	public ConfigurationInfo[] getConfigurationInfos(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
