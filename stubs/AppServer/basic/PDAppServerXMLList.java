package AppServer.basic;

import java.util.Hashtable;

/*
 * Stand-in for the application server's list: its value is the key of the row selected, and it
 * shows the rows of its data source, each as <ROW id="KEY"><CELL value="..."/>...</ROW> with the
 * cells of its columns, through convertVirtualFieldnames and convertVirtualListRow.
 */
public class PDAppServerXMLList extends PDAppServerXMLControl
{
	public PDAppServerXMLList(PDAppServerXMLListInfo info)
	{
		super(info);
		info.datasource.bind(this);
	}

	public String[] convertVirtualFieldnames(String[] outFields)
	{
		return outFields;
	}

	public PDAppServerListRow convertVirtualListRow(PDAppServerListRow inRow)
	{
		return inRow;
	}

	public String show(Hashtable params) throws PDAppServerException
	{
		PDAppServerXMLListInfo listInfo = (PDAppServerXMLListInfo) info;
		StringBuffer buffer = new StringBuffer(valueStart() + ">");
		String[] fields = convertVirtualFieldnames(listInfo.columns);
		PDAppServerListRow[] rows = listInfo.datasource.getBlockDataByIndex(0, -1);
		for(int i = 0; i < rows.length; i++)
		{
			PDAppServerListRow row = convertVirtualListRow(rows[i]);
			buffer.append("<ROW id=\"" + convertToXMLString(row.getData(listInfo.keyColumn)) + "\">");
			for(int j = 0; j < fields.length; j++)
				buffer.append("<CELL value=\"" + convertToXMLString(row.getData(fields[j])) + "\"/>");
			buffer.append("</ROW>");
		}
		return buffer.append("</VALUE>").toString();
	}
}
