package pdthinclient.displayplugin;

import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Stand-in for the thin client's mask: built from the mask layout, a display object for each
 * CONTROL element (of its class attribute if it has one, else a ControlObject), named by its
 * name attribute. Its actions go to the server through the main window.
 */
public class MaskObject extends DisplayObject
{
	private LinkedHashMap<String, DisplayObject> children = new LinkedHashMap<String, DisplayObject>();

	public MaskObject(MainContainerInterface topFrame, String instanceName)
	{
		super(null, topFrame);
		this.instanceName = instanceName;
	}

	public void addChild(Node layout, Node values)
	{
		NodeList controls = ((Element) layout).getElementsByTagName("CONTROL");
		for(int i = 0; i < controls.getLength(); i++)
		{
			Element control = (Element) controls.item(i);
			DisplayObject child;
			try
			{
				child = control.hasAttribute("class")
					? (DisplayObject) Class.forName(control.getAttribute("class")).getConstructor(DisplayObject.class, MainContainerInterface.class).newInstance(this, topFrame)
					: new ControlObject(this, topFrame);
			}
			catch(Exception e)
			{
				throw new IllegalArgumentException("control " + control.getAttribute("name") + " can not be built", e);
			}
			child.instanceName = control.getAttribute("name");
			children.put(child.instanceName, child);
			child.addChild(control, values);
		}
	}

	public void updateValue(Node values)
	{
		for(DisplayObject child : children.values())
			child.updateValue(values);
	}

	public DisplayObject getChild(String name)
	{
		return children.get(name);
	}

	public Iterable<DisplayObject> getChildren()
	{
		return children.values();
	}

	public void throwAction(ActionObject action)
	{
		topFrame.throwAction(this, action);
	}
}
