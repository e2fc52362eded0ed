package wow.basic.dialog;

/*
 * Stand-in for the maker's dialog button: a label.
 */
public class Button
{
	public String label;

	public Button(String label)
	{
		this.label = label;
	}
}
