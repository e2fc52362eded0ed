package cydetec.components.serverside;

import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import cydetec.components.Constants;

/*
 * This control class contains all remote
 * methods of the coolius model.
 * 
 * The control must be added to a control container.
 * The getInstanceName function is needed so
 * that callbacks can call this function by the instance
 * name.
 */
public class Coolius2700Control extends PDAppServerControlObject implements Constants 
{
	private Coolius2700ControlInfo cooliusInfo;
	private Coolius2700ControlCallback callback;
	
	private float[] parameters;
	private String[] letterHeadLines;
	private SerialPortInfo port;
	
	public Coolius2700Control(Coolius2700ControlInfo info, 
			Coolius2700ControlCallback callback) throws PDAppServerException
	{
		if(info.container != null)
		info.container.registerControl(this,info.fieldName);
		
		cooliusInfo = info;
		this.callback = callback;
		
		info.mask.registerBusinessComponent(info.instanceName,this);
	}
	
	/*
	 * Functions needed by PDAppServerControlObject class.
	 */
	public String generateValue() throws PDAppServerException
	{
		return "";
	}
	
	public String show(Hashtable e) throws PDAppServerException
	{
		return "";
	}
	
	/*
	 * Returns the instance name which has
	 * to be used to call the functions.
	 */
	public String getInstanceName()
	{
		return cooliusInfo.instanceName;
	}
	
	/*
	 * This function asks the client to configure
	 * the coolius settings.
	 */
	public String configure() throws PDAppServerException
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"configure\">";		
		outString += "</FUNCTION>";
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function asks the coolius for its current
	 * parameters. 
	 */
	public String getParameters(SerialPortInfo port) throws PDAppServerException
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"getParameters\">";	
		
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		
		outString += "</FUNCTION>";
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function sets a parameter on the coolius.
	 */
	public String setParameter(SerialPortInfo port,int parameter,float value) throws PDAppServerException
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"setParameter\">";		
		
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		outString += "<PARAM name=\"parameter\" value=\"" + parameter + "\" />";
		outString += "<PARAM name=\"value\" value=\"" + value + "\" />";
		
		outString += "</FUNCTION>";
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function uploads the databases to the coolius.
	 */
	public String uploadDatabases(SerialPortInfo port,String path_car,String path_truck,
			String additional_name,String[][] additional_car,String[][] additional_truck)
	throws PDAppServerException 
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"uploadDatabases\">";	
		
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		outString += "<PARAM name=\"path_car\" value=\"" + convertToXMLString(path_car) + "\" />";
	
		outString += "<PARAM name=\"path_truck\" value=\"" + convertToXMLString(path_truck) + "\" />";
		outString += "<PARAM name=\"additional_name\" value=\""+ convertToXMLString(additional_name) + "\" />";
		outString += "<PARAM name=\"additional_car\" value=\"" + serializeObject(additional_car) + "\" />";

		outString += "<PARAM name=\"additional_truck\" value=\"" + serializeObject(additional_truck) + "\" />";
		outString += "</FUNCTION>";
		
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function uploads a language file to the coolius.
	 */
	public String uploadLanguage(SerialPortInfo port,String path_language) throws PDAppServerException 
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"uploadLanguage\">";	
		
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		outString += "<PARAM name=\"path_language\" value=\"" + convertToXMLString(path_language) + "\" />";
			
		outString += "</FUNCTION>";
		
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function sends the text which is displayed by the
	 * coolius on the letterhead.
	 */
	public String sendLetterHead(SerialPortInfo port,String l1,String l2,
			String l3,String l4,String l5) throws PDAppServerException
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"sendLetterHead\">";	
		
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		outString += "<PARAM name=\"line1\" value=\"" + convertToXMLString(l1) + "\" />";
		outString += "<PARAM name=\"line2\" value=\"" + convertToXMLString(l2) + "\" />";
		
		outString += "<PARAM name=\"line3\" value=\"" + convertToXMLString(l3) + "\" />";
		outString += "<PARAM name=\"line4\" value=\"" + convertToXMLString(l4) + "\" />";
		outString += "<PARAM name=\"line5\" value=\"" + convertToXMLString(l5) + "\" />";

		outString += "</FUNCTION>";
		
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * This function reads the letterhead text of the coolius.
	 */
	public String readLetterHead(SerialPortInfo port) throws PDAppServerException
	{
		String outString = "";
		
		outString += "<VALUE mask_instance=\"" + cooliusInfo.mask.getInstance() + "\" ";
		outString += "control=\"" + cooliusInfo.instanceName + "\">";
		
		outString += "<OBJECT name=\"UTIL\">";		
		outString += "<FUNCTION name=\"readLetterHead\">";	
		outString += "<PARAM name=\"port\" value=\"" + serializeObject(port) + "\" />";
		outString += "</FUNCTION>";
		
		outString += "</OBJECT>";
		outString += "</VALUE>";
		
		return outString;
	}
	
	/*
	 * The client sends a serialized array holding the
	 * function id and its data. The data is stored in
	 * the member variables used by the FUNCTION_ calls.
	 */
	public void setValue(String v) throws PDAppServerException
	{		
		Object[] result = (Object[]) deSerializeObject(v);
		
		int function = (Integer)result[0];
		
		if(function == FUNCTION_getParameters)
		parameters = (float[]) result[1];
		
		else if(function == FUNCTION_readLetterHead)
		this.letterHeadLines = (String[])result[1];
		
		else if(function == FUNCTION_portConfiguration)
		port = (SerialPortInfo)result[1];
	}
	
	/*
	 * These are all the functions that can be called by the client.
	 * It performs callbacks on the register callback function.
	 * The parameters are stored in
	 * member variables. These variables are filled in
	 * the setValue function.
	 */
	public void FUNCTION_getParameters(Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException
	{
		callback.getParameters(parameters,s,e,pl);
	}
	
	public void FUNCTION_readLetterHead(Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException
	{
		callback.readLetterHead(letterHeadLines,s,e,pl);
	}
	
	public void FUNCTION_portConfiguration(Session s, Hashtable e, XMLDisplayPluginContainer pl) throws PDAppServerException
	{
		callback.portConfiguration(port,s,e,pl);
	}
}
