package AppServer.basic;

/*
 * Stand-in for the application server's memo.
 */
public class PDAppServerXMLMemo extends PDAppServerXMLControl
{
	public PDAppServerXMLMemo(PDAppServerXMLMemoInfo info)
	{
		super(info);
	}
}
