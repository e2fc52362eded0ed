package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/*
 * Stand-in for the air-conditioning service device on its serial line. It listens on a TCP port
 * of this machine (the serial stand-in connects there), takes one connection at a time, keeps its
 * state while it runs and prints every line it receives.
 *
 * A line is its bytes then CR (13). The device answers every line, perhaps with nothing, with no
 * end mark; the lines of an answer are separated by CR.
 *   Z0n=v      stores parameter n (1 to 4)
 *   P0n        answers "P0n=" and parameter n (1 to 6)
 *   HE?        answers the letterhead's lines
 *   HED        the lines that follow, up to ZZZ, replace the letterhead
 *   AUT / TRU  the lines that follow, up to ZZZ, are the car / truck database
 * Any other line is only printed.
 *
 * Usage: DeviceStandIn PORT [P1 [P2 [P3 [P4 [P5 [P6]]]]]]
 */
public class DeviceStandIn
{
	private PrintStream log;
	private String[] parameters = {"0", "0", "0", "0", "0", "0"};
	private Vector<String> letterHead = new Vector<String>();
	private Vector<String> carDatabase = new Vector<String>();
	private Vector<String> truckDatabase = new Vector<String>();
	/** The list that the lines up to ZZZ go to, or null. */
	private Vector<String> block = null;

	/** Prints each line received to log; startValues are parameters 1 to 6, as many as given. */
	public DeviceStandIn(PrintStream log, String[] startValues)
	{
		this.log = log;
		for(int i = 0; i < startValues.length && i < parameters.length; i++)
			parameters[i] = startValues[i];
	}

	public static void main(String[] args) throws IOException
	{
		if(args.length < 1)
		{
			System.err.println("usage: DeviceStandIn PORT [P1 [P2 [P3 [P4 [P5 [P6]]]]]]");
			System.exit(2);
		}
		String[] values = new String[args.length - 1];
		System.arraycopy(args, 1, values, 0, values.length);
		DeviceStandIn device = new DeviceStandIn(System.out, values);
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("device listening on port " + server.getLocalPort());
		device.serve(server);
	}

	/** Serves one connection after another until the server socket is closed. */
	public void serve(ServerSocket server)
	{
		while(!server.isClosed())
		{
			try(Socket socket = server.accept())
			{
				talk(socket.getInputStream(), socket.getOutputStream());
			}
			catch(IOException e)
			{
				if(!server.isClosed())
					log.println("connection lost: " + e.getMessage());
			}
		}
	}

	private void talk(InputStream in, OutputStream out) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int code;
		while((code = in.read()) != -1)
		{
			if(code != 13)
			{
				line.write(code);
				continue;
			}
			String received = line.toString("UTF-8");
			line.reset();
			log.println(received);
			log.flush();
			out.write(answer(received).getBytes("UTF-8"));
			out.flush();
		}
	}

	/** The answer to one line, after it changed the state. */
	private synchronized String answer(String line)
	{
		if(block != null)
		{
			if("ZZZ".equals(line))
				block = null;
			else
				block.add(line);
			return "";
		}
		if(line.matches("Z0[1-4]=.*"))
			parameters[line.charAt(2) - '1'] = line.substring(4);
		else if(line.matches("P0[1-6]"))
			return line + "=" + parameters[line.charAt(2) - '1'];
		else if("HE?".equals(line))
			return String.join("\r", letterHead);
		else if("HED".equals(line))
			block = letterHead;
		else if("AUT".equals(line))
			block = carDatabase;
		else if("TRU".equals(line))
			block = truckDatabase;
		if(block != null)
			block.clear();
		return "";
	}
}
