package pdthinclient.displayplugin;

import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import AppServer.basic.Session;
import AppServer.business_logic.PDApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

/*
 * Stand-in for the thin client's main window, joined to the server in one JVM: it opens a mask,
 * builds the MaskObject from the layout the server answers with and applies the values to it,
 * sends the mask's actions to the server and applies the answers, and shows the dialogs whose
 * page the mask's getWizard builds. A subclass shows what reaches it and answers the dialogs that
 * wait: it runs each piece of work through perform, which answers those dialogs in its own thread.
 */
public abstract class ThinClient implements MainContainerInterface
{
	protected PDApplication application;
	protected Session session;
	private MaskObject mask;

	private final Object dialogLock = new Object();
	private Input pendingInput;
	private InputResult pendingAnswer;
	private boolean pending = false;

	public ThinClient(PDApplication application, Session session)
	{
		this.application = application;
		this.session = session;
	}

	/** Called for each standard control that a value reached. */
	protected abstract void updated(ControlObject control);

	/** Called for each dialog shown, its buttons with their labels. */
	protected abstract void dialogShown(String page, Input input, Button[] buttons);

	/** Called for each dialog closed. */
	protected abstract void dialogHidden();

	/** The answer to the dialog that waits, asked in the thread of perform. */
	protected abstract InputResult answer(Input input);

	/** The answer that a line "BUTTON [CHOICE or TEXT]" gives to a dialog with that input. */
	public static InputResult answerOf(String line, Input input)
	{
		InputResult result = new InputResult();
		String[] words = line.trim().split(" ", 2);
		result.input = Integer.parseInt(words[0]);
		result.dependencyValue = words.length > 1 ? words[1] : "";
		if(input != null && input.type == 2 && result.dependencyValue.length() > 0)
			result.dependencyIndex = Integer.parseInt(result.dependencyValue);
		return result;
	}

	public ControlObject getControl(String name)
	{
		return mask == null ? null : (ControlObject) mask.getChild(name);
	}

	public void open(ConfigurationInfo info)
	{
		try
		{
			apply(application.openMask(session, info));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void throwAction(MaskObject mask, ActionObject action)
	{
		LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
		for(Object name : action.params)
			values.put((String) name, mask.getChild((String) name).getValue());
		try
		{
			apply(application.action(session, mask.instanceName, action.control, action.method, values));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Builds the mask if the answer holds a layout, then applies the values to it. */
	private synchronized void apply(XMLDisplayPluginContainer answer) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Element values = factory.newDocumentBuilder().parse(new InputSource(new StringReader("<VALUES>" + answer.getValues() + "</VALUES>"))).getDocumentElement();
		if(answer.getMask() != null)
		{
			mask = new MaskObject(this, answer.getMaskInstance());
			mask.addChild(factory.newDocumentBuilder().parse(new InputSource(new StringReader(answer.getMask()))).getDocumentElement(), values);
		}
		else if(mask != null && mask.instanceName.equals(answer.getMaskInstance()))
			mask.updateValue(values);
		else
			return;
		for(DisplayObject child : mask.getChildren())
		{
			if(child instanceof ControlObject && child.getNode(values, "VALUE", "mask_instance", mask.instanceName, "control", child.instanceName) != null)
				updated((ControlObject) child);
		}
	}

	public InputResult showDialog(DisplayObject source, boolean wait, boolean hideAfterAnswer, int wizardID, Input input, Button[] buttons)
	{
		DisplayObject maskObject = source;
		while(!(maskObject instanceof MaskObject))
			maskObject = maskObject.parent;
		String page;
		try
		{
			page = application.getWizardPage(session, maskObject.instanceName, wizardID);
		}
		catch(Exception e)
		{
			page = e.toString();
		}
		Button[] shown = new Button[buttons.length];
		for(int i = 0; i < buttons.length; i++)
			shown[i] = buttons[i] == null ? null : new Button(application.getLabel(buttons[i].label));
		dialogShown(page, input, shown);
		if(!wait)
			return new InputResult();
		InputResult result;
		synchronized(dialogLock)
		{
			pendingInput = input;
			pendingAnswer = null;
			pending = true;
			dialogLock.notifyAll();
			while(pendingAnswer == null)
			{
				try
				{
					dialogLock.wait();
				}
				catch(InterruptedException e)
				{
					pendingAnswer = new InputResult();
				}
			}
			result = pendingAnswer;
			pending = false;
		}
		if(hideAfterAnswer)
			hideDialog();
		return result;
	}

	public void hideDialog()
	{
		dialogHidden();
	}

	/**
	 * Runs work and every thread it starts to their end, answering in this thread each dialog that
	 * waits meanwhile.
	 */
	public void perform(Runnable work)
	{
		ThreadGroup group = new ThreadGroup("work");
		new Thread(group, work).start();
		while(true)
		{
			synchronized(dialogLock)
			{
				if(!pending && group.activeCount() == 0)
					return;
				if(!pending || pendingAnswer != null)
				{
					try
					{
						dialogLock.wait(10);
					}
					catch(InterruptedException e)
					{
						return;
					}
					continue;
				}
			}
			InputResult result = answer(pendingInput);
			synchronized(dialogLock)
			{
				pendingAnswer = result == null ? new InputResult() : result;
				dialogLock.notifyAll();
			}
		}
	}
}
