/*
 * Serves a configuration page for a Coolius2700 device on a serial port. show looks up the module
 * application and the session's port, then draws the port field and enables or disables the device
 * buttons. Each on* handler forwards one request to the shared Coolius2700Control, inserts the
 * markup it returns and sets value-update drawing. The methods that take result data plus a
 * session refill the parameter fields, the letter-head memo or the stored port. myApp is only
 * assigned in show, so show must run before portConfiguration or getWizard.
 */
package cydetec.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import cydetec.application.WoWCoolius2700ModuleApplication;
import cydetec.components.serverside.Coolius2700Control;
import cydetec.components.serverside.Coolius2700ControlCallback;
import cydetec.components.serverside.Coolius2700ControlInfo;

/**
 * Implements the stub's abstract handlers and is also the control's callback object, so one
 * instance both sends device requests and receives data back.
 */
public class Mask_coolius2700configurationImpl extends Mask_coolius2700configurationStub implements Coolius2700ControlCallback
{
	/**
	 * Assigned in show from the application registry under the key "cydetec"; null until show has
	 * run.
	 */
	private WoWCoolius2700ModuleApplication myApp;
	/**
	 * Created once per mask in the constructor, so every handler on this instance shares the same
	 * control.
	 */
	private Coolius2700Control coolius2700control;
	/**
	 * Current serial port, or null when none is set, in which case displayPort draws the device
	 * buttons disabled; also stored in myApp per session.
	 */
	private SerialPortInfo port;
    
