package AppServer.basic;

import java.util.Hashtable;
import java.util.Vector;

import wow.mobile.db.AppServerFieldDesc;
import wow.mobile.db.AppServerRecordDesc;
import wow.mobile.db.rawdata.RawDataTableBuffer;

/*
 * Stand-in for the application server's record data source over one table: NAME.config (the
 * record description: field name to raw field) and NAME.data (the rows). Raw fields 0 and 1 are
 * RecordId and MasterId; a row's ID is its RecordId. Every change is written back to the files.
 */
public class PDAppServerRecord
{
	public static final String ID = "ID";

	private String dataFile;
	private AppServerRecordDesc desc;
	private RawDataTableBuffer buffer;

	public PDAppServerRecord(String path) throws PDAppServerException
	{
		dataFile = path + ".data";
		try
		{
			desc = AppServerRecordDesc.loadFromFile(path + ".config");
			buffer = RawDataTableBuffer.readFromFile(dataFile);
		}
		catch(Exception e)
		{
			throw new PDAppServerException("table " + path + " can not be read: " + e.getMessage(), e);
		}
	}

	synchronized PDAppServerListRow[] getRows()
	{
		PDAppServerListRow[] rows = new PDAppServerListRow[buffer.getRows().size()];
		for(int i = 0; i < rows.length; i++)
		{
			Object[] raw = buffer.getRows().get(i);
			Hashtable<String, String> data = new Hashtable<String, String>();
			data.put(ID, String.valueOf(raw[0]));
			for(AppServerFieldDesc field : desc.getFields())
				data.put(field.getName(), String.valueOf(raw[field.getRawField()]));
			rows[i] = new PDAppServerListRow(data);
		}
		return rows;
	}

	/** Adds a row with the next RecordId. */
	public synchronized void newRecord(String[] fields, String[] values, int masterId) throws PDAppServerException
	{
		int id = 0;
		for(Object[] raw : buffer.getRows())
			id = Math.max(id, (Integer) raw[0]);
		Object[] raw = new Object[buffer.getDefinition().getFieldCount()];
		for(int f = 2; f < raw.length; f++)
			raw[f] = "";
		raw[0] = id + 1;
		raw[1] = masterId;
		set(raw, fields, values);
		buffer.getRows().add(raw);
		save();
	}

	public synchronized void editRecord(int id, String[] fields, String[] values) throws PDAppServerException
	{
		set(find(id), fields, values);
		save();
	}

	public synchronized void deleteRecord(int id) throws PDAppServerException
	{
		buffer.getRows().remove(find(id));
		save();
	}

	private Object[] find(int id) throws PDAppServerException
	{
		for(Object[] raw : buffer.getRows())
		{
			if((Integer) raw[0] == id)
				return raw;
		}
		throw new PDAppServerException("no record " + id);
	}

	private void set(Object[] raw, String[] fields, String[] values) throws PDAppServerException
	{
		for(int i = 0; i < fields.length; i++)
		{
			AppServerFieldDesc field = desc.getField(fields[i]);
			if(field == null)
				throw new PDAppServerException("no field " + fields[i]);
			raw[field.getRawField()] = values[i] == null ? "" : values[i];
		}
	}

	private void save() throws PDAppServerException
	{
		try
		{
			buffer.writeToFile(dataFile);
		}
		catch(Exception e)
		{
			throw new PDAppServerException("table " + dataFile + " can not be written: " + e.getMessage(), e);
		}
	}
}
