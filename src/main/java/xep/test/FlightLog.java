package xep.test;

import com.intersys.xep.EventQuery;

import java.util.HashMap;
import java.util.Map;

import xep.samples.flight.Flight;

/**
 * 
 * This test is a more complex example of a flight log.
 *
 * 1) namespace [optional, defaults to USER] 
 * 2) number of objects [optional, defaults to 10000] 
 * 3) host [optional, for TCP/IP connection] 
 * 4) port [optional, for TCP/IP connection]
 * 
 * It loads a more detailed xepObject from a .java class, as well as a number of
 * subobjects. Like the constructor given in all of these tests, it calls a
 * super (core) constructor.
 */
public class FlightLog extends Core
{
	private static final String CLASS_NAME = "xep.samples.flight.Flight";
	private static final String QUERY_TEXT = "SELECT * FROM xep_samples_flight.Flight WHERE origin = ? OR origin = ? OR origin = ?";
	
	
	public FlightLog(String[] args)
	{
		super(args, FlightLog.CLASS_NAME, FlightLog.QUERY_TEXT, null);

		data = Flight.generateSampleData(objectCount);	
		// Core uses importSchemaFull instead of importSchema when this is false; runTest reads it
		// after construction.
		flatSchema = false;
	}

	/**
	 * Executes test methods.
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
		FlightLog test = new FlightLog(args);

		//Clean up old data from previous runs
		test.persister.deleteExtent("xep.samples.flight.Airplane");
		test.persister.deleteExtent("xep.samples.flight.Airport");
		test.persister.deleteExtent("xep.samples.flight.Person");
		test.runTest();
	}	
	
	protected
	void 
	load()
	{
		long count = 0;
		Flight flight = new Flight();
		EventQuery<Flight> query = event.createQuery(sqlQuery);
		// With the generated data every flight starts at BOS, PHL or JFK, so all objectCount
		// flights match.
		query.setParameter(1, "BOS");
		query.setParameter(2, "PHL");
		query.setParameter(3, "JFK");
		
		System.out.println("Loading data...");
		
		// Built before start, so building the map is not timed.
		Map<String, Flight> flightMap = mapByFlightNumber((Flight[])data);
		long start = getTime();

		query.execute();

		while((flight = query.getNext(flight)) != null)
		{			
			// Matches rows to generated flights by flight number, which generateSampleData keeps
			// unique.
			Flight fData = flightMap.get(flight.flightNumber);
			
			if(!flight.pilot.name.equals(fData.pilot.name))
			{
				throw new RuntimeException("Pilot mismatch: " + flight.pilot.name);
			}
			
			if(!flight.origin.code.equals(fData.origin.code))
			{
				throw new RuntimeException("Origin airport mismatch: " + flight.origin.code);
			}
			
			// Needs at least five passengers; every generated flight shares the same ten.
			if(!flight.passengers[4].name.equals(fData.passengers[4].name))
			{
				throw new RuntimeException("Passanger 4 mismatch: " + flight.passengers[4].name);
			}
			
			count ++;
		}

		report(true, count, start);
		query.close();
	}
	
	/**
	 * Builds a lookup map by flight number; a repeated flight number would overwrite the earlier
	 * entry.
	 */
	private
	Map<String, Flight> 
	mapByFlightNumber(Flight[] data)
	{
		Map<String, Flight> map = new HashMap<String, Flight>();
		
		for(int i = 0; i < data.length; i++)
		{
			map.put(data[i].flightNumber, data[i]);
		}
		
		return map;
	}
}
