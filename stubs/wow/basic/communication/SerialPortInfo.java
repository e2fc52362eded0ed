package wow.basic.communication;

import java.io.Serializable;

import wow.basic.ObjectText;

/*
 * Stand-in for the maker's description of a serial port: its name and the driver class that
 * opens it.
 */
public class SerialPortInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String portName;
	private Class driverClass;

	public SerialPortInfo(int type, String portName, String[] portNames, Class driverClass)
	{
		this.portName = portName;
		this.driverClass = driverClass;
	}

	public String getPortName()
	{
		return portName;
	}

	/** The stand-in's port is a TCP connection, which has no baud rate. */
	public void setBaudRate(int baudRate)
	{
	}

	/** A new driver of the port's driver class. */
	public SerialCommunicationDriver getDriver() throws SerialCommunicationException
	{
		try
		{
			return (SerialCommunicationDriver) driverClass.getDeclaredConstructor().newInstance();
		}
		catch(Exception e)
		{
			throw new SerialCommunicationException(1, "no driver for " + portName + ": " + e);
		}
	}

	public static String toSerializedString(SerialPortInfo port)
	{
		return port == null ? null : ObjectText.serialize(port);
	}

	public static SerialPortInfo fromSerializedString(String text)
	{
		return (SerialPortInfo) ObjectText.deserialize(text);
	}
}
