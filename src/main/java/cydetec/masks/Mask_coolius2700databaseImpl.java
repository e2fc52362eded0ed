/*
 * Runs a list-and-form screen for custom records with the fields DESC, YEAR, REF_TYPE, REF_QTY,
 * OIL_TYPE and OIL_QTY. It also sends those rows, along with the CAR.db and TRUCK.db files,
 * through a Coolius2700Control on the session's serial port. show reads the port from the module
 * application and starts the mask in list mode through hideRecord. onNew and onEdit fill the edit
 * fields and switch to form mode through showRecord. onSave and onCancel return to list mode. The
 * isNew flag is shared between onNew/onEdit and onSave, so one of the first two must run before a
 * save to pick insert or update.
 */
package cydetec.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import cydetec.application.WoWCoolius2700ModuleApplication;
import cydetec.components.serverside.Coolius2700Control;
import cydetec.components.serverside.Coolius2700ControlCallback;
import cydetec.components.serverside.Coolius2700ControlInfo;

public class Mask_coolius2700databaseImpl extends Mask_coolius2700databaseStub implements Coolius2700ControlCallback
{
	/**
	 * Set only in show, so getWizard needs show to have run first on this instance.
	 */
	private WoWCoolius2700ModuleApplication myApp;
	private Coolius2700Control coolius2700control;
	/**
	 * Read in show and null when the application returns no port; a null port keeps
	 * button_database disabled in both displayPort and hideRecord.
	 */
	private SerialPortInfo port;
	/**
	 * Starts false, so an onSave with no onNew before it takes the edit branch on the current list
	 * selection.
	 */
	private boolean isNew = false;

	
	public Mask_coolius2700databaseImpl(Session session, String instance)
			throws PDAppServerException {
		super(session,instance);
		
		// This mask is passed both as the owner inside the control info and as the callback, so
		// control events come back to the methods of this class.
		coolius2700control = new Coolius2700Control(new Coolius2700ControlInfo(this, null, "coolius2700control", null, session.realSessionID), this);
	}
	
	public void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{	
		// Fetched on every show rather than in the constructor, so myApp and port reflect the
		// application state when the mask is drawn.
		myApp = (WoWCoolius2700ModuleApplication)application.getRegisteredModuleApplication("cydetec");
		port = myApp.getPort(session);

		
		// hideRecord sets button_database's state again from the same port test, so the later call
		// decides what is finally drawn.
		displayPort(session, params, xmlContainer);
		
		hideRecord(session, params, xmlContainer);
		
		// The layout is inserted after all widget values have been queued.
		xmlContainer.insertMask(getMaskLayout());
	}

