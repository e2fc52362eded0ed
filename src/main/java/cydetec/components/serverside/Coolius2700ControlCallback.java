package cydetec.components.serverside;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

/*
 * The callback which is called by the functions of the Coolius2700Control
 * class. These callbacks will be implemented in the appropriate
 * application classes which use this module.
 */
public interface Coolius2700ControlCallback 
{
	//the callback for the getParameters function
	public void getParameters(float[] parameters,Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException;
	//the callback for the readLetterHead function
	public void readLetterHead(String[] letterheadLines, Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException;
	//the callback for the port configuration function
	public void portConfiguration(SerialPortInfo port,Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException;
}
