/*
 * Checks that Tools writes the own-cars table from scratch: both files are deleted first, Tools
 * runs, and then the record description and the data table are loaded back and compared field by
 * field.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import wow.mobile.db.AppServerFieldDesc;
import wow.mobile.db.AppServerRecordDesc;
import wow.mobile.db.rawdata.RawDataTableBuffer;

public class ToolsTest
{
	@Test
	public void writesTheEmptyOwnCarsTable() throws Exception
	{
		// Deleting both files first means the loads below can only pass on files this run of Tools
		// wrote.
		new File("lib_deploy/data/CUSTOMER_DATABASE.config").delete();
		new File("lib_deploy/data/CUSTOMER_DATABASE.data").delete();

		Tools.main(new String[0]);

		AppServerRecordDesc desc = AppServerRecordDesc.loadFromFile("lib_deploy/data/CUSTOMER_DATABASE.config");
		assertEquals(101, desc.getId());
		String fields = "";
		for(AppServerFieldDesc field : desc.getFields())
			fields += field.getName() + ":" + field.getRawField() + " ";
		// Each field adds NAME:RAW and a space, so the expected text ends in a space; the six
		// named fields take raw columns 2 to 7 of the eight, and column 0 is RecordId.
		assertEquals("DESC:2 YEAR:3 OIL_TYPE:4 OIL_QTY:5 REF_TYPE:6 REF_QTY:7 ", fields);
		RawDataTableBuffer table = RawDataTableBuffer.readFromFile("lib_deploy/data/CUSTOMER_DATABASE.data");
		assertEquals(8, table.getDefinition().getFieldCount());
		assertEquals("RecordId", table.getDefinition().getFieldName(0));
		assertEquals(1, table.getDefinition().getCompressMethod());
		assertEquals(2, table.getDefinition().getCryptMethod());
		assertEquals(0, table.getRows().size());
	}
}
