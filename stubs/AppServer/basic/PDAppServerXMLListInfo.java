package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/*
 * Stand-in for the application server's list description: the list data source, the key column
 * that a row's value is taken from and the columns shown.
 */
public class PDAppServerXMLListInfo extends PDAppServerXMLControlInfo
{
	public PDAppServerList datasource;
	public String keyColumn;
	public String[] columns;

	public PDAppServerXMLListInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String keyColumn, String[] columns, int pageRows, int sessionID)
	{
		super(mask, null, name, "", sessionID);
		this.datasource = datasource;
		this.keyColumn = keyColumn;
		this.columns = columns;
	}
}
