package AppServer.basic;

import java.util.Hashtable;

/*
 * Stand-in for the application server's session: its id and its parameters, among them the
 * FileManager under "fileManager".
 */
public class Session
{
	public int realSessionID;
	private Hashtable<String, Object> params = new Hashtable<String, Object>();

	public Session(int realSessionID, FileManager fileManager)
	{
		this.realSessionID = realSessionID;
		params.put("fileManager", fileManager);
	}

	public Object getParam(String name)
	{
		return params.get(name);
	}
}
