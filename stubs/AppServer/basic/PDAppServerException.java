package AppServer.basic;

/*
 * Stand-in for the application server's error.
 */
public class PDAppServerException extends Exception
{
	public PDAppServerException(String message)
	{
		super(message);
	}

	public PDAppServerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
