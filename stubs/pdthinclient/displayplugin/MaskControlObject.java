package pdthinclient.displayplugin;

/*
 * Stand-in for the thin client's mask embedded as a control in another mask.
 */
public class MaskControlObject extends DisplayObject
{
	public MaskControlObject(DisplayObject parent, MainContainerInterface topFrame)
	{
		super(parent, topFrame);
	}
}
