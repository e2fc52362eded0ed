package wow.communication;

import java.util.Vector;

import wow.basic.communication.SerialCommunicationException;
import wow.basic.communication.SerialPortInfo;

/*
 * Stand-in for the maker's PC serial driver that can list the ports: it works as
 * PCSerialCommunicationDriver, and the ports it finds are those that serial.NAME system
 * properties name, in the order of their names.
 */
public class PCSerialCommunicationDriverJavaComm extends PCSerialCommunicationDriver
{
	public SerialPortInfo[] enumSerialPorts(int max) throws SerialCommunicationException
	{
		Vector<String> names = new Vector<String>();
		for(String property : System.getProperties().stringPropertyNames())
		{
			if(property.startsWith(PROPERTY_PREFIX) && property.length() > PROPERTY_PREFIX.length())
				names.add(property.substring(PROPERTY_PREFIX.length()));
		}
		names.sort(null);
		if(names.size() > max)
			names.setSize(max);
		String[] portNames = names.toArray(new String[0]);
		SerialPortInfo[] ports = new SerialPortInfo[portNames.length];
		for(int i = 0; i < ports.length; i++)
			ports[i] = new SerialPortInfo(2, portNames[i], portNames, PCSerialCommunicationDriverJavaComm.class);
		return ports;
	}
}
