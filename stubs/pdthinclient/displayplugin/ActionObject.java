package pdthinclient.displayplugin;

import java.util.Vector;

/*
 * Stand-in for the thin client's action: the mask instance and control it comes from, the method
 * the server calls, and the names of the controls whose values go with it.
 */
public class ActionObject
{
	public String name;
	public String mask;
	public String maskInstance;
	public String target;
	public String control;
	public String method;
	public Vector params;
	public String event;
	public boolean wait;

	public ActionObject(String name, String mask, String maskInstance, String target, String control, String method, Vector params, String event, boolean wait)
	{
		this.name = name;
		this.mask = mask;
		this.maskInstance = maskInstance;
		this.target = target;
		this.control = control;
		this.method = method;
		this.params = params;
		this.event = event;
		this.wait = wait;
	}
}
