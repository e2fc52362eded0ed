package wow.mobile.db.rawdata;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/*
 * Stand-in for the maker's raw table buffer: the rows of a table, written to and read from a file.
 * The file format is this stand-in's own: a mark, the record definition, then the rows. Compress
 * method 1 deflates the rows with java.util.zip. The crypt method's number is kept in the file,
 * but no cipher is applied, since the library's own is not known.
 */
public class RawDataTableBuffer
{
	private static final String MARK = "RAWDATA1";

	private RawDataRecordDefinition definition;
	private Vector<Object[]> rows = new Vector<Object[]>();

	public RawDataTableBuffer(RawDataRecordDefinition definition)
	{
		this.definition = definition;
	}

	public RawDataRecordDefinition getDefinition()
	{
		return definition;
	}

	/** The rows, each an Object[] of Integer (type 5) and String (type 11) cells; changes are kept. */
	public Vector<Object[]> getRows()
	{
		return rows;
	}

	public void writeToFile(String fileName) throws IOException
	{
		File file = new File(fileName);
		if(file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		try
		{
			out.writeUTF(MARK);
			definition.write(out);
			out.flush();
			OutputStream rowStream = definition.getCompressMethod() == 1 ? new DeflaterOutputStream(out) : out;
			DataOutputStream rowOut = new DataOutputStream(rowStream);
			rowOut.writeInt(rows.size());
			for(Object[] row : rows)
			{
				for(int i = 0; i < definition.getFieldCount(); i++)
				{
					if(definition.getFieldType(i) == RawDataRecordDefinition.TYPE_INTEGER)
						rowOut.writeInt(row[i] == null ? 0 : (Integer) row[i]);
					else
						rowOut.writeUTF(row[i] == null ? "" : (String) row[i]);
				}
			}
			rowOut.close();
		}
		finally
		{
			out.close();
		}
	}

	public static RawDataTableBuffer readFromFile(String fileName) throws IOException, RawDataException
	{
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)));
		try
		{
			if(!MARK.equals(in.readUTF()))
				throw new RawDataException(fileName + " is no raw data file");
			RawDataTableBuffer buffer = new RawDataTableBuffer(RawDataRecordDefinition.read(in));
			RawDataRecordDefinition definition = buffer.definition;
			InputStream rowStream = definition.getCompressMethod() == 1 ? new InflaterInputStream(in) : in;
			DataInputStream rowIn = new DataInputStream(rowStream);
			int count = rowIn.readInt();
			for(int r = 0; r < count; r++)
			{
				Object[] row = new Object[definition.getFieldCount()];
				for(int i = 0; i < row.length; i++)
				{
					if(definition.getFieldType(i) == RawDataRecordDefinition.TYPE_INTEGER)
						row[i] = rowIn.readInt();
					else
						row[i] = rowIn.readUTF();
				}
				buffer.rows.add(row);
			}
			return buffer;
		}
		finally
		{
			in.close();
		}
	}
}
