/*
 * Drives the configuration mask's device buttons against a device on a local port that COM3 is
 * pointed at, checking both the values the client shows and the lines the device received. Before
 * each test a new device holds the parameters 1.5 to 6 and a new client stores COM3 as its port;
 * the pages and inputs of that search are then cleared. The device is stopped after each test.
 */
package cydetec.masks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wow.basic.communication.SerialPortInfo;
import wow.communication.PCSerialCommunicationDriver;

import rennerex.Coolius2700_Driver;

import cydetec.Device;
import cydetec.TestClient;

public class ConfigurationDeviceTest
{
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private Device device;
	private TestClient client;

	@Before
	public void connect() throws Exception
	{
		// Creating the device sets serial.COM3 to its port, and this happens before the client
		// stores COM3.
		device = new Device("1.5", "2", "3", "4", "5", "6");
		client = TestClient.start();
		client.storeCom3();
		// With the search dialog's records cleared, each test can index its own dialogs from 0.
		client.pages.clear();
		client.inputs.clear();
	}

	@After
	public void stopDevice() throws Exception
	{
		device.stop();
	}

	/**
	 * received splits on newline and keeps the trailing empty piece, so "a\nb\n" counts 3: one
	 * more than the finished lines.
	 */
	private int received()
	{
		return device.received().size();
	}

	@Test
	public void readParametersFillsTheFields()
	{
		client.click("readParametersBtn");
		// Values come back as float text, so the device's 2 shows as 2.0.
		assertEquals("1.5", client.value("parameter1"));
		assertEquals("2.0", client.value("parameter2"));
		assertEquals("3.0", client.value("parameter3"));
		assertEquals("4.0", client.value("parameter4"));
		assertEquals("6.0", client.value("parameter6"));
	}

	@Test
	public void setParameterWithPassword()
	{
		client.set("parameter2", "4.5");
		// Button 3 with the default password as text answers the password dialog; the device then
		// gets Z02=4.5, and a fresh read shows the new value.
		client.answers.add("3 coolius");
		client.click("set2Btn");
		assertTrue(device.received().contains("Z02=4.5"));
		client.click("readParametersBtn");
		assertEquals("4.5", client.value("parameter2"));
	}

	@Test
	public void wrongPasswordSendsNothing() throws Exception
	{
		client.set("parameter1", "9");
		int before = received();
		client.answers.add("3 secret");
		// After a wrong password a second dialog follows, answered with button 4; the
		// wrong-password page is therefore the second page kept, at index 1.
		client.answers.add("4");
		client.click("set1Btn");
		assertEquals(client.page(70034), client.pages.get(1));
		// An unchanged count shows that nothing reached the device.
		assertEquals(before, received());
	}

	@Test
	public void passwordIsTheSetOne() throws Exception
	{
		// Setting cydetec.password changes the accepted password, so the default is refused; it is
		// cleared in finally so that later tests see the default again.
		System.setProperty("cydetec.password", "workshop");
		try
		{
			client.set("parameter3", "7");
			client.answers.add("3 coolius");
			client.answers.add("4");
			client.click("set3Btn");
			assertEquals(client.page(70034), client.pages.get(1));
			client.answers.add("3 workshop");
			client.click("set3Btn");
			// 7 is sent as 7.0, the float text form.
			assertTrue(device.received().contains("Z03=7.0"));
		}
		finally
		{
			System.clearProperty("cydetec.password");
		}
	}

	@Test
	public void readLetterHeadFillsTheMemo() throws Exception
	{
		// The letter head is written first through a driver of its own on COM3 and then read
		// through the mask; the memo shows five lines, and the ones not written are empty.
		Coolius2700_Driver driver = new Coolius2700_Driver();
		driver.openCommunication(new SerialPortInfo(2, "COM3", new String[] {"COM3"}, PCSerialCommunicationDriver.class));
		driver.sendLetterHead(new String[] {"Workshop", "Street 1"});
		driver.closeCommunication();

		client.click("readBtn");
		assertEquals("Workshop\nStreet 1\n\n\n", client.value("printHead"));
	}

	@Test
	public void writeLetterHeadSendsFiveLinesAndReadsThemBack()
	{
		client.set("printHead", "Hello\nWorkshop\nStreet 1");
		int before = received();
		client.click("writeBtn");
		// before - 1 is the index of the empty piece after the earlier lines, which the next line
		// sent takes over: HED, the three lines padded to five with empty ones, ZZZ, then HE? to
		// read the head back.
		assertEquals(Arrays.asList("HED", "Hello", "Workshop", "Street 1", "", "", "ZZZ", "HE?"), device.received().subList(before - 1, before + 7));
		// The read-back memo holds the three lines plus two empty ones, the five lines that were
		// sent.
		assertEquals("Hello\nWorkshop\nStreet 1\n\n", client.value("printHead"));
	}

	@Test
	public void tooLongLetterHeadLineShowsTheErrorPage() throws Exception
	{
		// The single line has 21 characters, which the driver refuses (the driver test shows 20
		// are accepted); the error page is shown and nothing is sent.
		client.set("printHead", "123456789012345678901");
		int before = received();
		client.answers.add("4");
		client.click("writeBtn");
		assertEquals(client.page(70030), client.pages.get(client.pages.size() - 1));
		assertEquals(before, received());
	}

	@Test
	public void uploadLanguageSendsTheChosenFile() throws Exception
	{
		File languages = root.newFolder("cydetec", "menu_languages");
		Files.write(new File(languages, "english.txt").toPath(), "LANG EN\nMenu\n".getBytes());
		// root_dir points at a temporary folder whose cydetec/menu_languages files are offered as
		// choices; the answer "3 0" picks choice 0, and the file's lines reach the device.
		System.setProperty("root_dir", root.getRoot().getPath());
		client.answers.add("3 0");
		client.click("language");
		assertEquals(Arrays.asList("english.txt"), Arrays.asList(client.inputs.get(0).values));
		assertEquals(Arrays.asList("LANG EN", "Menu", ""), device.received().subList(received() - 3, received()));
	}

	@Test
	public void deviceNotAnsweringShowsTheErrorPage() throws Exception
	{
		// Stopping the device and pointing COM3 at a closed port makes the read fail; the error
		// page is the last dialog, and parameter1 stays empty.
		device.stop();
		Device.none();
		client.answers.add("4");
		client.click("readParametersBtn");
		assertEquals(client.page(70030), client.pages.get(client.pages.size() - 1));
		assertEquals("", client.value("parameter1"));
	}
}
