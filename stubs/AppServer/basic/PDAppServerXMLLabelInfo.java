package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for the application server's label description.
 */
public class PDAppServerXMLLabelInfo extends PDAppServerXMLControlInfo
{
	public PDAppServerXMLLabelInfo(PDMaskEquivalent mask, PDAppServerControlContainerInterface container, String name, String value, int sessionID)
	{
		super(mask, container, name, value, sessionID);
	}
}
