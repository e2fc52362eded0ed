package wow.mobile.db;

/*
 * Stand-in for the maker's database description error.
 */
public class DBException extends Exception
{
	public DBException(String message)
	{
		super(message);
	}
}
