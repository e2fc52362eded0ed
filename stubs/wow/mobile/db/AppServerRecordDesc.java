package wow.mobile.db;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/*
 * Stand-in for the maker's record description: its id and the server's fields, each with the raw
 * field that holds it, saved to and loaded from a file of this stand-in's own format.
 */
public class AppServerRecordDesc
{
	private static final String MARK = "RECORDDESC1";

	private int id;
	private Vector<AppServerFieldDesc> fields = new Vector<AppServerFieldDesc>();

	public AppServerRecordDesc(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void addField(AppServerFieldDesc field) throws DBException
	{
		if(getField(field.getName()) != null)
			throw new DBException("field " + field.getName() + " described twice");
		fields.add(field);
	}

	/** The field of that name, or null. */
	public AppServerFieldDesc getField(String name)
	{
		for(AppServerFieldDesc field : fields)
		{
			if(field.getName().equals(name))
				return field;
		}
		return null;
	}

	public AppServerFieldDesc[] getFields()
	{
		return fields.toArray(new AppServerFieldDesc[0]);
	}

	public void saveToFile(String fileName) throws IOException
	{
		File file = new File(fileName);
		if(file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try
		{
			out.writeUTF(MARK);
			out.writeInt(id);
			out.writeInt(fields.size());
			for(AppServerFieldDesc field : fields)
			{
				out.writeUTF(field.getName());
				out.writeInt(field.getRawField());
				out.writeInt(field.getFlags());
				out.writeInt(field.getSize());
				out.writeUTF(field.getDefaultValue() == null ? "" : field.getDefaultValue());
			}
		}
		finally
		{
			out.close();
		}
	}

	public static AppServerRecordDesc loadFromFile(String fileName) throws IOException, DBException
	{
		DataInputStream in = new DataInputStream(new FileInputStream(fileName));
		try
		{
			if(!MARK.equals(in.readUTF()))
				throw new DBException(fileName + " is no record description");
			AppServerRecordDesc desc = new AppServerRecordDesc(in.readInt());
			int count = in.readInt();
			for(int i = 0; i < count; i++)
				desc.addField(new AppServerFieldDesc(in.readUTF(), in.readInt(), in.readInt(), in.readInt(), in.readUTF()));
			return desc;
		}
		finally
		{
			in.close();
		}
	}
}
