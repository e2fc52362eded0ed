package AppServer.basic;

/*
 * Stand-in for the application server's control container: controls register with it by name.
 */
public interface PDAppServerControlContainerInterface
{
	public void registerControl(PDAppServerControlObject control, String name);
}
