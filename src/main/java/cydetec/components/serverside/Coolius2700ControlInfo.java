package cydetec.components.serverside;

import AppServer.basic.PDAppServerControlContainerInterface;
import AppServer.display_logic.PDMaskEquivalent;

/*
 * This class must be passed to the constructor of
 * the control class. It holds the mask, the
 * control container and the names the control is registered with.
 */
public final class Coolius2700ControlInfo 
{
	public PDMaskEquivalent mask;
	public PDAppServerControlContainerInterface container;
	public String instanceName;
	public String fieldName;
	public int sessionID;
	
	public Coolius2700ControlInfo(PDMaskEquivalent mask,PDAppServerControlContainerInterface container,
			String instanceName,String fieldName,int sessionID) 
	{
		this.mask = mask;
		this.container = container;
		this.instanceName = instanceName;
		this.sessionID = sessionID;
		this.fieldName = fieldName;
	}
}