	public void onDatabase(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Each row is flattened into six strings by column name; an empty result gives a
		// zero-length array that is still uploaded.
		PDAppServerListRow[] rows = WOW_Coolius2700CustomDatabaseTable.getBlockDataByIndex(0,-1);
		
		// Positions follow the list_data column order (DESC, YEAR, REF_TYPE, REF_QTY, OIL_TYPE,
		// OIL_QTY), not the order used in onSave. A row ("Van", "2010", "A", "1.2", "B", "0.5")
		// becomes car_data[i] = {"Van","2010","A","1.2","B","0.5"}.
		String car_data[][] = new String[rows.length][6];
		
		for (int i=0;i<rows.length;i++)
		{
			car_data[i][0] = rows[i].getData("DESC");
			car_data[i][1] = rows[i].getData("YEAR");
			car_data[i][2] = rows[i].getData("REF_TYPE");
			car_data[i][3] = rows[i].getData("REF_QTY");
			car_data[i][4] = rows[i].getData("OIL_TYPE");
			car_data[i][5] = rows[i].getData("OIL_QTY");
		}
		
		// Both database paths are built from the root_dir system property. The OWN_CARS label
		// names the custom set, and a second data set is always passed as an empty array. The
		// control's return value is inserted into the page as a value update.
		xmlContainer.insertValue(coolius2700control.uploadDatabases(port, System.getProperty("root_dir")+"/cydetec/databases/CAR.db", System.getProperty("root_dir")+"/cydetec/databases/TRUCK.db", application.getLabel("#OWN_CARS#"), car_data, new String[0][]));
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Callback bodies are empty, so values delivered through these three methods are dropped by
	 * this mask.
	 */
	public void getParameters(float[] parameters, Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}
	
	public void readLetterHead(String[] letterhead, Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}
	
	public void portConfiguration(SerialPortInfo port, Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}
	
	public String getWizard(int nr, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Delegates wizard text to the module application fetched in show.
		return myApp.getWizard(nr, session, params, xmlContainer);
	}

	
	/**
	 * Only the button state differs between the branches; both redraw the button as a value
	 * update.
	 */
	private void displayPort(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		if(port != null) {
			button_database.setVisibleState("enabled");
			xmlContainer.insertValue(button_database.show(params));
			xmlContainer.setDrawMode("valueupdate");
		} else {
			button_database.setVisibleState("disabled");
			xmlContainer.insertValue(button_database.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	
	
	public void onCancel(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		hideRecord(session, params, xmlContainer);
	}

	public void onDelete(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// The selected list value, converted by getInt, is the key of the row to delete; the list
		// is keyed on the ID column.
		WOW_Coolius2700CustomDatabaseRecord.deleteRecord(getInt(list_data.getValue()));
		
		// The deleted row was the selection, so edit and delete are disabled until onSelect runs
		// again.
		button_editBtn.setVisibleState("disabled");
		button_deleteBtn.setVisibleState("disabled");
		
		xmlContainer.insertValue(WOW_Coolius2700CustomDatabaseTable.show(params));
		xmlContainer.insertValue(button_editBtn.show(params));
		xmlContainer.insertValue(button_deleteBtn.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onNew(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Marks the next onSave as an insert; the fields are cleared so that values left from an
		// earlier edit are not saved into the new record.
		isNew = true;
		
		edit_desc.setValue("");
		edit_year.setValue("");
		edit_oil_qty.setValue("");
		edit_oil_type.setValue("");
		edit_ref_qty.setValue("");
		edit_ref_type.setValue("");
		
		showRecord(session, params, xmlContainer);
	}

	public void onSave(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		
		if (isNew)
		{
			// Names and values are matched by array position, so both arrays must keep the same
			// order when a field is added.
			WOW_Coolius2700CustomDatabaseRecord.newRecord(
				new String[] { "DESC",
							   "YEAR",
							   "OIL_QTY",
							   "OIL_TYPE",
							   "REF_QTY",
							   "REF_TYPE" },
		 	    new String[] { edit_desc.getValue(),
							   edit_year.getValue(),
							   edit_oil_qty.getValue(),
							   edit_oil_type.getValue(),
							   edit_ref_qty.getValue(),
							   edit_ref_type.getValue() }, 0);
		}
		else
		{			
			// Updates the row whose key is the current list selection, which onEdit used to load
			// the fields.
			WOW_Coolius2700CustomDatabaseRecord.editRecord(
				getInt(list_data.getValue()),
				new String[] { "DESC",
							   "YEAR",
							   "OIL_QTY",
							   "OIL_TYPE",
							   "REF_QTY",
							   "REF_TYPE" },
		 	    new String[] { edit_desc.getValue(),
							   edit_year.getValue(),
							   edit_oil_qty.getValue(),
							   edit_oil_type.getValue(),
							   edit_ref_qty.getValue(),
							   edit_ref_type.getValue() });
		}
		
		// The table is redrawn here and again inside hideRecord.
		xmlContainer.insertValue(WOW_Coolius2700CustomDatabaseTable.show(params));
		hideRecord(session, params, xmlContainer);
	}

	public void onSelect(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Any selection enables edit and delete; no check is made on which row was picked.
		button_editBtn.setVisibleState("enabled");
		button_deleteBtn.setVisibleState("enabled");
		
		xmlContainer.insertValue(button_editBtn.show(params));
		xmlContainer.insertValue(button_deleteBtn.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
	}
	

	public void onEdit(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		isNew = false;
		// Loads the stored row for the selected key; the fields keep these values until onSave,
		// onNew or another onEdit changes them.
		PDAppServerListRow row = WOW_Coolius2700CustomDatabaseTable.getSavedRow(getInt(list_data.getValue()));
		
		edit_desc.setValue(row.getData("DESC"));
		edit_year.setValue(row.getData("YEAR"));
		edit_oil_qty.setValue(row.getData("OIL_QTY"));
		edit_oil_type.setValue(row.getData("OIL_TYPE"));
		edit_ref_qty.setValue(row.getData("REF_QTY"));
		edit_ref_type.setValue(row.getData("REF_TYPE"));
		
		showRecord(session, params, xmlContainer);
	}
	
	
	/**
	 * Form mode makes labels, edit fields, save and cancel usable. It disables new, edit, delete
	 * and the database upload, so the selection and isNew cannot change while the form is open.
	 */
	private void showRecord(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		label_descLbl.setVisibleState("enabled");
		label_oilQtyLbl.setVisibleState("enabled");
		label_oilTypeLbl.setVisibleState("enabled");
		label_refQtyLbl.setVisibleState("enabled");
		label_refTypeLbl.setVisibleState("enabled");
		label_yearLbl.setVisibleState("enabled");
		edit_desc.setVisibleState("enabled");
		edit_oil_qty.setVisibleState("enabled");
		edit_oil_type.setVisibleState("enabled");
		edit_ref_qty.setVisibleState("enabled");
		edit_ref_type.setVisibleState("enabled");
		edit_year.setVisibleState("enabled");
		button_saveBtn.setVisibleState("enabled");
		button_cancelBtn.setVisibleState("enabled");
		button_newBtn.setVisibleState("disabled");
		button_deleteBtn.setVisibleState("disabled");
		button_editBtn.setVisibleState("disabled");
		
		button_database.setVisibleState("disabled");
		
		xmlContainer.insertValue(button_database.show(params));
		
		xmlContainer.insertValue(button_newBtn.show(params));
		xmlContainer.insertValue(button_editBtn.show(params));
		xmlContainer.insertValue(button_deleteBtn.show(params));
		
		xmlContainer.insertValue(label_descLbl.show(params));
		xmlContainer.insertValue(label_oilQtyLbl.show(params));
		xmlContainer.insertValue(label_oilTypeLbl.show(params));
		xmlContainer.insertValue(label_refQtyLbl.show(params));
		xmlContainer.insertValue(label_refTypeLbl.show(params));
		xmlContainer.insertValue(label_yearLbl.show(params));
		xmlContainer.insertValue(edit_desc.show(params));
		xmlContainer.insertValue(edit_oil_qty.show(params));
		xmlContainer.insertValue(edit_oil_type.show(params));
		xmlContainer.insertValue(edit_ref_qty.show(params));
		xmlContainer.insertValue(edit_ref_type.show(params));
		xmlContainer.insertValue(edit_year.show(params));
		xmlContainer.insertValue(button_saveBtn.show(params));
		xmlContainer.insertValue(button_cancelBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * List mode hides the form and redraws every widget plus the table. Edit and delete depend on
	 * the selection, and the upload button depends on the port.
	 */
	private void hideRecord(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		label_descLbl.setVisibleState("hidden");
		label_oilQtyLbl.setVisibleState("hidden");
		label_oilTypeLbl.setVisibleState("hidden");
		label_refQtyLbl.setVisibleState("hidden");
		label_refTypeLbl.setVisibleState("hidden");
		label_yearLbl.setVisibleState("hidden");
		edit_desc.setVisibleState("hidden");
		edit_oil_qty.setVisibleState("hidden");
		edit_oil_type.setVisibleState("hidden");
		edit_ref_qty.setVisibleState("hidden");
		edit_ref_type.setVisibleState("hidden");
		edit_year.setVisibleState("hidden");
		button_saveBtn.setVisibleState("hidden");
		button_cancelBtn.setVisibleState("hidden");
		button_newBtn.setVisibleState("enabled");
		// This enable is overridden just below by the selection check.
		button_deleteBtn.setVisibleState("enabled");
		
		// A list value that getInt turns into 0 is treated as no selection.
		if(getInt(list_data.getValue()) == 0) 
		{	
			button_editBtn.setVisibleState("disabled");
			button_deleteBtn.setVisibleState("disabled");
		}
		else
		{
			button_editBtn.setVisibleState("enabled");
			button_deleteBtn.setVisibleState("enabled");
		}
		
		button_database.setVisibleState(port != null ? "enabled" : "disabled");
		
		xmlContainer.insertValue(button_database.show(params));
		
		xmlContainer.insertValue(button_newBtn.show(params));
		xmlContainer.insertValue(button_editBtn.show(params));
		xmlContainer.insertValue(button_deleteBtn.show(params));
		xmlContainer.insertValue(label_descLbl.show(params));
		xmlContainer.insertValue(label_oilQtyLbl.show(params));
		xmlContainer.insertValue(label_oilTypeLbl.show(params));
		xmlContainer.insertValue(label_refQtyLbl.show(params));
		xmlContainer.insertValue(label_refTypeLbl.show(params));
		xmlContainer.insertValue(label_yearLbl.show(params));
		xmlContainer.insertValue(edit_desc.show(params));
		xmlContainer.insertValue(edit_oil_qty.show(params));
		xmlContainer.insertValue(edit_oil_type.show(params));
		xmlContainer.insertValue(edit_ref_qty.show(params));
		xmlContainer.insertValue(edit_ref_type.show(params));
		xmlContainer.insertValue(edit_year.show(params));
		xmlContainer.insertValue(button_saveBtn.show(params));
		xmlContainer.insertValue(button_cancelBtn.show(params));
		
		xmlContainer.insertValue(WOW_Coolius2700CustomDatabaseTable.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
	}
}
