package pdthinclient.displayplugin;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Stand-in for the thin client's standard controls (label, edit, memo, button, list): the type
 * and action from the layout, and the value, state and list rows that the server sends. Firing
 * the action sends the values of the mask's edits, memos and lists with it.
 */
public class ControlObject extends DisplayObject
{
	private String type = "";
	private String action = "";
	private String state = "";
	private String value = "";
	private Vector<String[]> rows = new Vector<String[]>();

	public ControlObject(DisplayObject parent, MainContainerInterface topFrame)
	{
		super(parent, topFrame);
	}

	public void addChild(Node xmlElement, Node values)
	{
		type = ((Element) xmlElement).getAttribute("type");
		action = ((Element) xmlElement).getAttribute("action");
		updateValue(values);
	}

	/** Applies the VALUE elements for this control in their order, so the last one counts. */
	public void updateValue(Node values)
	{
		NodeList nodes = values == null ? null : ((Element) values).getElementsByTagName("VALUE");
		for(int n = 0; nodes != null && n < nodes.getLength(); n++)
		{
			Element node = (Element) nodes.item(n);
			if(node.getAttribute("mask_instance").equals(parent.instanceName) && node.getAttribute("control").equals(instanceName))
				apply(node);
		}
	}

	private void apply(Element node)
	{
		value = node.getAttribute("value");
		state = node.getAttribute("state");
		if("list".equals(type))
		{
			rows.clear();
			NodeList rowNodes = node.getElementsByTagName("ROW");
			for(int i = 0; i < rowNodes.getLength(); i++)
			{
				NodeList cells = ((Element) rowNodes.item(i)).getElementsByTagName("CELL");
				String[] row = new String[cells.getLength() + 1];
				row[0] = ((Element) rowNodes.item(i)).getAttribute("id");
				for(int j = 0; j < cells.getLength(); j++)
					row[j + 1] = ((Element) cells.item(j)).getAttribute("value");
				rows.add(row);
			}
		}
	}

	public String getType()
	{
		return type;
	}

	public String getState()
	{
		return state;
	}

	public String getValue()
	{
		return value;
	}

	/** What the user types or, in a list, the key of the row picked. */
	public void setValue(String value)
	{
		this.value = value;
	}

	/** The list's rows: each its key, then its cells. */
	public Vector<String[]> getRows()
	{
		return rows;
	}

	/** Fires the action that the layout binds to this control; a disabled or hidden control fires none. */
	public boolean fire()
	{
		if(action.length() == 0 || "disabled".equals(state) || "hidden".equals(state))
			return false;
		Vector<String> params = new Vector<String>();
		for(DisplayObject child : ((MaskObject) parent).getChildren())
		{
			if(child instanceof ControlObject && ((ControlObject) child).type.matches("edit|memo|list"))
				params.add(child.instanceName);
		}
		((MaskObject) parent).throwAction(new ActionObject(action, "", parent.instanceName, "", instanceName, action, params, "", true));
		return true;
	}
}
