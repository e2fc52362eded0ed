package AppServer.interface_logic;

import java.util.Hashtable;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

/*
 * Stand-in for the application server's configuration entry: an id, a label and the mask it
 * opens.
 */
public abstract class ConfigurationInfo
{
	private int id;
	private String label;

	public ConfigurationInfo(int id, String label)
	{
		this.id = id;
		this.label = label;
	}

	public int getId()
	{
		return id;
	}

	public String getLabel()
	{
		return label;
	}

	public abstract PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