	public Mask_coolius2700configurationImpl(Session session, String instance) throws PDAppServerException
	{
		super(session, instance);
		// This mask is passed to the control twice: as the owner inside the info object and as the
		// callback argument.
		coolius2700control = new Coolius2700Control( new Coolius2700ControlInfo(this,null,"coolius2700control",null,session.realSessionID), this);
	}
    
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// If nothing is registered under this key, myApp is null and the next line throws
		// NullPointerException before anything is drawn.
		myApp = (WoWCoolius2700ModuleApplication) application.getRegisteredModuleApplication("cydetec");
		// Overwrites the local port on every show, so the page always reflects the port the
		// application holds for this session.
		port = myApp.getPort(session);
		displayPort(session, params, xmlContainer);
		// The layout is inserted after the widget values that displayPort added.
		xmlContainer.insertMask( getMaskLayout() );
	}
    
	public void onLanguage(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The folder path is built from the root_dir system property; if that property is unset,
		// Java string concatenation gives a path beginning with "null".
		xmlContainer.insertValue( coolius2700control.uploadLanguage(port,System.getProperty("root_dir") + "/cydetec/menu_languages") );
		xmlContainer.setDrawMode("valueupdate");
	}
    
	public void onReadParameters(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertValue( coolius2700control.getParameters(port) );
		xmlContainer.setDrawMode("valueupdate");
	}
    
	public void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Unlike the other handlers this call takes no port, and displayPort never touches the
		// search button, so this request can be made while port is null.
		xmlContainer.insertValue( coolius2700control.configure() );
		xmlContainer.setDrawMode("valueupdate");
	}
    
	public void onReadLetterHead(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertValue( coolius2700control.readLetterHead(port) );
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onWriteLetterHead(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String[] lines = getStringArray(memo_printHead.getValue() , "\n\r");
		String line1 = (lines.length > 0) ? lines[0] : "";
		String line2 = (lines.length > 1) ? lines[1] : "";
		String line3 = (lines.length > 2) ? lines[2] : "";
		String line4 = (lines.length > 3) ? lines[3] : "";
		String line5 = (lines.length > 4) ? lines[4] : "";
		xmlContainer.insertValue( coolius2700control.sendLetterHead(port,line1,line2,line3,line4,line5) );
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onSet1(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// getDouble parses the edit text and the result is narrowed to float, so 0.1 is sent as
		// the nearest float value. The number 1 picks the device parameter; onSet2 to onSet4
		// differ only in this number and their edit field.
		float value = (float)getDouble(edit_parameter1.getValue());
		xmlContainer.insertValue( coolius2700control.setParameter(port,1,value) );
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onSet2(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		float value = (float)getDouble(edit_parameter2.getValue());
		xmlContainer.insertValue( coolius2700control.setParameter(port,2,value) );
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onSet3(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		float value = (float)getDouble(edit_parameter3.getValue());
		xmlContainer.insertValue( coolius2700control.setParameter(port,3,value) );
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onSet4(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		float value = (float)getDouble(edit_parameter4.getValue());
		xmlContainer.insertValue( coolius2700control.setParameter(port,4,value) );
		xmlContainer.setDrawMode("valueupdate");
	}
    
	/**
	 * Both branches set the port text and the state of the same eight buttons, then insert the
	 * port field and those buttons in the same order. The search button is not part of either
	 * list, so its state never follows the port.
	 */
	private void displayPort(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		if ( port != null )
		{
			edit_port.setValue("COM-Port: " + port.getPortName());
			button_language.setVisibleState("enabled");
			button_readBtn.setVisibleState("enabled");
			button_readParametersBtn.setVisibleState("enabled");
			button_set1Btn.setVisibleState("enabled");
			button_set2Btn.setVisibleState("enabled");
			button_set3Btn.setVisibleState("enabled");
			button_set4Btn.setVisibleState("enabled");
			button_writeBtn.setVisibleState("enabled");
			xmlContainer.insertValue( edit_port.show(params) );
			xmlContainer.insertValue( button_language.show(params) );
			xmlContainer.insertValue( button_readBtn.show(params) );
			xmlContainer.insertValue( button_writeBtn.show(params) );
			xmlContainer.insertValue( button_readParametersBtn.show(params) );
			xmlContainer.insertValue( button_set1Btn.show(params) );
			xmlContainer.insertValue( button_set2Btn.show(params) );
			xmlContainer.insertValue( button_set3Btn.show(params) );
			xmlContainer.insertValue( button_set4Btn.show(params) );
			xmlContainer.setDrawMode("valueupdate");
		} else
		{
			// Clears the port text so an earlier port name is not left on the page.
			edit_port.setValue("");
			button_language.setVisibleState("disabled");
			button_readBtn.setVisibleState("disabled");
			button_readParametersBtn.setVisibleState("disabled");
			button_set1Btn.setVisibleState("disabled");
			button_set2Btn.setVisibleState("disabled");
			button_set3Btn.setVisibleState("disabled");
			button_set4Btn.setVisibleState("disabled");
			button_writeBtn.setVisibleState("disabled");
			xmlContainer.insertValue( edit_port.show(params) );
			xmlContainer.insertValue( button_language.show(params) );
			xmlContainer.insertValue( button_readBtn.show(params) );
			xmlContainer.insertValue( button_writeBtn.show(params) );
			xmlContainer.insertValue( button_readParametersBtn.show(params) );
			xmlContainer.insertValue( button_set1Btn.show(params) );
			xmlContainer.insertValue( button_set2Btn.show(params) );
			xmlContainer.insertValue( button_set3Btn.show(params) );
			xmlContainer.insertValue( button_set4Btn.show(params) );
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	
	/**
	 * Needs at least six values: indices 0 to 3 fill parameter fields 1 to 4 and index 5 fills
	 * parameter6, while index 4 is shown nowhere. A shorter array throws
	 * ArrayIndexOutOfBoundsException before any field is inserted.
	 */
	public void getParameters(float[] parameters, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Appending "" turns the float into text via Float.toString, so 2.5f becomes "2.5".
		edit_parameter1.setValue(parameters[0] + "");
		edit_parameter2.setValue(parameters[1] + "");
		edit_parameter3.setValue(parameters[2] + "");
		edit_parameter4.setValue(parameters[3] + "");

		edit_parameter6.setValue(parameters[5] + "");

		xmlContainer.insertValue(edit_parameter1.show(params));
		xmlContainer.insertValue(edit_parameter2.show(params));
		xmlContainer.insertValue(edit_parameter3.show(params));
		xmlContainer.insertValue(edit_parameter4.show(params));

		xmlContainer.insertValue(edit_parameter6.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void readLetterHead(String[] letterHeadLines, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Joins up to five lines with "\n", always giving four separators: input lines A and B
		// produce A\nB\n\n\n, and lines past the fifth are dropped.
		memo_printHead.setValue((letterHeadLines.length > 0 ? letterHeadLines[0] : "") + "\n" + (letterHeadLines.length > 1 ? letterHeadLines[1] : "") + "\n" + (letterHeadLines.length > 2 ? letterHeadLines[2] : "") + "\n" + (letterHeadLines.length > 3 ? letterHeadLines[3] : "") + "\n" + (letterHeadLines.length > 4 ? letterHeadLines[4] : ""));
		
		xmlContainer.insertValue(memo_printHead.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void portConfiguration(SerialPortInfo port, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// A null port is ignored, leaving the stored port unchanged and inserting nothing into the
		// container.
		if ( port != null )
		{
			this.port = port;
			// Stored in the application for this session as well, since show reads the port from
			// there and not from this field; throws NullPointerException if show has not yet set
			// myApp.
			myApp.setPort(port, session);
			displayPort(session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	
	public String getWizard(int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Delegates to the module application and has the same dependence on show having assigned
		// myApp.
		return myApp.getWizard(wizardID, session, params, xmlContainer);
	}
}
