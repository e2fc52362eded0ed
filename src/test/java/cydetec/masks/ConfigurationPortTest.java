/*
 * Checks the configuration mask's port search with COM3 pointed at a closed port. The mask opens
 * with no port and every device button disabled; choosing or typing a port enables the buttons and
 * keeps that port for later openings, while Cancel and refused client values leave the stored port
 * as it was.
 */
package cydetec.masks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import wow.basic.communication.SerialPortInfo;
import wow.communication.PCSerialCommunicationDriver;

import cydetec.Device;
import cydetec.TestClient;

public class ConfigurationPortTest
{
	/**
	 * These buttons must all follow whether a port is stored.
	 */
	private static final String[] DEVICE_BUTTONS = {"language", "readBtn", "writeBtn", "readParametersBtn", "set1Btn", "set2Btn", "set3Btn", "set4Btn"};

	private TestClient client;

	@Before
	public void openMask() throws Exception
	{
		Device.none();
		client = TestClient.start();
		client.open(2);
	}

	private void assertDeviceButtons(String state)
	{
		for(String button : DEVICE_BUTTONS)
			assertEquals(button, state, client.state(button));
	}

	@Test
	public void searchStoresTheChosenPort() throws Exception
	{
		assertEquals("", client.value("port"));
		assertDeviceButtons("disabled");

		// The answer is button 3 with choice 0, the first listed port, which is COM3.
		client.answers.add("3 0");
		client.click("searchBtn");
		assertEquals(client.page(70032), client.pages.get(0));
		assertEquals("COM3", client.inputs.get(0).values[0]);
		// The button array counts from 0, so index 1 is button 2 of the answer form and index 3 is
		// button 4.
		assertEquals("Manual value", client.buttons.get(0)[1].label);
		assertEquals("Cancel", client.buttons.get(0)[3].label);
		assertEquals("COM-Port: COM3", client.value("port"));
		assertDeviceButtons("enabled");

		client.open(2);
		assertEquals("COM-Port: COM3", client.value("port"));
		assertDeviceButtons("enabled");
	}

	@Test
	public void manualPortAndCancel() throws Exception
	{
		// Button 2 asks for a manual value, and the second answer gives 7 as text, stored as COM7;
		// cancelling the next search with button 4 leaves COM7 stored.
		client.answers.add("2");
		client.answers.add("3 7");
		client.click("searchBtn");
		assertEquals("COM-Port: COM7", client.value("port"));

		client.answers.add("4");
		client.click("searchBtn");
		client.open(2);
		assertEquals("COM-Port: COM7", client.value("port"));
	}

	@Test
	public void clientValueWithOtherClassesIsRefused() throws Exception
	{
		SerialPortInfo port = new SerialPortInfo(2, "COM5", new String[] {"COM5"}, PCSerialCommunicationDriver.class);
		// A value array that holds a Date next to the port is refused with
		// IllegalArgumentException, and no port is stored.
		assertThrows(IllegalArgumentException.class, () -> client.sendToDeviceControl("FUNCTION_portConfiguration", new Object[] {3, port, new Date()}));
		client.open(2);
		assertEquals("", client.value("port"));
	}
}
