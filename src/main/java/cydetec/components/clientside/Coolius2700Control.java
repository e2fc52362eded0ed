/*
 * Runs device operations named in XML value nodes sent to this control and reports their results
 * back to the enclosing mask. processValues finds the OBJECT elements named UTIL, reads the
 * FUNCTION name and its PARAM pairs, and starts a new thread for the matching operation. Each
 * operation talks to the device through a Coolius2700_Driver opened on a serial port, with wait
 * and error dialogs around the exchange. It closes the port in a finally block. Read operations
 * and configure write a serialized array into the value field, led by a FUNCTION_ code, and then
 * throw an ActionObject to the parent mask, which reads the result back through getValue.
 */
package cydetec.components.clientside;

import rennerex.Coolius2700_Driver;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pdthinclient.displayplugin.ActionObject;
import pdthinclient.displayplugin.DisplayObject;
import pdthinclient.displayplugin.MainContainerInterface;
import pdthinclient.displayplugin.MaskControlObject;
import pdthinclient.displayplugin.MaskObject;

import wow.basic.communication.SerialCommunicationException;
import wow.basic.communication.SerialPortInfo;
import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;
import wow.communication.PCSerialCommunicationDriver;
import wow.communication.PCSerialCommunicationDriverJavaComm;

import cydetec.components.Constants;

/**
 * Has no drawing of its own: resize, drawChild and removeChild do nothing, so its work is done in
 * the dialogs and worker threads below.
 */
public class Coolius2700Control extends DisplayObject implements Constants {

    int x,y,width,height,min_height,min_width,max_height,max_width;
    int textXPos = 10, textYPos = 10;	// Offset of text in Control
    String onShow = null, onHide = null, onPost = null, onClick = null, onItem = null;
    String tooltip = null, shortcutkey = null;
    int taborder = 0;
    String border = null, transparent = null;
    String line = "0";
    /**
     * Holds the last published result; worker threads write it just before throwing their action,
     * and getValue returns it.
     */
    String value = "";
    /**
     * Passes a null parent, so processValues, which walks the parent chain, cannot run until a
     * parent is set.
     */
    public Coolius2700Control() 																{ super(null,null); }
    public Coolius2700Control(DisplayObject parent,MainContainerInterface topFrame) 					{ super(parent,topFrame); }

    java.awt.Color bgColor = null, textColor = null;

    Point savedPoint, savedPointDialog, clickPoint;
    double lastfactor = 1;
    boolean mouseDoubleClick = false;

    /** Add Child element to Control */
    public void addChild(org.w3c.dom.Node xmlElement,org.w3c.dom.Node values) {
        // Skips text and comment nodes; the values tree, not xmlElement, drives everything that
        // follows.
        if(xmlElement.getNodeType() != Node.ELEMENT_NODE) return;
        processValues(values);
    }

