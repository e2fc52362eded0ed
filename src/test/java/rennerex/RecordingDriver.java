package rennerex;

import wow.basic.communication.SerialCommunicationDriver;
import wow.basic.communication.SerialPortInfo;

/**
 * A serial driver that keeps what is written and never answers.
 */
public class RecordingDriver extends SerialCommunicationDriver
{
	static StringBuilder sent = new StringBuilder();

	public void openComPort(SerialPortInfo port, int baudRateIndex, int dataBits, int stopBits, int parity, int timeout)
	{
	}

	public void write(byte[] data, int timeout)
	{
		sent.append(new String(data));
	}

	public int read(int timeout)
	{
		return -1;
	}

	public void closeComPort()
	{
	}
}
