package AppServer.display_logic;

/*
 * Stand-in for the application server's answer to the thin client: the mask layout, if the mask
 * is to be built, and the values of its controls, in the order they were inserted.
 */
public class XMLDisplayPluginContainer
{
	private String maskInstance;
	private String mask;
	private StringBuffer values = new StringBuffer();

	public XMLDisplayPluginContainer(String maskInstance)
	{
		this.maskInstance = maskInstance;
	}

	public String getMaskInstance()
	{
		return maskInstance;
	}

	public void insertMask(String layout)
	{
		mask = layout;
	}

	public String getMask()
	{
		return mask;
	}

	public void insertValue(String value)
	{
		values.append(value);
	}

	public String getValues()
	{
		return values.toString();
	}

	/** The stand-in's client applies every answer as it comes, whatever the draw mode. */
	public void setDrawMode(String drawMode)
	{
	}
}
