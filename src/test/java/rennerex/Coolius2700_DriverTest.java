/*
 * Tests the driver's framing and range checks against a serial driver that records what is
 * written, and the driver's main against a device on COM3. Sent lines are split on carriage
 * return, so a trailing empty entry shows that the last line was ended.
 */
package rennerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import wow.basic.communication.SerialCommunicationException;
import wow.basic.communication.SerialPortInfo;

import cydetec.Device;

public class Coolius2700_DriverTest
{
	private Coolius2700_Driver driver = new Coolius2700_Driver();

	@Before
	public void openRecording() throws Exception
	{
		// sent is static and shared by all tests, so it is emptied before each test opens the
		// recording port.
		RecordingDriver.sent.setLength(0);
		driver.openCommunication(new SerialPortInfo(2, "REC", new String[] {"REC"}, RecordingDriver.class));
	}

	private List<String> sentLines()
	{
		return Arrays.asList(RecordingDriver.sent.toString().split("\r", -1));
	}

	/**
	 * Runs the driver's main with standard output and error captured, restoring both even when
	 * main throws; it returns the printed text and the error text.
	 */
	private String[] runCheck() throws Exception
	{
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		try
		{
			Coolius2700_Driver.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] {printed.toString(), errors.toString()};
	}

	@Test
	public void deviceCheckPrintsLetterHeadAndParameters() throws Exception
	{
		Device device = new Device("1.5", "2", "3", "4", "5", "6");
		try
		{
			String printed = runCheck()[0];
			// An empty letter head line prints as "0: "; each parameter value is printed just
			// before the next prompt, so 1.5 runs into ">> P02" and the last value into Done.
			assertTrue(printed, printed.contains("\n0: \n"));
			assertTrue(printed, printed.contains("1.5>> P02"));
			assertTrue(printed, printed.contains("4.0>> P06"));
			assertTrue(printed, printed.contains("6.0Done."));
			// The device received a letter head query and then P01 to P04 and P06, but no P05.
			assertEquals(Arrays.asList("HE?", "P01", "P02", "P03", "P04", "P06", ""), device.received());
		}
		finally
		{
			device.stop();
		}
	}

	@Test
	public void deviceCheckWithoutDevicePrintsTheError() throws Exception
	{
		Device.none();
		String[] output = runCheck();
		// With nothing listening, the exception goes to standard error and Done. is never printed.
		assertTrue(output[1], output[1].contains("SerialCommunicationException"));
		assertFalse(output[0], output[0].contains("Done."));
	}

	@Test
	public void parameterNumbersOutOfRangeAreRefused() throws Exception
	{
		// Set numbers 0 and 5 and get numbers 0 and 7 are refused with code 80008 before anything
		// is written; set 4 is then accepted and sent as Z04=2.5 ended by a carriage return.
		int[] setNumbers = {0, 5};
		for(int nr : setNumbers)
		{
			try
			{
				driver.setParameter(nr, 1f);
				fail("set " + nr);
			}
			catch(SerialCommunicationException e)
			{
				assertEquals(80008, e.getCode());
			}
		}
		int[] getNumbers = {0, 7};
		for(int nr : getNumbers)
		{
			try
			{
				driver.getParameter(nr);
				fail("get " + nr);
			}
			catch(SerialCommunicationException e)
			{
				assertEquals(80008, e.getCode());
			}
		}
		assertEquals("", RecordingDriver.sent.toString());
		driver.setParameter(4, 2.5f);
		assertEquals(Arrays.asList("Z04=2.5", ""), sentLines());
	}

	@Test
	public void badLetterHeadsSendNothing() throws Exception
	{
		// Six lines, or one line of 21 characters, are refused with 80008 and nothing is written;
		// 20 characters and an empty line pass.
		String[][] bad = {{"1", "2", "3", "4", "5", "6"}, {"123456789012345678901"}};
		for(String[] lines : bad)
		{
			try
			{
				driver.sendLetterHead(lines);
				fail(lines.length + " lines");
			}
			catch(SerialCommunicationException e)
			{
				assertEquals(80008, e.getCode());
			}
		}
		assertEquals("", RecordingDriver.sent.toString());
		driver.sendLetterHead(new String[] {"12345678901234567890", ""});
		// The driver sends only the lines it is given, with no padding to five.
		assertEquals(Arrays.asList("HED", "12345678901234567890", "", "ZZZ", ""), sentLines());
	}

	@Test
	public void carAndTruckFilesAreSentInOrder() throws Exception
	{
		File file = File.createTempFile("CAR", ".db");
		file.deleteOnExit();
		Files.write(file.toPath(), "A\nB\n".getBytes());

		// A car file becomes AUT, two empty lines, the header starting with the given label, the
		// own rows, two empty lines, the file's lines, then empty lines around ZZZ.
		driver.sendCarFile(file, "Own", new String[][] {{"Golf", "2015"}});
		assertEquals(Arrays.asList("AUT", "", "", "Own\tYear\tRef type\tRef. Q-ty (gr)\tOil type\tOil Q-ty (ml)", "Golf\t2015", "", "",
			"A", "B", "", "", "", "ZZZ", "", "", ""), sentLines());

		RecordingDriver.sent.setLength(0);
		// With no own rows, the truck block has neither a header nor own rows.
		driver.sendTruckFile(file, "Own", new String[0][]);
		assertEquals(Arrays.asList("TRU", "", "", "A", "B", "", "", "", "ZZZ", "", "", ""), sentLines());

		RecordingDriver.sent.setLength(0);
		driver.sendTruckFile(file, "Own", new String[][] {{"MAN"}});
		// With own rows, the truck header after the label differs from the car header and is
		// compared as written.
		assertEquals("Own\tBaujahr\t\tK?ltemittelmenge (g)\tService-Kompressor?ltyp", sentLines().get(3));

		RecordingDriver.sent.setLength(0);
		try
		{
			// A missing file throws FileNotFoundException before anything is written.
			driver.sendCarFile(new File(file.getPath() + ".missing"), "Own", null);
			fail("missing file");
		}
		catch(FileNotFoundException e)
		{
			assertEquals("", RecordingDriver.sent.toString());
		}
	}
}
