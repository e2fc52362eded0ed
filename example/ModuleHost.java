import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import AppServer.basic.FileManager;
import AppServer.basic.Session;
import AppServer.business_logic.PDApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;

import pdthinclient.displayplugin.ControlObject;
import pdthinclient.displayplugin.ThinClient;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import cydetec.application.WoWCoolius2700ModuleApplication;

/**
 * The host's part, as a console: registers the module with the application server stand-in and
 * opens its masks in the thin client stand-in. Commands, one a line:
 *   menu                  the module's configuration masks and configuration infos
 *   open ID               the mask of configuration info ID
 *   set CONTROL TEXT      types TEXT into an edit or the memo (\n starts a new line)
 *   select LIST ID        picks the row ID of a list and fires the list's action
 *   click CONTROL         fires the action of a button
 *   quit
 * It prints what reaches the client and each dialog; the line after a dialog that waits answers
 * it as "BUTTON [CHOICE or TEXT]". Each command's work ends before the next command is read.
 */
public class ModuleHost extends ThinClient
{
	private BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	private WoWCoolius2700ModuleApplication module;

	public ModuleHost(PDApplication application, Session session, WoWCoolius2700ModuleApplication module)
	{
		super(application, session);
		this.module = module;
	}

	public static void main(String[] args) throws Exception
	{
		PDApplication application = new PDApplication();
		WoWCoolius2700ModuleApplication module = new WoWCoolius2700ModuleApplication();
		application.registerModuleApplication(module);
		Session session = new Session(1, new FileManager(module.getModuleAppString(), "lib_deploy/data"));
		System.out.println("module " + module.getModuleAppString() + " " + module.getVersionString() + " registered");
		new ModuleHost(application, session, module).run();
	}

	private void run() throws Exception
	{
		String line;
		while((line = in.readLine()) != null)
		{
			System.out.println("> " + line);
			final String[] words = line.trim().split(" ", 3);
			if("quit".equals(words[0]))
				break;
			perform(new Runnable()
			{
				public void run()
				{
					try
					{
						command(words);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			System.out.flush();
		}
	}

	private void command(String[] words) throws Exception
	{
		String command = words[0];
		if("menu".equals(command))
		{
			String[][] masks = module.getConfigurationMask(session);
			for(int i = 0; i < masks.length; i++)
			{
				String path = "";
				for(String part : masks[i][0].split("/"))
					path += (path.length() > 0 ? "/" : "") + application.getLabel(part);
				System.out.println("mask " + path + ": " + masks[i][2] + " (" + masks[i][1] + ")");
			}
			for(ConfigurationInfo info : configurationInfos())
				System.out.println("info " + info.getId() + ": " + info.getLabel());
		}
		else if("open".equals(command) && words.length > 1)
		{
			for(ConfigurationInfo info : configurationInfos())
			{
				if(String.valueOf(info.getId()).equals(words[1]))
					open(info);
			}
		}
		else if("set".equals(command) && words.length > 1 && getControl(words[1]) != null)
			getControl(words[1]).setValue(words.length > 2 ? words[2].replace("\\n", "\n") : "");
		else if("select".equals(command) && words.length > 2 && getControl(words[1]) != null)
		{
			getControl(words[1]).setValue(words[2]);
			fire(words[1]);
		}
		else if("click".equals(command) && words.length > 1 && getControl(words[1]) != null)
			fire(words[1]);
		else
			System.out.println("unknown command, or no such control");
	}

	private ConfigurationInfo[] configurationInfos() throws Exception
	{
		return module.getConfigurationInfos(session, new Hashtable(), new XMLDisplayPluginContainer(""));
	}

	private void fire(String control)
	{
		if(!getControl(control).fire())
			System.out.println(control + " is " + getControl(control).getState() + " or has no action");
	}

	protected void updated(ControlObject control)
	{
		System.out.println("  " + control.instanceName + " [" + control.getState() + "] " + control.getValue().replace("\n", "\\n"));
		if("list".equals(control.getType()))
		{
			for(String[] row : control.getRows())
				System.out.println("    row " + String.join(" | ", row));
		}
	}

	protected void dialogShown(String page, Input input, Button[] buttons)
	{
		System.out.println("dialog: " + page);
		if(input != null && input.type == 2)
		{
			for(int i = 0; i < input.values.length; i++)
				System.out.println("  choice " + i + ": " + input.values[i]);
		}
		else if(input != null)
			System.out.println("  text field");
		for(int i = 0; i < buttons.length; i++)
		{
			if(buttons[i] != null)
				System.out.println("  button " + (i + 1) + ": " + buttons[i].label);
		}
		System.out.flush();
	}

	protected void dialogHidden()
	{
		System.out.println("dialog closed");
	}

	protected InputResult answer(Input input)
	{
		try
		{
			String line = in.readLine();
			if(line == null)
				return new InputResult();
			System.out.println("> " + line);
			return answerOf(line, input);
		}
		catch(IOException | NumberFormatException e)
		{
			System.out.println("answer as BUTTON [CHOICE or TEXT]");
			return new InputResult();
		}
	}
}
