package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for the application server's edit description.
 */
public class PDAppServerXMLEditInfo extends PDAppServerXMLControlInfo
{
	public PDAppServerXMLEditInfo(PDMaskEquivalent mask, PDAppServerControlContainerInterface container, String name, String value, int sessionID)
	{
		super(mask, container, name, value, sessionID);
	}
}
