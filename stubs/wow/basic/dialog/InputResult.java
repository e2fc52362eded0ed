package wow.basic.dialog;

/*
 * Stand-in for the maker's dialog answer: input is the button pressed (1 to 4 by its place among
 * the dialog's four buttons, 0 for none), dependencyIndex the value chosen, dependencyValue the
 * text typed.
 */
public class InputResult
{
	public int input;
	public int dependencyIndex;
	public String dependencyValue = "";
}
