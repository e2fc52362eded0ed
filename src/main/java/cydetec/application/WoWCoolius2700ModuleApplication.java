/*
 * Plugs a Coolius 2700 device module into the application server. It exposes a configuration mask
 * and a database mask in two forms: a string table for menus, and ConfigurationInfo objects that
 * create mask instances only on request. It also keeps the device's serial port as a configuration
 * parameter and renders wizard pages as HTML. getWizard picks a message and an image placeholder
 * per wizard ID. customizeWizardHtml then wraps the message in a table and resolves placeholders
 * and pseudo-tags through replaceString. The inherited application field supplies labels,
 * messages, masks and configuration values.
 */
package cydetec.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;
import AppServer.interface_logic.InternalConfigurationInfoProviderInterface;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import cydetec.components.Constants;

public class WoWCoolius2700ModuleApplication extends ModuleApplication implements Constants,
		InternalConfigurationInfoProviderInterface {
	public String getModuleAppString()
	{
		return "cydetec";
	}
	
	public String getVersionString()
	{
		return "v.1.0";
	}

	/**
	 * Each row holds the menu path with #...# label keys, the mask class, the mask name and the
	 * visibility flag; rows are sized 6 but only slots 0 to 3 are filled, so slots 4 and 5 stay
	 * null.
	 */
	public String[][] getConfigurationMask(Session session){

		String[][] result=new String[2][];

		String[] configurationMask = new String[6];
		configurationMask[0] = "#aircon_devices#/Coolius 2700/#configuration#";
		configurationMask[1] = "cydetec.masks.Mask_coolius2700configurationImpl";
		configurationMask[2] = "coolius2700configuration";
		configurationMask[3] = SHOW_INTERNAL;
		result[0] = configurationMask;

		String[] databaseMask = new String[6];
		databaseMask[0] = "#aircon_devices#/Coolius 2700/#database#";
		databaseMask[1] = "cydetec.masks.Mask_coolius2700databaseImpl";
		databaseMask[2] = "coolius2700database";
		databaseMask[3] = SHOW_INTERNAL;
		result[1] = databaseMask;

		return result;

	}


	/**
	 * Returns entries with IDs 2 and 3 whose anonymous subclasses defer work: getMaskInfo yields a
	 * 400x400 PDMaskInformation, and only its getMaskInstance asks the application for the mask by
	 * class name.
	 */
	public ConfigurationInfo[] getConfigurationInfos(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws  PDAppServerException{

		ConfigurationInfo configuration = new ConfigurationInfo(2, application.getLabel("#DEVICE_COOLIUS2700#")){
			public PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{

				// The outer instance is named explicitly so application is taken from this module
				// and not from any like-named member of the anonymous superclasses.
				return new PDMaskInformation(WoWCoolius2700ModuleApplication.this.application, "", "", 400, 400){
					public PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
						return WoWCoolius2700ModuleApplication.this.application.getMask(session, "cydetec.masks.Mask_coolius2700configurationImpl", instanceName);
					}
				};

			}
		};

		// The display label is the device label and the database label joined by a hyphen.
		ConfigurationInfo database = new ConfigurationInfo(3, application.getLabel("#DEVICE_COOLIUS2700#")+"-"+application.getLabel("#database#")){
			public PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{

				return new PDMaskInformation(WoWCoolius2700ModuleApplication.this.application, "", "", 400, 400){
					public PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
						return WoWCoolius2700ModuleApplication.this.application.getMask(session, "cydetec.masks.Mask_coolius2700databaseImpl", instanceName);
					}
				};

			}
		};

		return new ConfigurationInfo[]{configuration, database};

	}


	/**
	 * Port settings round-trip through one serialized string under key C2700_PT, which setPort
	 * writes; null is passed as the default for an unset key.
	 */
	public SerialPortInfo getPort(Session session){
		return SerialPortInfo.fromSerializedString(application.getConfigurationParameter(session, "C2700_PT", null));
	}

	public void setPort(SerialPortInfo port, Session session){
		application.setConfigurationParameter(session, "C2700_PT", SerialPortInfo.toSerializedString(port));
	}

	/** Wizard Definitions */

	public String getWizard(int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		String result = "<HTML><BODY>COOLIUS DEFAULT</BODY></HTML>";

		// Unknown IDs keep the default page. WIZARD_WAIT, WIZARD_CONFIGURE and WIZARD_LANGUAGE share
		// the wait image with different messages.
		switch (wizardID){
		case WIZARD_ERROR:
		{
			// Every case uses the four-argument overload with eobd false, so connectionType ends
			// up as -1.
			result = customizeWizardHtml(application.getMessage(11387), "IMAGE_ERROR", false, session);
			break;
		}
		case WIZARD_WAIT:
		{
			result = customizeWizardHtml(application.getMessage(11388), "IMAGE_WAIT", false, session);
			break;
		}
		case WIZARD_CONFIGURE:
		{
			result = customizeWizardHtml(application.getMessage(11392), "IMAGE_WAIT", false, session);
			break;
		}
		case WIZARD_PASSWORD:
		{
			result = customizeWizardHtml(application.getMessage(11390), "IMAGE_PASSWORD", false, session);
			break;
		}
		case WIZARD_WRONG_PWD:
		{
			result = customizeWizardHtml(application.getMessage(11391), "IMAGE_WRONG_PWD", false, session);
			break;
		}
		case WIZARD_LANGUAGE:
		{
			result = customizeWizardHtml(application.getMessage(11389), "IMAGE_WAIT", false, session);
			break;
		}
		}

		return result;

	}

	/**
	 * Overload that fixes connectionType at -1.
	 */
	private String customizeWizardHtml(String html, String image, boolean eobd, Session session)
	{
		return customizeWizardHtml(html, image, eobd, session, -1);
	}

	/**
	 * Puts the image cell left of the message in a one-row table, writing the image src as
	 * #IMAGE_NAME#. The indexOf checks below can then find that placeholder and swap in a file
	 * path under the cydetec.image_base system property.
	 */
	private String customizeWizardHtml(String html, String image, boolean eobd, Session session, int connectionType){
		//  FORMAT THE HTML CONTENT
		StringBuffer buffer = new StringBuffer(2000); //size is only an initial capacity

		buffer.append("<html>");
		buffer.append("<body>");
		buffer.append("<table border=\"0\" width=\"100%\">");
		buffer.append("<tr>");

		buffer.append("<td rowspan=\"2\" align=\"center\" width=\"250\"><img src=\"#"+image+"#\"></td>");

		buffer.append("<td colspan=\"2\">");
		buffer.append(html);
		buffer.append("</td>");

		buffer.append("</tr>");

		buffer.append("</table>");
		buffer.append("</body>");
		buffer.append("</html>");
		html = buffer.toString();

		//DEVICE IMAGE
		String imagePath = System.getProperty("cydetec.image_base");
		String deviceName = "WoWcvd-Box";
		String statusLEDColor = application.getLabel("#STATUS_LED_COLOR_RED#");


		// A check of > 0 still finds every placeholder, because html always starts with the
		// wrapper markup. Only the first match in this order picks the path. Example: image
		// IMAGE_WAIT gives src #IMAGE_WAIT#, so the path becomes base plus
		// /buttons/image_wait.png.
		if(html.indexOf("#IMAGE_ERROR#") > 0)
		{
			imagePath = imagePath + "/buttons/image_error.png";
		}
		else if(html.indexOf("#IMAGE_WAIT#") > 0)
		{
			imagePath = imagePath + "/buttons/image_wait.png";
		}
		else if(html.indexOf("#IMAGE_PASSWORD#") > 0)
		{
			imagePath = imagePath + "/buttons/image_password.png";
		}
		else if(html.indexOf("#IMAGE_WRONG_PWD#") > 0)
		{
			imagePath = imagePath + "/buttons/image_wrong_pwd.png";
		}


		// scan for the device name translation parameter
		if(html.indexOf("#DEVICE_NAME#") > 0)
		{
			html = replaceString(html, "#DEVICE_NAME#", deviceName);
		}
		// The LED colour is always the red label, looked up once before any replacement.
		if(html.indexOf("#STATUS_LED_COLOR#") > 0)
		{
			html = replaceString(html, "#STATUS_LED_COLOR#", statusLEDColor);
		}
		// The same check order as above is used, so the path replaces the very placeholder it was
		// chosen for.
		if(html.indexOf("#IMAGE_ERROR#") > 0)
		{
			html = replaceString(html, "#IMAGE_ERROR#", imagePath);
		}
		else if(html.indexOf("#IMAGE_WAIT#") > 0)
		{
			html = replaceString(html, "#IMAGE_WAIT#", imagePath);
		}
		else if(html.indexOf("#IMAGE_PASSWORD#") > 0)
		{
			html = replaceString(html, "#IMAGE_PASSWORD#", imagePath);
		}
		else if(html.indexOf("#IMAGE_WRONG_PWD#") > 0)
		{
			html = replaceString(html, "#IMAGE_WRONG_PWD#", imagePath);
		}

		// Message pseudo-tags become font and list markup, and each call replaces every
		// occurrence; e.g. <LIST_ELEMENT>x</LIST_ELEMENT> becomes <LI><FONT
		// face="Arial">x</FONT></LI>.
		html = replaceString(html, "<TITLE>", "<FONT face=\"Arial\" size=\"+1\"><B>");
		html = replaceString(html, "</TITLE>", "</B></FONT><BR><BR>");
		html = replaceString(html, "<MESSAGE>", "<FONT face=\"Arial\">");
		html = replaceString(html, "<LIST>", "<UL>");
		html = replaceString(html, "<LIST_ELEMENT>", "<LI><FONT face=\"Arial\">");
		html = replaceString(html, "</LIST_ELEMENT>", "</FONT></LI>");
		html = replaceString(html, "</LIST>", "</UL>");
		html = replaceString(html, "</MESSAGE>", "</FONT>");
		// Resolved against the root_dir system property, after all tag replacements.
		html = replaceString(html, "%root_dir%", System.getProperty("root_dir"));

		return html;

	}

	/**
	 * Replaces every occurrence of searchFor in source with replaceWith.
	 * @return java.lang.String
	 * @param source java.lang.String
	 * @param searchFor java.lang.String
	 * @param replaceWith java.lang.String
	 */
	public String replaceString (String source, String searchFor, String replaceWith){
		// A null source gives null and an empty one gives empty, without searching.
		if(source == null)
		{
			return null;
		}
		else if("".equals(source))
		{
			return "";
		}
			
		// Copies the source in pieces: text up to each match, then the replacement. The search
		// resumes after the match, so inserted text is never searched again. Example: "a#X#b#X#"
		// with "#X#"→"1" gives "a1b1". On any exception the original source is returned unchanged,
		// since it is reassigned only after the loop ends.
		try{
			StringBuffer buffer = new StringBuffer(source.length() + 2000);
			int posStart, posEnd;
			posStart = source.indexOf(searchFor);
			posEnd = 0;

			while (posStart >= 0)
			{
				buffer.append(source.substring(posEnd, posStart));
				posEnd = posStart + searchFor.length();
				buffer.append (replaceWith);
				posStart = source.indexOf(searchFor, posEnd);
			}
			buffer.append(source.substring(posEnd));
			source = buffer.toString();
		}catch (Exception e){
			/* no error procheck */
		}

		return source;

	}
}
