/*
 * Drives a Coolius 2700 device over a serial port with a line-based text protocol. sendLine writes
 * each command byte by byte, ends it with a carriage return, and returns whatever reply arrives
 * before the read stops. openCommunication must run first to obtain and open the driver, and
 * closeCommunication runs last. All commands, letterhead transfers and file uploads are built on
 * sendLine. main runs this sequence against COM3.
 */
package rennerex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import wow.basic.communication.SerialCommunicationDriver;
import wow.basic.communication.SerialCommunicationException;
import wow.basic.communication.SerialPortInfo;
import wow.communication.PCSerialCommunicationDriver;

public class Coolius2700_Driver 
{
  private SerialCommunicationDriver driver;
  private final int TIME_OUT=200;
  /**
   * Single-byte buffer reused by sendLine for every write.
   */
  private byte[] einByte=new byte[1];
 
  public void openCommunication(SerialPortInfo portInfo) throws SerialCommunicationException{
    driver=portInfo.getDriver();
    driver.openComPort(portInfo, 1,
        8,
        1,
        0,
        1000);
  }

  private String sendLine(String zeile) throws SerialCommunicationException{
    byte[] byteLine=zeile.getBytes();
    System.out.println(">> "+zeile);
    for(int i=0; i<byteLine.length; i++){ 
      einByte[0]=byteLine[i];
      driver.write(einByte, TIME_OUT);
    }
    // Byte 13 is a carriage return and ends each command line.
    einByte[0]=13;
    driver.write(einByte, TIME_OUT);
    return readLine();
  }

  /**
   * Appends characters until driver.read returns -1 or throws; an exception just ends the reply,
   * so a reply is whatever arrived before that point.
   */
  private String readLine() {
	  
	String line="";
	  
	int code=0;
	try {
	while ((code=driver.read(TIME_OUT))!=-1) {
	  line+=(char)code;
	}
	} catch(SerialCommunicationException e) {}
	System.out.println("<< "+line);
	return line;
  }

  /**
   * Sends Z0<nr>=<value>; e.g. nr 2 with 1.5f sends "Z02=1.5". The reply is read and discarded.
   */
  public void setParameter(int nr, float value) throws SerialCommunicationException{
    if ((nr<1)||(nr>4))
      throw new SerialCommunicationException(80008,"invalid number, must be 1 to 4!");
    sendLine("Z0"+nr+"="+value);
  }

  /**
   * Sends P0<nr> and parses the reply from index 4 as a float; e.g. "abcd12.5" gives 12.5. Replies
   * of four characters or fewer, or any parse failure, give -1.
   */
  public float getParameter(int nr) throws SerialCommunicationException{
    if ((nr<1)||(nr>6))
      throw new SerialCommunicationException(80008,"invalid number: allowed 1 to 4 and 6!");
    try {
      String result=sendLine("P0"+nr);
      if (result.length()<=4) return -1;
      return Float.parseFloat(result.substring(4));
    }catch(Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public String[] readLetterHead() throws SerialCommunicationException{
    // The multi-line reply is split on carriage returns.
    return sendLine("HE?").split("\\r");
  }

  /**
   * All lines are checked before anything is sent, so bad input sends nothing. Then HED opens the
   * transfer, each line follows, and ZZZ closes it.
   */
  public void sendLetterHead(String[] lines) throws SerialCommunicationException{
    if (lines.length>5)
      throw new SerialCommunicationException(80008,"invalid line number, max 5!");
    for (int i=0; i<lines.length; i++) {
      if (lines[i].length()>20)
        throw new SerialCommunicationException(80008,"invalid line length, max. 20!");
    }
    sendLine("HED");
    for (int i=0; i<lines.length; i++) sendLine(lines[i]);
    sendLine("ZZZ");
  }
  
  public void sendFile(File file) throws IOException {
    BufferedReader reader=new BufferedReader(new FileReader(file));
    try (reader) {
    String zeile=null;
    while ((zeile=reader.readLine()) != null) {
      sendLine(zeile);
    }
    }
    
  }

  /**
   * Sends AUT and two blank lines. If rows exist, it then sends a header and each row tab-joined,
   * e.g. {"A","B"} becomes "A\tB", followed by two blanks. After that come the file's lines.
   */
  public void sendCarFile(File file, String name, String[][] daten) throws IOException {
    BufferedReader reader=new BufferedReader(new FileReader(file));
    try (reader) {
    sendLine("AUT");
	  
	//KFZ
	sendLine("");
	sendLine("");
		
	//Daten
	if (daten!=null && daten.length!=0) {
		
	sendLine(name+"\tYear\tRef type\tRef. Q-ty (gr)\tOil type\tOil Q-ty (ml)"); //Titel
		
	for (int i=0; i<daten.length; i++) {
		String fahrzeug="";
		for (int j=0; j<daten[i].length; j++) {
			fahrzeug+=daten[i][j];
			if (j!=(daten[i].length-1))
				fahrzeug+="\t";
		}
		sendLine(fahrzeug);
	 }

	 sendLine("");
	 sendLine("");
		
	}

	//Datei
    String zeile=null;
    while ((zeile=reader.readLine()) != null) {
      sendLine(zeile);
    }
    }
    
  //ZZZ
  sendLine("");
  sendLine("");
  sendLine("");
  sendLine("ZZZ");
  sendLine("");
  sendLine("");
	  
  }

  /**
   * Same sequence as sendCarFile, but opened with TRU and using a different header line.
   */
  public void sendTruckFile(File file, String name, String[][] daten) throws IOException {
	  
	BufferedReader reader=new BufferedReader(new FileReader(file));
	try (reader) {
	sendLine("TRU");
	    
	//KFZ
	sendLine("");
	sendLine("");
		
	//Daten
	if (daten!=null && daten.length!=0) {
		
	sendLine(name+"\tBaujahr\t\tK?ltemittelmenge (g)\tService-Kompressor?ltyp"); //Titel
		
	for (int i=0; i<daten.length; i++) {
		String fahrzeug="";
		for (int j=0; j<daten[i].length; j++) {
			fahrzeug+=daten[i][j];
			if (j!=(daten[i].length-1))
				fahrzeug+="\t";
		}
		sendLine(fahrzeug);
	 }

	 sendLine("");
	 sendLine("");
		
	}

	//Datei
	String zeile=null;
	while ((zeile=reader.readLine()) != null) {
	  sendLine(zeile);
	}
	}
	  
	//ZZZ
	sendLine("");
	sendLine("");
	sendLine("");
	sendLine("ZZZ");
	sendLine("");
	sendLine("");
			  
  }

  public void closeCommunication() throws SerialCommunicationException{
    driver.closeComPort();
  }

  //Testen:
  public static void main(String[] args) {
    SerialPortInfo portInfo=new SerialPortInfo(2,"COM3",
      new String[]{"COM3"},PCSerialCommunicationDriver.class);
    Coolius2700_Driver device=new Coolius2700_Driver();
    try {
      device.openCommunication(portInfo);
      String[] readHeader=device.readLetterHead();
      for (int i=0; i<readHeader.length; i++)
        System.out.println(i+": "+readHeader[i]);
      // Reads parameters 1 to 4 and 6, skipping 5.
      for (int i=1; i<7; i++) {
        if (i!=5)
          System.out.print(device.getParameter(i));

      }

      device.closeCommunication();
      System.out.println("Done.");
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
}
