package wow.mobile.db.rawdata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/*
 * Stand-in for the maker's raw record definition: the fields of a table's rows (type 5 an
 * integer, type 11 a text of at most length characters), the compress and crypt methods and the
 * field-names and record-header options.
 */
public class RawDataRecordDefinition
{
	public static final int TYPE_INTEGER = 5;
	public static final int TYPE_TEXT = 11;

	private int compressMethod;
	private int cryptMethod;
	private boolean fieldnamesOption;
	private boolean recordHeaderOption;
	private Vector<String> names = new Vector<String>();
	private Vector<Integer> types = new Vector<Integer>();
	private Vector<Integer> lengths = new Vector<Integer>();

	public void setCompressMethod(int compressMethod)
	{
		this.compressMethod = compressMethod;
	}

	public int getCompressMethod()
	{
		return compressMethod;
	}

	public void setCryptMethod(int cryptMethod)
	{
		this.cryptMethod = cryptMethod;
	}

	public int getCryptMethod()
	{
		return cryptMethod;
	}

	public void setFieldnamesOption(boolean fieldnamesOption)
	{
		this.fieldnamesOption = fieldnamesOption;
	}

	public void setRecordHeaderOption(boolean recordHeaderOption)
	{
		this.recordHeaderOption = recordHeaderOption;
	}

	public void addField(String name, int type, int length) throws RawDataException
	{
		if(type != TYPE_INTEGER && type != TYPE_TEXT)
			throw new RawDataException("unknown field type " + type + " of " + name);
		if(names.contains(name))
			throw new RawDataException("field " + name + " defined twice");
		names.add(name);
		types.add(type);
		lengths.add(length);
	}

	public int getFieldCount()
	{
		return names.size();
	}

	public String getFieldName(int index)
	{
		return names.get(index);
	}

	public int getFieldType(int index)
	{
		return types.get(index);
	}

	void write(DataOutputStream out) throws IOException
	{
		out.writeInt(compressMethod);
		out.writeInt(cryptMethod);
		out.writeBoolean(fieldnamesOption);
		out.writeBoolean(recordHeaderOption);
		out.writeInt(names.size());
		for(int i = 0; i < names.size(); i++)
		{
			out.writeUTF(fieldnamesOption ? names.get(i) : "");
			out.writeInt(types.get(i));
			out.writeInt(lengths.get(i));
		}
	}

	static RawDataRecordDefinition read(DataInputStream in) throws IOException, RawDataException
	{
		RawDataRecordDefinition definition = new RawDataRecordDefinition();
		definition.setCompressMethod(in.readInt());
		definition.setCryptMethod(in.readInt());
		definition.setFieldnamesOption(in.readBoolean());
		definition.setRecordHeaderOption(in.readBoolean());
		int count = in.readInt();
		for(int i = 0; i < count; i++)
		{
			String name = in.readUTF();
			definition.addField(name.length() > 0 ? name : "FIELD" + i, in.readInt(), in.readInt());
		}
		return definition;
	}
}
