package wow.basic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/*
 * Stand-in helper of the maker's base library: the one text form of objects and numbers that the
 * server, the thin client and SerialPortInfo share. Objects are Java-serialized and Base64 coded,
 * so the text survives an XML attribute; null is the empty text. Only values are read back: the
 * java.lang types, the maker's wow types and arrays of them; any other class is refused.
 */
public final class ObjectText
{
	private static final ObjectInputFilter VALUES = ObjectInputFilter.Config.createFilter("java.lang.*;wow.**;!*");

	private ObjectText()
	{
	}

	public static String serialize(Object object)
	{
		if(object == null)
			return "";
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("not serializable: " + object, e);
		}
	}

	public static Object deserialize(String text)
	{
		if(text == null || text.length() == 0)
			return null;
		try
		{
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
			in.setObjectInputFilter(VALUES);
			return in.readObject();
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("not a serialized object", e);
		}
	}

	/** Empty or unparsable text gives 0. */
	public static int toInt(String text)
	{
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	/** Empty or unparsable text gives 0. */
	public static double toDouble(String text)
	{
		try
		{
			return Double.parseDouble(text.trim());
		}
		catch(Exception e)
		{
			return 0;
		}
	}
}
