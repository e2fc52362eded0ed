package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for the application server's memo description.
 */
public class PDAppServerXMLMemoInfo extends PDAppServerXMLControlInfo
{
	public PDAppServerXMLMemoInfo(PDMaskEquivalent mask, PDAppServerControlContainerInterface container, String name, String value, int sessionID)
	{
		super(mask, container, name, value, sessionID);
	}
}
