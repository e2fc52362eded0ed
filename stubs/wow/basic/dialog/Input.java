package wow.basic.dialog;

/*
 * Stand-in for the maker's dialog input: type 1 is a text field, type 2 a choice among values.
 */
public class Input
{
	public int type;
	public String[] values;

	public Input(int type, String[] values, int selected)
	{
		this.type = type;
		this.values = values;
	}
}
