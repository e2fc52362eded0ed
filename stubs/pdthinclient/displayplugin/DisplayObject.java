package pdthinclient.displayplugin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import wow.basic.ObjectText;
import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

/*
 * Stand-in for the thin client's display object: a control of a mask, with its parent, its
 * instance name and the main window, and the helpers that controls use. removeChildren does
 * nothing here: the stand-in draws no window.
 */
public abstract class DisplayObject
{
	public DisplayObject parent;
	public String instanceName;
	protected MainContainerInterface topFrame;

	public DisplayObject(DisplayObject parent, MainContainerInterface topFrame)
	{
		this.parent = parent;
		this.topFrame = topFrame;
	}

	/** Builds the control from its layout element and applies the values given. */
	public void addChild(Node xmlElement, Node values)
	{
		updateValue(values);
	}

	public void updateValue(Node values)
	{
	}

	public String getValue()
	{
		return "";
	}

	public void removeChildren()
	{
	}

	/** The child element of values with that tag and those two attribute values, or null. */
	public Node getNode(Node values, String tag, String attribute1, String value1, String attribute2, String value2)
	{
		if(values == null)
			return null;
		NodeList nodes = values.getChildNodes();
		for(int i = 0; i < nodes.getLength(); i++)
		{
			if(nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element element = (Element) nodes.item(i);
			if(tag.equals(element.getNodeName()) && element.getAttribute(attribute1).equals(value1) && element.getAttribute(attribute2).equals(value2))
				return element;
		}
		return null;
	}

	public int getInt(String text)
	{
		return ObjectText.toInt(text);
	}

	public double getDouble(String text)
	{
		return ObjectText.toDouble(text);
	}

	public String serializeObject(Object object)
	{
		return ObjectText.serialize(object);
	}

	public Object deSerializeObject(String text)
	{
		return ObjectText.deserialize(text);
	}

	public InputResult showDialog(boolean wait, boolean hideAfterAnswer, int wizardID, Input input, Button button1, Button button2, Button button3, Button button4)
	{
		return topFrame.showDialog(this, wait, hideAfterAnswer, wizardID, input, new Button[] {button1, button2, button3, button4});
	}

	public void hideDialog()
	{
		topFrame.hideDialog();
	}
}
