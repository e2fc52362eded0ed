package AppServer.basic;

import java.util.Hashtable;

/*
 * Stand-in for the application server's list row: its cells by field name.
 */
public class PDAppServerListRow
{
	private Hashtable<String, String> data = new Hashtable<String, String>();

	public PDAppServerListRow(Hashtable<String, String> data)
	{
		this.data = data;
	}

	/** The cell of that field, or "" when the row has none. */
	public String getData(String field)
	{
		String value = data.get(field);
		return value == null ? "" : value;
	}
}
