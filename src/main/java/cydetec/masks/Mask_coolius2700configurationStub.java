/*
 * Declares the widgets of the coolius2700configuration page and builds each one in the
 * constructor, bound to this mask and the session's realSessionID. Labels, edits and the memo are
 * anonymous subclasses whose processOutput forwards to a protected per-widget hook that returns
 * its input unchanged, so a subclass can change one field's output by overriding only that hook.
 * Buttons get no hook. Page behavior comes from the abstract show and on* handlers, which a
 * subclass supplies and which act on the protected widget fields.
 */
package cydetec.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract, so only a subclass that implements every handler can be instantiated.
 */
public abstract class Mask_coolius2700configurationStub extends PDMaskEquivalent
{
	/**
	 * Widget fields are protected so the subclass can set values, switch visible state and insert
	 * their markup; each is assigned once in the constructor.
	 */
	protected PDAppServerXMLLabel label_hardwareLabel;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel9;
	protected PDAppServerXMLLabel label_TCLabel7;
	protected PDAppServerXMLButton button_searchBtn;
	protected PDAppServerXMLButton button_language;
	protected PDAppServerXMLEdit edit_port;
	protected PDAppServerXMLMemo memo_printHead;
	protected PDAppServerXMLButton button_readBtn;
	protected PDAppServerXMLButton button_writeBtn;
	protected PDAppServerXMLButton button_readParametersBtn;
	protected PDAppServerXMLEdit edit_parameter1;
	protected PDAppServerXMLButton button_set1Btn;
	protected PDAppServerXMLEdit edit_parameter2;
	protected PDAppServerXMLButton button_set2Btn;
	protected PDAppServerXMLEdit edit_parameter3;
	protected PDAppServerXMLButton button_set3Btn;
	protected PDAppServerXMLEdit edit_parameter4;
	protected PDAppServerXMLButton button_set4Btn;
	protected PDAppServerXMLEdit edit_parameter6;
    
	public Mask_coolius2700configurationStub(Session session, String instance) throws PDAppServerException
	{
		// The file manager is read from the session parameters and cast; a value of another type
		// throws ClassCastException before any widget is built.
		super(instance, (FileManager)session.getParam("fileManager"));
		// The anonymous subclass calls the hook on the enclosing mask, so overriding
		// hardwareLabel_processOutput in a subclass changes this label's output without touching
		// the constructor.
		label_hardwareLabel = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"hardwareLabel","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return hardwareLabel_processOutput(inString);
					}
				};
		label_TCLabel1 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel1_processOutput(inString);
					}
				};
		label_TCLabel2 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel2_processOutput(inString);
					}
				};
		label_TCLabel3 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel3_processOutput(inString);
					}
				};
		label_TCLabel4 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel4_processOutput(inString);
					}
				};
		label_TCLabel5 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel5","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel5_processOutput(inString);
					}
				};
		label_TCLabel6 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel6","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel6_processOutput(inString);
					}
				};
		label_TCLabel9 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel9","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel9_processOutput(inString);
					}
				};
		label_TCLabel7 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this,null,"TCLabel7","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return TCLabel7_processOutput(inString);
					}
				};
		// Buttons use the shorter info constructor and have no output hook; the subclass sets
		// their enabled or disabled state.
		button_searchBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"searchBtn",session.realSessionID));
		button_language = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"language",session.realSessionID));
		// The subclass fills this edit with "COM-Port: " followed by the port name; its output
		// still passes through port_processOutput.
		edit_port = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"port","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return port_processOutput(inString);
					}
				};
		// Holds the letter head as newline-separated lines, split by onWriteLetterHead and rebuilt
		// by readLetterHead in the subclass.
		memo_printHead = new PDAppServerXMLMemo( new PDAppServerXMLMemoInfo(this,null,"printHead","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return printHead_processOutput(inString);
					}
				};
		button_readBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"readBtn",session.realSessionID));
		button_writeBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"writeBtn",session.realSessionID));
		button_readParametersBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"readParametersBtn",session.realSessionID));
		edit_parameter1 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"parameter1","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return parameter1_processOutput(inString);
					}
				};
		button_set1Btn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"set1Btn",session.realSessionID));
		edit_parameter2 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"parameter2","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return parameter2_processOutput(inString);
					}
				};
		button_set2Btn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"set2Btn",session.realSessionID));
		edit_parameter3 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"parameter3","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return parameter3_processOutput(inString);
					}
				};
		button_set3Btn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"set3Btn",session.realSessionID));
		edit_parameter4 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"parameter4","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return parameter4_processOutput(inString);
					}
				};
		button_set4Btn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this,"set4Btn",session.realSessionID));
		// There is no parameter5 widget; the edit that follows parameter4 is parameter6.
		edit_parameter6 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this,null,"parameter6","",session.realSessionID)) 
				{
					public String processOutput(String inString)
					{
						return parameter6_processOutput(inString);
					}
				};
	}
    
	/**
	 * Each handler receives the session, the request parameters and the container to which it adds
	 * markup.
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onLanguage(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onReadParameters(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onReadLetterHead(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onWriteLetterHead(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSet1(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSet2(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSet3(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSet4(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * Returns a constant, so every instance reports the same name whatever instance string it was
	 * built with.
	 */
	public String getMaskName()
	{
	    return "coolius2700configuration";
	}
	
	/**
	 * Only sets the draw mode and adds no values to the container.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Identity hook: a subclass override receives this label's text and returns the text to use
	 * instead.
	 */
	protected String hardwareLabel_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel1_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel2_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel3_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel4_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel5_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel6_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel9_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String TCLabel7_processOutput(String inString)
	{
	    return inString;
	}
	
	/**
	 * Not overridden in the subclass here, so the "COM-Port: " text passes through exactly as set.
	 */
	protected String port_processOutput(String inString)
	{
	    return inString;
	}
	
	/**
	 * Receives the whole memo text, including the "\n" separators added by readLetterHead.
	 */
	protected String printHead_processOutput(String inString)
	{
	    return inString;
	}
	
	/**
	 * Like the other parameter hooks, returns the Float.toString text unchanged; an override
	 * could, for example, round it to fewer decimals.
	 */
	protected String parameter1_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String parameter2_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String parameter3_processOutput(String inString)
	{
	    return inString;
	}
	
	protected String parameter4_processOutput(String inString)
	{
	    return inString;
	}
	
	/**
	 * Hook for the field that shows index 5 of the array passed to getParameters.
	 */
	protected String parameter6_processOutput(String inString)
	{
	    return inString;
	}

}
