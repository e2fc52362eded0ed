package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for what the application server's controls are built from: the mask, an optional
 * container, the control's name and its first value.
 */
public class PDAppServerXMLControlInfo
{
	public PDMaskEquivalent mask;
	public PDAppServerControlContainerInterface container;
	public String name;
	public String value;

	public PDAppServerXMLControlInfo(PDMaskEquivalent mask, PDAppServerControlContainerInterface container, String name, String value, int sessionID)
	{
		this.mask = mask;
		this.container = container;
		this.name = name;
		this.value = value;
	}
}
