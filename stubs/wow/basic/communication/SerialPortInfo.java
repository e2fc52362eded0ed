package wow.basic.communication;

import java.io.Serializable;

import wow.basic.ObjectText;

/*
 * Stand-in for the maker's description of a serial port: its name, the names found with it, the
 * driver class that opens it and its baud rate.
 */
public class SerialPortInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int type;
	private String portName;
	private String[] portNames;
	private Class driverClass;
	private int baudRate;

	public SerialPortInfo(int type, String portName, String[] portNames, Class driverClass)
	{
		this.type = type;
		this.portName = portName;
		this.portNames = portNames;
		this.driverClass = driverClass;
	}

	public String getPortName()
	{
		return portName;
	}

	public void setBaudRate(int baudRate)
	{
		this.baudRate = baudRate;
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