    /** Handle values. */
    public void processValues(org.w3c.dom.Node values) {
        // Climbs to the nearest enclosing MaskObject or MaskControlObject, whose instanceName
        // scopes the lookup; the loop expects such an ancestor to exist.
        DisplayObject tempparent = parent;
        while(!((tempparent instanceof MaskObject) || (tempparent instanceof MaskControlObject))) {
            tempparent = tempparent.parent;
        }
        // Selects the VALUE entry for this mask instance and this control; when getNode yields
        // null, nothing happens.
        org.w3c.dom.Node valueNode = getNode(values,"VALUE","mask_instance",tempparent.instanceName,"control",instanceName);
        if(valueNode != null) {
            if(valueNode.getNodeType() != Node.ELEMENT_NODE) return;
            org.w3c.dom.NodeList nodes = valueNode.getChildNodes();
            for(int i=0; i<nodes.getLength(); i++) {
                org.w3c.dom.Node childNode = nodes.item(i);
                if(childNode.getNodeType() != Node.ELEMENT_NODE) continue;
                // Only OBJECT children are read; the OBJECT name picks the target, and only UTIL
                // is acted on below.
                if("OBJECT".equals(childNode.getNodeName())) {
                    String object_name = ((Element)childNode).getAttribute("name"),
                      function_name = "";
                    Hashtable function_params = null;
                    org.w3c.dom.NodeList objectNodes = childNode.getChildNodes();
                    for(int j=0; j<objectNodes.getLength(); j++) {
                        org.w3c.dom.Node objectNode = objectNodes.item(j);
                        if(objectNode.getNodeType() != Node.ELEMENT_NODE) continue;
                        // If one OBJECT holds several FUNCTION elements, each one resets name and
                        // params, so only the last is used.
                        if("FUNCTION".equals(objectNode.getNodeName())) {
                            function_name = ((Element)objectNode).getAttribute("name");
                            function_params = new Hashtable();
                            org.w3c.dom.NodeList functionNodes = objectNode.getChildNodes();
                            for(int k=0; k<functionNodes.getLength(); k++) {
                                org.w3c.dom.Node functionNode = functionNodes.item(k);
                                if(functionNode.getNodeType() != Node.ELEMENT_NODE) continue;
                                if("PARAM".equals(functionNode.getNodeName())) {
                                    String param_name = ((Element)functionNode).getAttribute("name"),
                                      param_value = ((Element)functionNode).getAttribute("value");
                                    // A repeated PARAM name replaces the earlier value in the
                                    // Hashtable; a missing attribute reads as an empty string per
                                    // DOM.
                                    function_params.put(param_name,param_value);
                                }
                            }
                        }
                    }
                    // Copied into final locals so the anonymous Thread subclasses below can
                    // capture them.
                    final String  f_name = function_name,
                                  o_name = object_name;
                    final Hashtable f_params = function_params;
                    // Parameters are parsed on this thread before any worker starts, so a failed
                    // cast, parse or deserialization ends in the catch below and no thread starts.
                    // With no FUNCTION element, f_params is null and every branch except configure
                    // throws there as well.
                    try {
                        if("UTIL".equals(o_name)) {
                            if ("configure".equals(f_name)) {
                                // Each request gets a new thread so the dialogs and serial I/O do
                                // not block XML processing; two requests can therefore run at the
                                // same time.
                                final Thread t = new Thread() {
                                    public void run() {
                                        configure();
                                    }
                                };
                                t.start();
                            } else if ("setParameter".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final int _parameter = getInt((String)f_params.get("parameter"));
                                // The text is parsed as a double and then narrowed to float for
                                // the driver.
                                final float _value = (float)getDouble((String)f_params.get("value"));
                                final Thread t = new Thread() {
                                    public void run() {
                                        setParameter(_port, _parameter, _value);
                                    }
                                };
                                t.start();
                            } else if ("getParameters".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final Thread t = new Thread() {
                                    public void run() {
                                        getParameters(_port);
                                    }
                                };
                                t.start();
                            } else if ("readLetterHead".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final Thread t = new Thread() {
                                    public void run() {
                                        readLetterHead(_port);
                                    }
                                };
                                t.start();
                            } else if ("sendLetterHead".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final String _l1 = (String)f_params.get("line1");
                                final String _l2 = (String)f_params.get("line2");
                                final String _l3 = (String)f_params.get("line3");
                                final String _l4 = (String)f_params.get("line4");
                                final String _l5 = (String)f_params.get("line5");
                                final Thread t = new Thread() {
                                    public void run() {
                                        sendLetterHead(_port,_l1,_l2,_l3,_l4,_l5);
                                    }
                                };
                                t.start();
                            } else if ("uploadDatabases".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final String _path_car = (String)f_params.get("path_car");
                                final String _path_truck = (String)f_params.get("path_truck");
                                final String _additional_name = (String)f_params.get("additional_name");
                                // The extra car and truck tables arrive as serialized String[][]
                                // values.
                                final String[][] _additional_car = (String[][])deSerializeObject((String)f_params.get("additional_car"));
                                final String[][] _additional_truck = (String[][])deSerializeObject((String)f_params.get("additional_truck"));
                                final Thread t = new Thread() {
                                    public void run() {
                                        uploadDatabases(_port,_path_car,_path_truck,_additional_name,_additional_car,_additional_truck);
                                    }
                                };
                                t.start();
                            } else if ("uploadLanguage".equals(f_name)) {
                                final SerialPortInfo _port = (SerialPortInfo)deSerializeObject((String)f_params.get("port"));
                                final String _path_language = (String)f_params.get("path_language");
                                final Thread t = new Thread() {
                                    public void run() {
                                        uploadLanguage(_port,_path_language);
                                    }
                                };
                                t.start();
                            }
                        }
                    }
                    catch(Exception ex) { ex.printStackTrace(); }
                }
            }
        }
    }

