package AppServer.basic;

/*
 * Stand-in for the application server's button.
 */
public class PDAppServerXMLButton extends PDAppServerXMLControl
{
	public PDAppServerXMLButton(PDAppServerXMLButtonInfo info)
	{
		super(info);
	}
}
