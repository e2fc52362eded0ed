package cydetec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import device.DeviceStandIn;

/**
 * The device stand-in on a free port of this machine, reached as COM3; it keeps the lines it
 * receives.
 */
public class Device
{
	private ByteArrayOutputStream log = new ByteArrayOutputStream();
	private ServerSocket server;

	public Device(String... parameters) throws IOException
	{
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final DeviceStandIn device = new DeviceStandIn(new PrintStream(log, true), parameters);
		Thread thread = new Thread(() -> device.serve(server));
		thread.setDaemon(true);
		thread.start();
		System.setProperty("serial.COM3", "localhost:" + server.getLocalPort());
	}

	/** Points COM3 at a port where nothing listens. */
	public static void none() throws IOException
	{
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("serial.COM3", "localhost:" + closed.getLocalPort());
	}

	public List<String> received()
	{
		return Arrays.asList(log.toString().split("\n", -1));
	}

	public void stop() throws IOException
	{
		server.close();
	}
}
