package pdthinclient.displayplugin;

import java.util.Vector;

/*
 * Stand-in for the thin client's action: the control it comes from, the method the server calls,
 * and the names of the controls whose values go with it.
 */
public class ActionObject
{
	public String control;
	public String method;
	public Vector params;

	public ActionObject(String name, String mask, String maskInstance, String target, String control, String method, Vector params, String event, boolean wait)
	{
		this.control = control;
		this.method = method;
		this.params = params;
	}
}
