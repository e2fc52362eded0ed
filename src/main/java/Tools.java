/*
 * Builds two descriptions of one customer table and writes them under lib_deploy/data. One is a
 * raw storage layout, wrapped in a table buffer and written as a .data file. The other is an
 * app-server field description, saved as a .config file. Any exception from building or writing is
 * printed, and main then returns normally.
 */
import wow.mobile.db.AppServerFieldDesc;
import wow.mobile.db.AppServerRecordDesc;
import wow.mobile.db.DBException;
import wow.mobile.db.rawdata.RawDataException;
import wow.mobile.db.rawdata.RawDataRecordDefinition;
import wow.mobile.db.rawdata.RawDataTableBuffer;

public class Tools
{

  public static void main(String[] args)
  {

    try{

      //rawdata
      RawDataRecordDefinition raw_CustomerDatabase = createRawDefinition_CustomerDatabase(true, true);
      //AppServerRecordDesc
      AppServerRecordDesc def_CustomerDatabase = createDefinition_CustomerDatabase();

      //TableBuffer
      RawDataTableBuffer tab_CustomerDatabase = new RawDataTableBuffer(raw_CustomerDatabase);

      //speichern
      def_CustomerDatabase.saveToFile("lib_deploy/data/CUSTOMER_DATABASE.config");
      tab_CustomerDatabase.writeToFile("lib_deploy/data/CUSTOMER_DATABASE.data");
      

    }catch(Exception e){
      e.printStackTrace();
    }


  }
  
  private static RawDataRecordDefinition createRawDefinition_CustomerDatabase(boolean doZip, boolean doCrypt) throws RawDataException{
		
	RawDataRecordDefinition rd = new RawDataRecordDefinition();
		
	// Compression and encryption are set only when requested; otherwise the definition keeps
	// whatever its constructor set.
	if(doZip){
	  rd.setCompressMethod(1);
	}

	if(doCrypt){
	  rd.setCryptMethod(2);
	}

	rd.setFieldnamesOption(true);
	rd.setRecordHeaderOption(false);
		
	//add field definitions
	rd.addField("RecordId", 5, 4);
	// The two id fields share one type/size pair and the six text fields share another; the text
	// field names must match those in createDefinition_CustomerDatabase.
	rd.addField("MasterId", 5, 4);
	rd.addField("DESC", 11, 50);
	rd.addField("YEAR", 11, 50);
	rd.addField("OIL_TYPE", 11, 50);
	rd.addField("OIL_QTY", 11, 50);
	rd.addField("REF_TYPE", 11, 50);
	rd.addField("REF_QTY", 11, 50);

	return rd;

  }

  private static AppServerRecordDesc createDefinition_CustomerDatabase() throws RawDataException, DBException{ 

	AppServerRecordDesc rd = new AppServerRecordDesc(101);

	// Only the six text fields are described, and the second argument runs 2 to 7 in the same
	// order as the raw layout after its two id fields.
	rd.addField(new AppServerFieldDesc("DESC", 2, 0, 0, ""));
	rd.addField(new AppServerFieldDesc("YEAR", 3, 0, 0, ""));
	rd.addField(new AppServerFieldDesc("OIL_TYPE", 4, 0, 0, ""));
	rd.addField(new AppServerFieldDesc("OIL_QTY", 5, 0, 0, ""));
	rd.addField(new AppServerFieldDesc("REF_TYPE", 6, 0, 0, ""));
	rd.addField(new AppServerFieldDesc("REF_QTY", 7, 0, 0, ""));

	return rd;

  }


}
