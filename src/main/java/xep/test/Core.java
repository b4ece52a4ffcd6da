/*
 * Shares the setup and run cycle for the XEP tests: the constructor parses arguments into static
 * settings and connects the persister, and runTest clears and re-imports the class schema, opens
 * an Event, then calls store and load in that order before closing everything. Subclasses set
 * data, and optionally flatSchema or indexMode, in their own constructors after super returns,
 * which must happen before runTest reads them.
 */
package xep.test;

import com.intersys.xep.Event;
import com.intersys.xep.EventPersister;
import com.intersys.xep.InterfaceResolver;
import com.intersys.xep.PersisterFactory;

/**
 * The base class for simple tests of XEP
 **/

abstract class Core 
{	
	/**
	 * These settings are static, so readArgs changes them for every instance in the process.
	 */
	protected static String namespace = "USER";

	protected static String host;

	protected static int port;

	protected static int objectCount = 10000;

	protected String username = "_SYSTEM";

	protected String password = "SYS";

	protected EventPersister persister;

	protected Event event;

	protected String sqlQuery;

	protected String className;
	
	protected InterfaceResolver interfaceResolver = null;

	protected Object[] data;
	
	protected boolean flatSchema = true;

	protected int indexMode = 1;

	protected
	Core(String[] args, String cn, String sql, InterfaceResolver ir)
	{
		readArgs(args);
		className = cn;
		sqlQuery = sql;
		interfaceResolver = ir;
		persister = PersisterFactory.createPersister();

		// With no host argument the persister connects without host and port; otherwise it uses
		// TCP/IP with the parsed port.
		if(host == null)
		{
			persister.connect(namespace, username, password);
		}
		else
		{
			persister.connect(host, port, namespace, username, password);
		}	
	}

	protected
	void
	runTest()
	{
		try
		{
			persister.deleteExtent(className);
			persister.deleteClass(className);

			persister.setInterfaceResolver(interfaceResolver);
			String[] generatedClasses;
			// FlightLog sets flatSchema to false to take the importSchemaFull path.
			if(flatSchema)
			{
				generatedClasses = persister.importSchema(className);
			}
			else
			{
				generatedClasses = persister.importSchemaFull(className);
			}

			for(int i = 0; i < generatedClasses.length; i++)
			{
				System.out.println("Event class " + generatedClasses[i] + " successfully imported.");
			}

			event = persister.getEvent(className, indexMode);

			store(); 
			load();
		}
		catch(Exception ex)
		{ 
			ex.printStackTrace(); 
		}
		finally
		{
			// event is still null where cleanup or import threw.
			if(event != null)
			{
				event.stopIndexing();
				event.close();
			}
			persister.close();
		}
	}

	protected
	void
	store()
	{
		System.out.println("\nStoring data...");
		System.gc();
		long start = Core.getTime();
		event.store(data);
		report(false, objectCount, start);
	}

	protected abstract void load();

	protected
	static void
	readArgs(String[] args)
	{
		if(args == null)
		{
			return;
		}

		// After printing help the method returns with defaults intact, and the constructor still
		// goes on to connect.
		if((args.length == 1) && (args[0].equalsIgnoreCase("-help")))
		{

			System.out
			.println("Parameters: \r\n  (1) namespace\r\n [optional, defaults to USER] \r\n 2) number of objects [optional, defaults to 10,000]\r\n 3) host [optional, for TCP/IP connection]\r\n 4) port [optional, for TCP/IP connection]\r\n");
			return;
		}

		if(args.length > 0)
		{
			namespace = args[0];
		}

		if(args.length > 1)
		{
			objectCount = Integer.parseInt(args[1]);
		}

		if(args.length > 2)
		{
			host = args[2];
		}

		if(args.length > 3)
		{
			port = Integer.parseInt(args[3]);
		}
	}

	protected
	static void
	report(boolean load, long count, long start)
	{
		// E.g. 10000 objects in 2000 ms give 10000 * 1000.0 / 2000 = 5000 objects/sec; a zero
		// duration yields Infinity, which the int cast turns into Integer.MAX_VALUE.
		long duration = Core.getTime() - start;

		if(load)
		{
			System.out.println("\r\nNumber of objects loaded = " + count);
		}

		else
		{
			System.out.println("\r\nNumber of objects stored = " + count);
		}

		if(load)
		{
			System.out.println("Load rate: " + (int)(count * 1000.0 / duration) + " objects/sec.\r\n");
		}
		else
		{
			System.out.println("Store rate: " + (int)(count * 1000.0 / duration) + " objects/sec.\r\n");
		}

	}

	protected
	static long 
	getTime()
	{
		return System.currentTimeMillis();
	}
}
