package AppServer.basic;

/*
 * Stand-in for the application server's label.
 */
public class PDAppServerXMLLabel extends PDAppServerXMLControl
{
	public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info)
	{
		super(info);
	}
}
