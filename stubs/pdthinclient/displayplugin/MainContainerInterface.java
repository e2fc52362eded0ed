package pdthinclient.displayplugin;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

/*
 * Stand-in for the thin client's main window, as its display objects reach it: dialogs, and the
 * actions of a mask sent to the server.
 */
public interface MainContainerInterface
{
	/** Shows the dialog page for wizardID; with wait, returns the answer, else at once. */
	public InputResult showDialog(DisplayObject source, boolean wait, boolean hideAfterAnswer, int wizardID, Input input, Button[] buttons);

	public void hideDialog();

	public void throwAction(MaskObject mask, ActionObject action);
}
