package wow.mobile.db;

/*
 * Stand-in for the maker's field description: the name the server uses for a field and the index
 * of the raw field that holds it; the other values are kept as they are given.
 */
public class AppServerFieldDesc
{
	private String name;
	private int rawField;
	private int flags;
	private int size;
	private String defaultValue;

	public AppServerFieldDesc(String name, int rawField, int flags, int size, String defaultValue)
	{
		this.name = name;
		this.rawField = rawField;
		this.flags = flags;
		this.size = size;
		this.defaultValue = defaultValue;
	}

	public String getName()
	{
		return name;
	}

	public int getRawField()
	{
		return rawField;
	}

	int getFlags()
	{
		return flags;
	}

	int getSize()
	{
		return size;
	}

	String getDefaultValue()
	{
		return defaultValue;
	}
}
