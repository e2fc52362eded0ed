package wow.basic.communication;

/*
 * Stand-in for the maker's serial driver type: open a port, write bytes, read one byte at a
 * time, close.
 */
public abstract class SerialCommunicationDriver
{
	public abstract void openComPort(SerialPortInfo port, int baudRateIndex, int dataBits, int stopBits, int parity, int timeout) throws SerialCommunicationException;

	public abstract void write(byte[] data, int timeout) throws SerialCommunicationException;

	/** The next byte, or -1 when none comes within timeout milliseconds. */
	public abstract int read(int timeout) throws SerialCommunicationException;

	public abstract void closeComPort() throws SerialCommunicationException;
}
