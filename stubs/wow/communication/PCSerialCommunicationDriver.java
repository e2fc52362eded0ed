package wow.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import wow.basic.communication.SerialCommunicationDriver;
import wow.basic.communication.SerialCommunicationException;
import wow.basic.communication.SerialPortInfo;

/*
 * Stand-in for the maker's PC serial driver. There is no serial port here: the port NAME is the
 * TCP address "host:port" in the system property serial.NAME (for example
 * -Dserial.COM3=localhost:2700). No such property, or nothing listening there, fails as a
 * missing port does.
 */
public class PCSerialCommunicationDriver extends SerialCommunicationDriver
{
	public static final String PROPERTY_PREFIX = "serial.";

	private Socket socket;
	private InputStream in;
	private OutputStream out;

	public void openComPort(SerialPortInfo port, int baudRateIndex, int dataBits, int stopBits, int parity, int timeout) throws SerialCommunicationException
	{
		String address = System.getProperty(PROPERTY_PREFIX + port.getPortName());
		if(address == null || address.lastIndexOf(':') < 0)
			throw new SerialCommunicationException(2, "port " + port.getPortName() + " not found");
		try
		{
			int colon = address.lastIndexOf(':');
			socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
			socket.setTcpNoDelay(true);
			in = socket.getInputStream();
			out = socket.getOutputStream();
		}
		catch(IOException | NumberFormatException e)
		{
			throw new SerialCommunicationException(2, "port " + port.getPortName() + " can not be opened: " + e.getMessage());
		}
	}

	public void write(byte[] data, int timeout) throws SerialCommunicationException
	{
		try
		{
			out.write(data);
			out.flush();
		}
		catch(IOException e)
		{
			throw new SerialCommunicationException(3, "write failed: " + e.getMessage());
		}
	}

	public int read(int timeout) throws SerialCommunicationException
	{
		try
		{
			socket.setSoTimeout(timeout);
			return in.read();
		}
		catch(SocketTimeoutException e)
		{
			return -1;
		}
		catch(IOException e)
		{
			throw new SerialCommunicationException(4, "read failed: " + e.getMessage());
		}
	}

	public void closeComPort() throws SerialCommunicationException
	{
		try
		{
			if(socket != null)
				socket.close();
		}
		catch(IOException e)
		{
			throw new SerialCommunicationException(5, "close failed: " + e.getMessage());
		}
	}
}
