package cydetec;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import AppServer.basic.FileManager;
import AppServer.basic.Session;
import AppServer.business_logic.PDApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;

import pdthinclient.displayplugin.ControlObject;
import pdthinclient.displayplugin.ThinClient;

import wow.basic.ObjectText;
import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import cydetec.application.WoWCoolius2700ModuleApplication;

/**
 * The module registered and joined to the thin client as the example joins it; dialogs are
 * answered from answers, in the example's form, and their pages kept.
 */
public class TestClient extends ThinClient
{
	public WoWCoolius2700ModuleApplication module;
	public Deque<String> answers = new ArrayDeque<String>();
	public List<String> pages = new Vector<String>();
	public List<Input> inputs = new Vector<Input>();
	public List<Button[]> buttons = new Vector<Button[]>();

	private TestClient(PDApplication application, Session session, WoWCoolius2700ModuleApplication module)
	{
		super(application, session);
		this.module = module;
	}

	public static TestClient start() throws Exception
	{
		PDApplication application = new PDApplication();
		WoWCoolius2700ModuleApplication module = new WoWCoolius2700ModuleApplication();
		application.registerModuleApplication(module);
		return new TestClient(application, new Session(1, new FileManager("cydetec", "lib_deploy/data")), module);
	}

	/** Runs Tools, which writes the empty own-cars table; it is in the unnamed package, reached by reflection. */
	public static void runTools() throws Exception
	{
		Class.forName("Tools").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
	}

	public Session session()
	{
		return session;
	}

	public String page(int wizardID) throws Exception
	{
		return module.getWizard(wizardID, session, new Hashtable(), null);
	}

	public void open(int id) throws Exception
	{
		for(final ConfigurationInfo info : module.getConfigurationInfos(session, new Hashtable(), new XMLDisplayPluginContainer("")))
		{
			if(info.getId() == id)
				perform(() -> open(info));
		}
	}

	public void set(String control, String value)
	{
		getControl(control).setValue(value);
	}

	public void click(String control)
	{
		perform(() -> getControl(control).fire());
	}

	public void select(String list, String id)
	{
		set(list, id);
		click(list);
	}

	public String value(String control)
	{
		return getControl(control).getValue();
	}

	public String state(String control)
	{
		return getControl(control).getState();
	}

	/** Sends value to the configuration mask's device control, as its client side sends the result of function. */
	public void sendToDeviceControl(String function, Object value) throws Exception
	{
		application.action(session, getControl("port").parent.instanceName, "coolius2700control", function, Collections.singletonMap("coolius2700control", ObjectText.serialize(value)));
	}

	/** Stores COM3 as the port through the configuration mask's search button. */
	public void storeCom3() throws Exception
	{
		open(2);
		answers.add("3 0");
		click("searchBtn");
	}

	protected void updated(ControlObject control)
	{
	}

	protected void dialogShown(String page, Input input, Button[] buttons)
	{
		pages.add(page);
		inputs.add(input);
		this.buttons.add(buttons);
	}

	protected void dialogHidden()
	{
	}

	protected InputResult answer(Input input)
	{
		return answers.isEmpty() ? new InputResult() : answerOf(answers.poll(), input);
	}
}
