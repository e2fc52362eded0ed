package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for the application server's button description: a button has no first value.
 */
public class PDAppServerXMLButtonInfo extends PDAppServerXMLControlInfo
{
	public PDAppServerXMLButtonInfo(PDMaskEquivalent mask, String name, int sessionID)
	{
		super(mask, null, name, "", sessionID);
	}
}
