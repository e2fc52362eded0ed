package AppServer.basic;

import java.util.Hashtable;
import java.util.Vector;

/*
 * Stand-in for the application server's list data source: the rows of a table, and the lists
 * that show them.
 */
public class PDAppServerList
{
	private PDAppServerRecord table;
	private Vector<PDAppServerXMLList> lists = new Vector<PDAppServerXMLList>();

	public PDAppServerList(PDAppServerRecord table)
	{
		this.table = table;
	}

	void bind(PDAppServerXMLList list)
	{
		lists.add(list);
	}

	/** count rows from index start on; a count of -1 gives every row from there. */
	public PDAppServerListRow[] getBlockDataByIndex(int start, int count) throws PDAppServerException
	{
		PDAppServerListRow[] rows = table.getRows();
		int end = count < 0 ? rows.length : Math.min(rows.length, start + count);
		PDAppServerListRow[] block = new PDAppServerListRow[Math.max(0, end - start)];
		System.arraycopy(rows, start, block, 0, block.length);
		return block;
	}

	/** The row whose ID is id, or null. */
	public PDAppServerListRow getSavedRow(int id) throws PDAppServerException
	{
		PDAppServerListRow[] rows = table.getRows();
		for(int i = 0; i < rows.length; i++)
		{
			if(String.valueOf(id).equals(rows[i].getData(PDAppServerRecord.ID)))
				return rows[i];
		}
		return null;
	}

	/** The lists bound to this data source, shown to the client. */
	public String show(Hashtable params) throws PDAppServerException
	{
		String out = "";
		for(PDAppServerXMLList list : lists)
			out += list.show(params);
		return out;
	}
}
