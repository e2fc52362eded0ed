/*
 * Declares the widgets and the two data sources of the coolius2700database mask, builds all of
 * them for a session in the constructor, and leaves the button handlers abstract for a subclass.
 * Each label, edit and the list is an anonymous subclass whose output methods forward to a
 * protected hook. The hooks here return their input unchanged, so a subclass alters what one
 * widget outputs by overriding only that hook. Subclasses must call this constructor first,
 * because their handlers use the fields it fills.
 */
package cydetec.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_coolius2700databaseStub extends PDMaskEquivalent
{
	/**
	 * List data source that feeds list_data, also used directly for reading and redrawing rows.
	 */
	protected PDAppServerList WOW_Coolius2700CustomDatabaseTable;
	/**
	 * Record data source used for insert, update and delete by key.
	 */
	protected PDAppServerRecord WOW_Coolius2700CustomDatabaseRecord;
	protected PDAppServerXMLLabel label_descLbl;
	protected PDAppServerXMLLabel label_yearLbl;
	protected PDAppServerXMLLabel label_refTypeLbl;
	protected PDAppServerXMLLabel label_refQtyLbl;
	protected PDAppServerXMLLabel label_oilTypeLbl;
	protected PDAppServerXMLLabel label_oilQtyLbl;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLButton button_database;
	/**
	 * Its value is read as the key of the selected row, since the list is keyed on the ID column.
	 */
	protected PDAppServerXMLList list_data;
	protected PDAppServerXMLEdit edit_desc;
	protected PDAppServerXMLEdit edit_ref_type;
	protected PDAppServerXMLEdit edit_year;
	protected PDAppServerXMLEdit edit_oil_type;
	protected PDAppServerXMLEdit edit_ref_qty;
	protected PDAppServerXMLEdit edit_oil_qty;
	protected PDAppServerXMLButton button_deleteBtn;
	protected PDAppServerXMLButton button_newBtn;
	protected PDAppServerXMLButton button_cancelBtn;
	protected PDAppServerXMLButton button_saveBtn;
	protected PDAppServerXMLButton button_editBtn;

	public abstract void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	
	/**
	 * One abstract handler per button event; the subclass decides what each does to the widgets
	 * and data sources.
	 */
	public abstract void onDatabase(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onNew(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onDelete(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException; 
	
	public abstract void onSelect(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onSave(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException; 
	
	public abstract void onCancel(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onEdit(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/*end abstract methods*/

	public Mask_coolius2700databaseStub(Session session, String instanceID) throws PDAppServerException {
		// The file manager is taken from the session parameters and cast; a value of another type
		// makes this cast throw a ClassCastException.
		super(instanceID, (FileManager)session.getParam("fileManager"));
		// Both data sources are looked up before the widgets, because list_data's info receives
		// WOW_Coolius2700CustomDatabaseTable and would get null if this order were swapped.
		WOW_Coolius2700CustomDatabaseTable = getListDatasource(session, "WOW_Coolius2700CustomDatabaseTable");
		WOW_Coolius2700CustomDatabaseRecord = getRecordDatasource(session, "WOW_Coolius2700CustomDatabaseRecord");
		// The hook is called when output is produced, not during construction. It goes through the
		// enclosing instance, so a subclass override of descLbl_processOutput takes effect even
		// though the label is built in this superclass constructor.
		label_descLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "descLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return descLbl_processOutput(inValue);
			}
		};
		label_yearLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "yearLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return yearLbl_processOutput(inValue);
			}
		};
		label_refTypeLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "refTypeLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return refTypeLbl_processOutput(inValue);
			}
		};
		label_refQtyLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "refQtyLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return refQtyLbl_processOutput(inValue);
			}
		};
		label_oilTypeLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "oilTypeLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return oilTypeLbl_processOutput(inValue);
			}
		};
		label_oilQtyLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "oilQtyLbl", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return oilQtyLbl_processOutput(inValue);
			}
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return TCLabel1_processOutput(inValue);
			}
		};
		// Buttons get no output hooks; only their name and session ID are set.
		button_database = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "database", session.realSessionID));
		// Keyed on ID with six displayed columns. onDatabase copies rows in this same column
		// order, so the two must change together. All three list hooks route to overridable
		// methods below.
		list_data = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_Coolius2700CustomDatabaseTable, "data", "ID", new String[] { "DESC","YEAR","REF_TYPE","REF_QTY","OIL_TYPE","OIL_QTY" }, 40, session.realSessionID)) {
			public String processOutput(String inValue) {
				return data_processOutput(inValue);
			}
			public String[] convertVirtualFieldnames(String[] outFields) {
				return data_convertVirtualFieldnames(outFields);
			}
			
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow inRow) {
				return data_convertVirtualListRow(inRow);
			}
		};
		edit_desc = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "desc", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return desc_processOutput(inValue);
			}
		};
		edit_ref_type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "ref_type", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return ref_type_processOutput(inValue);
			}
		};
		edit_year = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "year", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return year_processOutput(inValue);
			}
		};
		edit_oil_type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_type", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return oil_type_processOutput(inValue);
			}
		};
		edit_ref_qty = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "ref_qty", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return ref_qty_processOutput(inValue);
			}
		};
		edit_oil_qty = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_qty", "", session.realSessionID)) {
			public String processOutput(String inValue) {
				return oil_qty_processOutput(inValue);
			}
		};
		button_deleteBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteBtn", session.realSessionID));
		button_newBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "newBtn", session.realSessionID));
		button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", session.realSessionID));
		button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", session.realSessionID));
		button_editBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "editBtn", session.realSessionID));
	}

	/**
	 * Fixed name for this mask.
	 */
	public String getMaskName()
	{
		return "coolius2700database";
	}

	/**
	 * Only switches to value-update mode and inserts no widget values itself.
	 */
	public void valueupdate(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Identity hooks: each returns its argument unchanged until a subclass overrides it.
	 */
	protected String descLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String yearLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String refTypeLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String refQtyLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String oilTypeLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String oilQtyLbl_processOutput(String inValue) {
		return inValue;
	}

	protected String TCLabel1_processOutput(String inValue) {
		return inValue;
	}


	protected String data_processOutput(String inValue) {
		return inValue;
	}

	/**
	 * Returns the same array, so the list uses its configured column names as they are.
	 */
	protected String[] data_convertVirtualFieldnames(String[] outFields) {
		return outFields;
	}

	/**
	 * Returns the same row object, so rows are shown exactly as the data source supplies them.
	 */
	protected PDAppServerListRow data_convertVirtualListRow(PDAppServerListRow inRow) {
		return inRow;
	}



	/**
	 * Edit-field hooks follow the same identity pattern as the label hooks above.
	 */
	protected String desc_processOutput(String inValue) {
		return inValue;
	}

	protected String ref_type_processOutput(String inValue) {
		return inValue;
	}

	protected String year_processOutput(String inValue) {
		return inValue;
	}

	protected String oil_type_processOutput(String inValue) {
		return inValue;
	}

	protected String ref_qty_processOutput(String inValue) {
		return inValue;
	}

	protected String oil_qty_processOutput(String inValue) {
		return inValue;
	}

}
