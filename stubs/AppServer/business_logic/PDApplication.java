package AppServer.business_logic;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;

/*
 * Stand-in for the application server itself, as far as a module sees it: the registered
 * modules with their labels (<module>/labels.properties) and messages
 * (<module>/messages.properties), the configuration parameters of each session, and the masks:
 * it builds them, opens them, dispatches the client's actions to them and asks them for the
 * pages of their dialogs.
 */
public class PDApplication
{
	private Hashtable<String, ModuleApplication> modules = new Hashtable<String, ModuleApplication>();
	private Properties labels = new Properties();
	private Properties messages = new Properties();
	private Hashtable<Integer, Properties> configuration = new Hashtable<Integer, Properties>();
	private Hashtable<String, PDMaskEquivalent> masks = new Hashtable<String, PDMaskEquivalent>();
	private int maskCount = 0;

	public void registerModuleApplication(ModuleApplication module) throws PDAppServerException
	{
		module.application = this;
		modules.put(module.getModuleAppString(), module);
		load(labels, module.getModuleAppString() + "/labels.properties");
		load(messages, module.getModuleAppString() + "/messages.properties");
	}

	private void load(Properties properties, String resource) throws PDAppServerException
	{
		try(InputStream in = PDApplication.class.getResourceAsStream("/" + resource))
		{
			if(in != null)
				properties.load(in);
		}
		catch(Exception e)
		{
			throw new PDAppServerException(resource + " can not be read", e);
		}
	}

	public ModuleApplication getRegisteredModuleApplication(String name)
	{
		return modules.get(name);
	}

	/** The label of "#KEY#"; an unknown label gives the key as it was asked. */
	public String getLabel(String key)
	{
		if(key != null && key.length() > 2 && key.startsWith("#") && key.endsWith("#"))
			return labels.getProperty(key.substring(1, key.length() - 1), key);
		return key;
	}

	public String getMessage(int number)
	{
		return messages.getProperty(String.valueOf(number), "");
	}

	public synchronized String getConfigurationParameter(Session session, String name, String defaultValue)
	{
		Properties parameters = configuration.get(session.realSessionID);
		return parameters == null ? defaultValue : parameters.getProperty(name, defaultValue);
	}

	public synchronized void setConfigurationParameter(Session session, String name, String value)
	{
		if(!configuration.containsKey(session.realSessionID))
			configuration.put(session.realSessionID, new Properties());
		if(value == null)
			configuration.get(session.realSessionID).remove(name);
		else
			configuration.get(session.realSessionID).setProperty(name, value);
	}

	/** Builds a mask of that class by its (Session, String) constructor. */
	public PDMaskEquivalent getMask(Session session, String className, String instanceName) throws PDAppServerException
	{
		try
		{
			PDMaskEquivalent mask = (PDMaskEquivalent) Class.forName(className).getConstructor(Session.class, String.class).newInstance(session, instanceName);
			mask.application = this;
			return mask;
		}
		catch(InvocationTargetException e)
		{
			throw new PDAppServerException("mask " + className + " can not be built: " + e.getCause(), e.getCause());
		}
		catch(Exception e)
		{
			throw new PDAppServerException("mask " + className + " can not be built: " + e, e);
		}
	}

	/** Opens the mask of a configuration entry: builds it, shows it, and gives the answer for the client. */
	public XMLDisplayPluginContainer openMask(Session session, ConfigurationInfo info) throws PDAppServerException
	{
		String instance = "mask" + (++maskCount);
		Hashtable params = new Hashtable();
		XMLDisplayPluginContainer container = new XMLDisplayPluginContainer(instance);
		PDMaskEquivalent mask = info.getMaskInfo(session, params, container).getMaskInstance(instance, session, params, container);
		masks.put(instance, mask);
		mask.show(session, params, container);
		return container;
	}

	/**
	 * An action of the client: the values it sends are set on the controls and business components
	 * of those names; then method is called on the business component registered under control,
	 * or else on the mask.
	 */
	public XMLDisplayPluginContainer action(Session session, String maskInstance, String control, String method, Map<String, String> values) throws PDAppServerException
	{
		PDMaskEquivalent mask = getOpenMask(maskInstance);
		for(Map.Entry<String, String> value : values.entrySet())
		{
			PDAppServerControlObject target = mask.getBusinessComponent(value.getKey());
			if(target == null)
				target = mask.getControl(value.getKey());
			if(target != null)
				target.setValue(value.getValue());
		}
		Object target = mask.getBusinessComponent(control) != null ? mask.getBusinessComponent(control) : mask;
		XMLDisplayPluginContainer container = new XMLDisplayPluginContainer(maskInstance);
		try
		{
			Method handler = target.getClass().getMethod(method, Session.class, Hashtable.class, XMLDisplayPluginContainer.class);
			handler.invoke(target, session, new Hashtable(values), container);
		}
		catch(InvocationTargetException e)
		{
			throw new PDAppServerException(method + " failed: " + e.getCause(), e.getCause());
		}
		catch(Exception e)
		{
			throw new PDAppServerException("no action " + method + " on " + control + ": " + e, e);
		}
		return container;
	}

	/** The page of a dialog of an open mask. */
	public String getWizardPage(Session session, String maskInstance, int wizardID) throws PDAppServerException
	{
		return getOpenMask(maskInstance).getWizard(wizardID, session, new Hashtable(), new XMLDisplayPluginContainer(maskInstance));
	}

	private PDMaskEquivalent getOpenMask(String maskInstance) throws PDAppServerException
	{
		PDMaskEquivalent mask = masks.get(maskInstance);
		if(mask == null)
			throw new PDAppServerException("no open mask " + maskInstance);
		return mask;
	}
}
