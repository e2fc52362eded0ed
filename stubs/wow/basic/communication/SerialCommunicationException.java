package wow.basic.communication;

/*
 * Stand-in for the maker's serial communication error: a code and a message. It is an
 * IOException, as the driver's file senders, which declare only IOException, need.
 */
public class SerialCommunicationException extends java.io.IOException
{
	private int code;

	public SerialCommunicationException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
