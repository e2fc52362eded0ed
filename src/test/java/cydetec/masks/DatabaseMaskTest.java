/*
 * Exercises the database mask on an own-cars table that Tools writes empty before each test: rows
 * are added, edited, cancelled and deleted, database files are sent to a device, and the send
 * button's state follows the port. Rows live in the table files, so a new client sees them, as the
 * reopen at the end of the first test shows.
 */
package cydetec.masks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cydetec.Device;
import cydetec.TestClient;

public class DatabaseMaskTest
{
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private TestClient client;

	@Before
	public void emptyTable() throws Exception
	{
		TestClient.runTools();
		client = TestClient.start();
	}

	/**
	 * Values fill the fields in this order; fewer values leave the later fields empty, so a car
	 * given only a name and a year gets empty ref and oil cells.
	 */
	private void addCar(String... values)
	{
		client.click("newBtn");
		String[] fields = {"desc", "year", "ref_type", "ref_qty", "oil_type", "oil_qty"};
		for(int i = 0; i < values.length; i++)
			client.set(fields[i], values[i]);
		client.click("saveBtn");
	}

	/**
	 * Each list row is joined with commas and ended with ';', and its first cell is the record id.
	 */
	private String rows()
	{
		String rows = "";
		for(String[] row : client.getControl("data").getRows())
			rows += String.join(",", row) + ";";
		return rows;
	}

	@Test
	public void ownCarsAreAddedChangedAndDeleted() throws Exception
	{
		client.open(3);
		assertEquals("", rows());
		assertEquals("disabled", client.state("editBtn"));
		assertEquals("disabled", client.state("deleteBtn"));
		addCar("Golf", "2015", "R134a", "500", "PAG46", "120");
		addCar("Passat", "2018");
		// Ids count from 1 in the order the rows were added.
		assertEquals("1,Golf,2015,R134a,500,PAG46,120;2,Passat,2018,,,,;", rows());

		// Selecting row id 2 enables edit and delete, which stay disabled while no row is
		// selected.
		client.select("data", "2");
		assertEquals("enabled", client.state("editBtn"));
		assertEquals("enabled", client.state("deleteBtn"));
		client.click("editBtn");
		assertEquals("Passat", client.value("desc"));
		assertEquals("2018", client.value("year"));
		client.set("year", "2019");
		client.click("saveBtn");
		assertEquals("1,Golf,2015,R134a,500,PAG46,120;2,Passat,2019,,,,;", rows());

		client.click("newBtn");
		client.set("desc", "Polo");
		// Cancel drops the new row and hides the edit fields again; delete then removes row 2,
		// which is still selected, and edit and delete go back to disabled.
		client.click("cancelBtn");
		assertEquals("hidden", client.state("desc"));
		client.click("deleteBtn");
		assertEquals("1,Golf,2015,R134a,500,PAG46,120;", rows());
		assertEquals("disabled", client.state("editBtn"));
		assertEquals("disabled", client.state("deleteBtn"));

		// A new client loads the table files again, which shows that the delete was written.
		client = TestClient.start();
		client.open(3);
		assertEquals("1,Golf,2015,R134a,500,PAG46,120;", rows());
	}

	@Test
	public void databasesGoToTheDeviceWithTheOwnCarsInFront() throws Exception
	{
		// CAR.db and TRUCK.db under root_dir/cydetec/databases are sent in that order.
		File databases = root.newFolder("cydetec", "databases");
		Files.write(new File(databases, "CAR.db").toPath(), "AUDI\tA4\n".getBytes());
		Files.write(new File(databases, "TRUCK.db").toPath(), "MAN\tTGX\n".getBytes());
		System.setProperty("root_dir", root.getRoot().getPath());
		Device device = new Device();
		try
		{
			client.storeCom3();
			client.open(3);
			addCar("Golf", "2015", "R134a", "500", "PAG46", "120");
			client.click("database");
			List<String> received = device.received();
			// The car block starts with AUT, then the own-cars header and rows, then the file's
			// lines; the truck block, TRU, has no own-car rows here; each block ends with ZZZ.
			assertEquals(Arrays.asList("AUT", "", "", "Own cars\tYear\tRef type\tRef. Q-ty (gr)\tOil type\tOil Q-ty (ml)",
				"Golf\t2015\tR134a\t500\tPAG46\t120", "", "", "AUDI\tA4", "", "", "", "ZZZ", "", "",
				"TRU", "", "", "MAN\tTGX", "", "", "", "ZZZ", "", "", ""), received);

			// Once CAR.db is gone, the send fails before anything reaches the device: the error
			// page is shown and the count is unchanged.
			new File(databases, "CAR.db").delete();
			client.answers.add("4");
			client.click("database");
			assertEquals(client.page(70030), client.pages.get(client.pages.size() - 1));
			assertEquals(received.size(), device.received().size());
		}
		finally
		{
			device.stop();
		}
	}

	@Test
	public void databaseButtonFollowsThePort() throws Exception
	{
		// The first pass runs with no port stored and expects disabled; after storing COM3 the
		// second pass expects enabled, and New followed by Cancel must not change either state.
		for(String state : new String[] {"disabled", "enabled"})
		{
			client.open(3);
			assertEquals(state, client.state("database"));
			client.click("newBtn");
			client.click("cancelBtn");
			assertEquals(state, client.state("database"));
			Device.none();
			client.storeCom3();
		}
	}
}
