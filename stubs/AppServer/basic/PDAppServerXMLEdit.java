package AppServer.basic;

/*
 * Stand-in for the application server's edit.
 */
public class PDAppServerXMLEdit extends PDAppServerXMLControl
{
	public PDAppServerXMLEdit(PDAppServerXMLEditInfo info)
	{
		super(info);
	}
}
