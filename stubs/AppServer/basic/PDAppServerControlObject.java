package AppServer.basic;

import java.util.Hashtable;

import wow.basic.ObjectText;

/*
 * Stand-in for the application server's control: it takes the value that the client sends
 * (setValue) and shows itself to the client (show), and has the helpers that controls use to
 * write values into XML.
 */
public abstract class PDAppServerControlObject
{
	public abstract String generateValue() throws PDAppServerException;

	public abstract String show(Hashtable params) throws PDAppServerException;

	public abstract void setValue(String value) throws PDAppServerException;

	public String serializeObject(Object object)
	{
		return ObjectText.serialize(object);
	}

	public Object deSerializeObject(String text)
	{
		return ObjectText.deserialize(text);
	}

	/** The text escaped for an XML attribute; line breaks and tabs are kept as character references. */
	public String convertToXMLString(String text)
	{
		if(text == null)
			return "";
		StringBuffer buffer = new StringBuffer(text.length() + 16);
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch(c)
			{
			case '&': buffer.append("&amp;"); break;
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '"': buffer.append("&quot;"); break;
			case '\n': buffer.append("&#10;"); break;
			case '\r': buffer.append("&#13;"); break;
			case '\t': buffer.append("&#9;"); break;
			default: buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