    /**
     * Asks the user for a serial port, from the list or typed by hand, and publishes it as a
     * FUNCTION_portConfiguration result.
     */
    public void configure() {
        try {
            boolean manual_select = false;
            SerialPortInfo port = null;

            // Starts as an empty array, so a failed port enumeration still gives an empty list to
            // choose from.
            SerialPortInfo[] ports = new SerialPortInfo[0];
            try {
                ports = new PCSerialCommunicationDriverJavaComm().enumSerialPorts(Integer.MAX_VALUE);
            }
            catch (SerialCommunicationException e) { e.printStackTrace(); }
            String[] s_ports = new String[ports.length];
            for(int i=0; i<ports.length; i++) s_ports[i] = ports[i].getPortName();

            InputResult r1 = showDialog(true,false,WIZARD_CONFIGURE,new Input(2, s_ports, 0), null, new Button("#manual_value#"), new Button("#ok#"), new Button("#cancel#"));
            // Result code 2 leads to manual entry and 3 takes the selected list entry; any other
            // code leaves port null.
            if(r1.input == 2)
                manual_select = true;
            else if(r1.input == 3) {
                // dependencyIndex indexes the same ports array the names came from; the baud rate
                // is fixed at 9600.
                port = ports[r1.dependencyIndex];
                port.setBaudRate(9600);
            }

            if (manual_select)
            {
                r1 = showDialog(true,false,WIZARD_CONFIGURE,new Input(1, new String[] {""}, 0), null, null, new Button("#ok#"), new Button("#cancel#"));
                if (r1.input == 3)
                {
                    // The typed text is appended to "COM", so typing 3 gives COM3; this port uses
                    // PCSerialCommunicationDriver, not the JavaComm driver used to list ports.
                    port = new SerialPortInfo(2, "COM" + r1.dependencyValue, new String[] {"COM" + r1.dependencyValue}, PCSerialCommunicationDriver.class);
                    port.setBaudRate(9600);
                }
            }

            // Hidden before publishing, whatever the user chose.
            hideDialog();

            // port can still be null here after a cancel; it is serialized and announced anyway,
            // so the receiver must handle a null port.
            value = serializeObject(new Object[] {FUNCTION_portConfiguration,port});
            try
            {
                // The only action parameter is this control's instanceName, which lets the
                // receiver find the control and call getValue.
                Vector params = new Vector();
                params.add(instanceName);
                ((MaskObject)parent).throwAction(new ActionObject("FUNCTION_portConfiguration", "", parent.instanceName, "", instanceName, "FUNCTION_portConfiguration", params, "", true));
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Sends the car file and then the truck file, each with the same additional name and its own
     * additional table, over one open connection.
     */
    public void uploadDatabases(SerialPortInfo port,String path_car,String path_truck,String additional_name,String[][] additional_car,String[][] additional_truck) {
        Coolius2700_Driver cd = new Coolius2700_Driver();
        try {
            cd.openCommunication(port);
            // The wait dialog appears only after the port opens, so an open failure goes straight
            // to the error dialog.
            showDialog(false,false,WIZARD_WAIT,null,null,null,null,null);
            cd.sendCarFile(new File(path_car), additional_name, additional_car);
            // Waits one second between the two transfers.
            Thread.sleep(1000);
            cd.sendTruckFile(new File(path_truck), additional_name, additional_truck);
            hideDialog();
        }
        catch(Exception e) {
            e.printStackTrace();
            showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
        }
        finally {
            // Close is tried even if open failed; its exceptions are swallowed so they cannot
            // replace the error already shown.
            try {
                cd.closeCommunication();
            }
            catch(Exception ex) {}
        }
    }
    public void uploadLanguage(SerialPortInfo port,String path_language) {
        try {
            // listFiles returns null when the path is not a readable directory; the resulting
            // NullPointerException reaches the outer catch and shows the error dialog.
            File[] language_files = new File(path_language).listFiles();
            String[] languages = new String[language_files.length];
            // Every entry is offered, subdirectories included, in the order listFiles returns,
            // which is not specified.
            for(int i=0; i<language_files.length; i++)  languages[i] = language_files[i].getName();
            InputResult r1 = showDialog(true,true,WIZARD_LANGUAGE,new Input(2, languages, 0), null, null, new Button("#ok#"), new Button("#cancel#"));
            // Only result code 3 goes on; any other code closes the flow with no device contact.
            if(r1.input == 3) {
                Coolius2700_Driver cd = new Coolius2700_Driver();
                try {
                    cd.openCommunication(port);
                    showDialog(false,false,WIZARD_WAIT,null,null,null,null,null);
                    // The chosen index maps back to a file name, and the path is joined with "/".
                    cd.sendFile(new File(path_language + "/" + languages[r1.dependencyIndex]));
                    hideDialog();
                }
                catch(Exception e) {
                    e.printStackTrace();
                    showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
                }
                finally {
                    try {
                        cd.closeCommunication();
                    }
                    catch(Exception ex) {}
                }
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
        }
    }

    /**
     * Writes one numbered parameter to the device after a password check; nothing is published
     * back to the mask.
     */
    public void setParameter(SerialPortInfo port,int parameter,float value) {
        // Password
        InputResult r1 = showDialog(true,true,WIZARD_PASSWORD,new Input(1, new String[] {""}, 0), null, null, new Button("#ok#"), new Button("#cancel#"));
        if(r1.input == 3) {
            // The entered text must equal the cydetec.password system property, or its built-in
            // fallback when the property is unset; a mismatch shows the wrong-password dialog and
            // no port is opened.
            if(System.getProperty("cydetec.password", "coolius").equals(r1.dependencyValue)) {
                Coolius2700_Driver cd = new Coolius2700_Driver();
                try {
                    cd.openCommunication(port);
                    // No wait dialog is shown for this single write.
                    cd.setParameter(parameter,value);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
                }
                finally {
                    try {
                        cd.closeCommunication();
                    }
                    catch(Exception ex) {}
                }
            }
            else showDialog(true,true,WIZARD_WRONG_PWD,null,null,null,null,new Button("#Ok#"));
        }
    }

    /**
     * Reads device parameters 1 to 6 into a six-element array and publishes it as a
     * FUNCTION_getParameters result.
     */
    public void getParameters(SerialPortInfo port) {
        Coolius2700_Driver cd = new Coolius2700_Driver();
        try {
            // Unlike the upload methods, the wait dialog is shown before the port opens.
            showDialog(false,false,WIZARD_WAIT,null,null,null,null,null);
            cd.openCommunication(port);
            // Parameter n goes to values[n-1]; if any read fails, nothing is published and the
            // error dialog is shown.
            float[] values = new float[6];
            values[0] = cd.getParameter(1);
            values[1] = cd.getParameter(2);
            values[2] = cd.getParameter(3);
            values[3] = cd.getParameter(4);
            values[4] = cd.getParameter(5);
            values[5] = cd.getParameter(6);
            hideDialog();
            // Published as {FUNCTION_getParameters, float[6]}.
            value = serializeObject(new Object[] {FUNCTION_getParameters,values});
            try {
                Vector params = new Vector();
                params.add(instanceName);
                ((MaskObject)parent).throwAction(new ActionObject("FUNCTION_getParameters", "", parent.instanceName, "", instanceName, "FUNCTION_getParameters", params, "", true));
            }
            catch(Exception ex) { ex.printStackTrace(); }
        }
        catch(Exception e) {
            e.printStackTrace();
            showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
        }
        finally {
            try {
                cd.closeCommunication();
            }
            catch(Exception ex) {}
        }
    }

    /**
     * Writes five letterhead lines and then reads them back from the device, so the mask sees what
     * the device stored.
     */
    public void sendLetterHead(SerialPortInfo port,String l1,String l2,String l3,String l4,String l5) {
        Coolius2700_Driver cd = new Coolius2700_Driver();
        try {
            showDialog(false,false,WIZARD_WAIT,null,null,null,null,null);
            cd.openCommunication(port);
            cd.sendLetterHead(new String[] {l1,l2,l3,l4,l5});
            // The read-back is tagged FUNCTION_readLetterHead, so the mask handles it the same way
            // as a plain read.
            value = serializeObject(new Object[] {FUNCTION_readLetterHead,cd.readLetterHead()});
            hideDialog();
            try {
                Vector params = new Vector();
                params.add(instanceName);
                ((MaskObject)parent).throwAction(new ActionObject("FUNCTION_readLetterHead", "", parent.instanceName, "", instanceName, "FUNCTION_readLetterHead", params, "", true));
            }
            catch(Exception ex) { ex.printStackTrace(); }
        }
        catch(Exception e) {
            e.printStackTrace();
            showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
        }
        finally {
            try {
                cd.closeCommunication();
            }
            catch(Exception ex) {}
        }
    }

    /**
     * Reads the letterhead and publishes it as {FUNCTION_readLetterHead, result}; the driver
     * result is passed on unchanged.
     */
    public void readLetterHead(SerialPortInfo port) {
        Coolius2700_Driver cd = new Coolius2700_Driver();
        try {
            showDialog(false,false,WIZARD_WAIT,null,null,null,null,null);
            cd.openCommunication(port);
            // If the read throws, value keeps its earlier content and no action is thrown.
            value = serializeObject(new Object[] {FUNCTION_readLetterHead,cd.readLetterHead()});
            hideDialog();
            try {
                Vector params = new Vector();
                params.add(instanceName);
                ((MaskObject)parent).throwAction(new ActionObject("FUNCTION_readLetterHead", "", parent.instanceName, "", instanceName, "FUNCTION_readLetterHead", params, "", true));
            }
            catch(Exception ex) { ex.printStackTrace(); }
        }
        catch(Exception e) {
            e.printStackTrace();
            showDialog(true,true,WIZARD_ERROR,null,null,null,null,new Button("#Ok#"));
        }
        finally {
            // As in the other operations, a failed close is ignored so it cannot hide the outcome
            // already shown to the user.
            try {
                cd.closeCommunication();
            }
            catch(Exception ex) {}
        }
    }

    /** Resize Control */
    public void resize(double xFactor,double yFactor) {
    }

    /** Process child element change in real displays */							public void drawChild(java.awt.Component comp, Object constr, Component tabComponent, int tabNr)												{ }
    /** Return current value */													public String getValue() 																										{ return value; }
    /** Remove Child element from Control */									public void removeChild(Component comp)																											{}
    /** Remove Control */														public void remove() 																										            { removeChildren(); }
    /** Add new value to control. */                                            public void updateValue(org.w3c.dom.Node values)                                                                                                { processValues(values); }
}
