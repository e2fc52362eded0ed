/*
 * Checks the module's menu entries and configuration infos, the HTML of its wizard pages and its
 * string replacement, calling the module directly or through TestClient.
 */
package cydetec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;

import cydetec.TestClient;

public class WoWCoolius2700ModuleApplicationTest
{
	@Test
	public void menuListsAndOpensBothMasks() throws Exception
	{
		// Writes the empty own-cars table so that the table behind the database mask exists before
		// that mask is opened below.
		TestClient.runTools();
		TestClient client = TestClient.start();
		String[][] masks = client.module.getConfigurationMask(client.session());
		// Each mask row holds a slash-separated menu path, whose parts ModuleHost turns into
		// labels one at a time, and at index 2 the name it prints after the path.
		assertEquals("#aircon_devices#/Coolius 2700/#configuration#", masks[0][0]);
		assertEquals("coolius2700database", masks[1][2]);

		ConfigurationInfo[] infos = client.module.getConfigurationInfos(client.session(), new Hashtable(), new XMLDisplayPluginContainer(""));
		assertEquals(2, infos[0].getId());
		assertEquals("Coolius 2700", infos[0].getLabel());
		assertEquals(3, infos[1].getId());
		assertEquals("Coolius 2700-Database", infos[1].getLabel());

		// The ids are those of the infos asserted above: 2 opens the configuration mask and 3 the
		// database mask; the states read are those right after opening.
		client.open(2);
		assertEquals("disabled", client.state("readBtn"));
		client.open(3);
		assertEquals("hidden", client.state("desc"));
	}

	@Test
	public void wizardPagesCarryMessageImageAndHtmlTags() throws Exception
	{
		// This property sets the prefix of every page's image path, so each image below is looked
		// for under /images/buttons/.
		System.setProperty("cydetec.image_base", "/images");
		TestClient client = TestClient.start();
		// Each row gives a wizard id, the title shown in bold and the image file.
		String[][] pages = {
			{"70030", "Error", "image_error.png"},
			{"70031", "Please wait", "image_wait.png"},
			{"70032", "Port", "image_wait.png"},
			{"70033", "Password", "image_password.png"},
			{"70034", "Wrong password", "image_wrong_pwd.png"},
			{"70035", "Language", "image_wait.png"}};
		for(String[] page : pages)
		{
			String html = client.page(Integer.parseInt(page[0]));
			assertTrue(html, html.startsWith("<html><body><table"));
			assertTrue(html, html.contains("<img src=\"/images/buttons/" + page[2] + "\">"));
			assertTrue(html, html.contains("<FONT face=\"Arial\" size=\"+1\"><B>" + page[1] + "</B></FONT><BR><BR><FONT face=\"Arial\">"));
			// No page may keep an unreplaced template tag, and any '#' left over fails the check.
			assertFalse(html, html.contains("TITLE>") || html.contains("MESSAGE>") || html.contains("#"));
		}
		// Id 1 is not a wizard page and yields a fixed default page, written in upper-case tags
		// unlike the wizard pages.
		assertEquals("<HTML><BODY>COOLIUS DEFAULT</BODY></HTML>", client.page(1));
	}

	@Test
	public void replaceStringRules()
	{
		WoWCoolius2700ModuleApplication module = new WoWCoolius2700ModuleApplication();
		assertEquals("a1b1", module.replaceString("a#X#b#X#", "#X#", "1"));
		// Inserted text is not searched again, so a replacement that contains the pattern itself
		// gives one pass and no endless loop.
		assertEquals("a#X##X#", module.replaceString("a#X#", "#X#", "#X##X#"));
		assertEquals("abc", module.replaceString("abc", "#X#", "1"));
		assertEquals("", module.replaceString("", "#X#", "1"));
		// A null text gives null back rather than throwing.
		assertNull(module.replaceString(null, "#X#", "1"));
	}
}
