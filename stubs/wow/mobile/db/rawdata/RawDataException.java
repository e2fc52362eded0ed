package wow.mobile.db.rawdata;

/*
 * Stand-in for the maker's raw data error.
 */
public class RawDataException extends Exception
{
	public RawDataException(String message)
	{
		super(message);
	}
}
