package AppServer.basic;

import java.util.Hashtable;

/*
 * Stand-in for what the application server's labels, edits, memos, buttons and lists share: a
 * value and a visible state ("enabled", "disabled" or "hidden"), registered with the mask by
 * name, and shown to the client as
 * <VALUE mask_instance="..." control="..." state="..." value="..."/>.
 */
public class PDAppServerXMLControl extends PDAppServerControlObject
{
	protected PDAppServerXMLControlInfo info;
	private String value;
	private String visibleState = "enabled";

	public PDAppServerXMLControl(PDAppServerXMLControlInfo info)
	{
		this.info = info;
		this.value = info.value == null ? "" : info.value;
		info.mask.registerControl(this, info.name);
		if(info.container != null)
			info.container.registerControl(this, info.name);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value == null ? "" : value;
	}

	public void setVisibleState(String visibleState)
	{
		this.visibleState = visibleState;
	}

	/** Rewrites the value on its way to the client; the controls' hooks override it. */
	public String processOutput(String inValue)
	{
		return inValue;
	}

	public String generateValue() throws PDAppServerException
	{
		return processOutput(value);
	}

	public String show(Hashtable params) throws PDAppServerException
	{
		return valueStart() + "/>";
	}

	protected String valueStart() throws PDAppServerException
	{
		return "<VALUE mask_instance=\"" + convertToXMLString(info.mask.getInstance()) + "\" control=\"" + convertToXMLString(info.name)
			+ "\" state=\"" + convertToXMLString(visibleState) + "\" value=\"" + convertToXMLString(generateValue()) + "\"";
	}
}
