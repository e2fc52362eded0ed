package AppServer.basic;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

/*
 * Stand-in for the application server's file access of one module: the mask layouts
 * (<module>/masks/NAME.xml among the resources), the data source settings
 * (<module>/datasources.properties: data source name = table name) and the tables, each kept
 * as TABLE.config and TABLE.data in the data folder and shared by all its data sources.
 */
public class FileManager
{
	private String module;
	private String dataFolder;
	private Hashtable<String, PDAppServerRecord> tables = new Hashtable<String, PDAppServerRecord>();

	public FileManager(String module, String dataFolder)
	{
		this.module = module;
		this.dataFolder = dataFolder;
	}

	public String getMaskLayout(String maskName) throws PDAppServerException
	{
		try(InputStream in = resource("masks/" + maskName + ".xml"))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch(Exception e)
		{
			throw new PDAppServerException("no layout of mask " + maskName, e);
		}
	}

	/** The table that the data source of that name is bound to, loaded once. */
	public synchronized PDAppServerRecord getTable(String datasourceName) throws PDAppServerException
	{
		String table;
		try(InputStream in = resource("datasources.properties"))
		{
			Properties settings = new Properties();
			settings.load(in);
			table = settings.getProperty(datasourceName);
		}
		catch(Exception e)
		{
			throw new PDAppServerException("no data source settings of module " + module, e);
		}
		if(table == null)
			throw new PDAppServerException("no data source " + datasourceName);
		if(!tables.containsKey(table))
			tables.put(table, new PDAppServerRecord(new File(dataFolder, table).getPath()));
		return tables.get(table);
	}

	private InputStream resource(String name) throws PDAppServerException
	{
		InputStream in = FileManager.class.getResourceAsStream("/" + module + "/" + name);
		if(in == null)
			throw new PDAppServerException("no resource " + module + "/" + name);
		return in;
	}
}
