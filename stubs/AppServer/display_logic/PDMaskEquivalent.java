package AppServer.display_logic;

import java.util.Hashtable;
import java.util.StringTokenizer;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerControlContainerInterface;
import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.business_logic.PDApplication;

import wow.basic.ObjectText;

/*
 * Stand-in for the application server's mask: its instance, its layout, the controls and
 * business components registered with it by name, its data sources, and the helpers that masks
 * use. The application builds it by its (Session, String) constructor and sets application.
 */
public abstract class PDMaskEquivalent implements PDAppServerControlContainerInterface
{
	public PDApplication application;
	private String instance;
	private FileManager fileManager;
	private Hashtable<String, PDAppServerControlObject> controls = new Hashtable<String, PDAppServerControlObject>();
	private Hashtable<String, PDAppServerControlObject> businessComponents = new Hashtable<String, PDAppServerControlObject>();

	public PDMaskEquivalent(String instance, FileManager fileManager)
	{
		this.instance = instance;
		this.fileManager = fileManager;
	}

	public abstract String getMaskName();

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract String getWizard(int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public String getInstance()
	{
		return instance;
	}

	public String getMaskLayout() throws PDAppServerException
	{
		return fileManager.getMaskLayout(getMaskName());
	}

	public void registerControl(PDAppServerControlObject control, String name)
	{
		controls.put(name, control);
	}

	public void registerBusinessComponent(String name, PDAppServerControlObject component)
	{
		businessComponents.put(name, component);
	}

	public PDAppServerControlObject getControl(String name)
	{
		return controls.get(name);
	}

	public PDAppServerControlObject getBusinessComponent(String name)
	{
		return businessComponents.get(name);
	}

	public PDAppServerList getListDatasource(Session session, String name) throws PDAppServerException
	{
		return new PDAppServerList(getRecordDatasource(session, name));
	}

	public PDAppServerRecord getRecordDatasource(Session session, String name) throws PDAppServerException
	{
		return ((FileManager) session.getParam("fileManager")).getTable(name);
	}

	public int getInt(String text)
	{
		return ObjectText.toInt(text);
	}

	public double getDouble(String text)
	{
		return ObjectText.toDouble(text);
	}

	/** The parts of text between any of the delimiter characters; empty parts are left out. */
	public String[] getStringArray(String text, String delimiters)
	{
		StringTokenizer tokens = new StringTokenizer(text == null ? "" : text, delimiters);
		String[] parts = new String[tokens.countTokens()];
		for(int i = 0; i < parts.length; i++)
			parts[i] = tokens.nextToken();
		return parts;
	}
}
