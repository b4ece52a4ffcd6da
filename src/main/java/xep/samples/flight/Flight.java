/*
 * Builds a flight record whose id is the flight number and which references a pilot, attendants,
 * passengers, airports and an airplane. generateSampleData wires the objects from the Address,
 * Airplane and Airport populate calls into count flights that share two pilots, one passenger
 * array and one set of airports, so stored flights repeatedly reference the same objects.
 */
package xep.samples.flight;

import com.intersys.xep.annotations.Id;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class Flight 
{
	/**
	 * The flight number is supplied by the caller, so every flight in one store needs a distinct
	 * one.
	 */
	@Id(generated = false)
	public String flightNumber;
	public Pilot pilot;
	public List<FlightAttendant> flightAttendants;
	public Passenger[] passengers;
	public Timestamp departure;
	public Airport origin;
	public Airport destination;
	public Time flightTime;
	public float fuel;
	public Airplane airplane;

	public
	Flight()
	{
	}
	
	public
	Flight
	(
		String id, 
		Pilot pi, 
		List<FlightAttendant> fa, 
		Passenger[] ps, 
		Timestamp dep, 
		Airport or,
		Airport dest, 
		Time ft, 
		float fu, 
		Airplane ap
	)
	{
		flightNumber = id;
		pilot = pi;
		flightAttendants = fa;
		passengers = ps;
		departure = dep;
		origin = or;
		destination = dest;
		flightTime = ft;
		fuel = fu;
		airplane = ap;
	}


	/**
	 * Requires count of at least 2: slots 0 and 1 are filled unconditionally, so count 0 or 1
	 * throws ArrayIndexOutOfBoundsException, and a negative count fails at array creation with
	 * NegativeArraySizeException.
	 */
	public static 
	Flight[] 
	generateSampleData(int count)
	{
		Address[] address = Address.populate(); //4 items
		Airplane[] airplane = Airplane.populate(); //3 items
		Airport[] airport = Airport.populate(address); //4 items
		
		// All flights receive this same array of ten passengers; date of birth is left null for
		// each.
		Passenger[] passangers = new Passenger[10];
				
		passangers[0] = new Passenger("000-00-0001", "Werner Herzog", null, address[0], 'M', "W45RT");
		passangers[1] = new Passenger("000-00-0002", "Jim Jarmush", null, address[1], 'M', "SFG8H");
		passangers[2] = new Passenger("000-00-0003", "Mira Nair", null, address[2], 'F', "ASF21");
		passangers[3] = new Passenger("000-00-0004", "Frederico Fellini", null, address[3], 'M', "BLOP9");
		passangers[4] = new Passenger("000-00-0005", "Claude Shabrol", null, address[0], 'M', "AS34F");
		passangers[5] = new Passenger("000-00-0006", "Luc Besson", null, address[1], 'M', "JKUIO");
		passangers[6] = new Passenger("000-00-0007", "Werner Fasbinder", null, address[2], 'M', "SWE4W");
		passangers[7] = new Passenger("000-00-0008", "Bernardo Bertoluci", null, address[3], 'M', "GHT7R");
		passangers[8] = new Passenger("000-00-0009", "Sofia Copolla", null, address[2], 'F', "UOL0P");
		passangers[9] = new Passenger("000-00-0010", "Pedro Almodavar", null, address[3], 'M', "AST7R");
		
		Pilot pilot1 = new Pilot("000-00-1001", "John Smith", null, address[0], 'M', "pilot", airport[0], 56000, true);
		Pilot pilot2 = new Pilot("000-00-1002", "Jessica Taylor", null, address[0], 'F', "pilot", airport[1], 111000, true);
		
		FlightAttendant[] flightAttendant = new FlightAttendant[5];
		flightAttendant[0] = new FlightAttendant("000-10-0000", "Ronald Regan", null, address[0], 'M', "flight att", airport[0], new String[]{"English"});
		flightAttendant[1] = new FlightAttendant("000-11-0000", "George Bush", null, address[1], 'F', "flight att", airport[1], new String[]{"English","Spanish"});
		flightAttendant[2] = new FlightAttendant("000-12-0000", "Bill Clinton", null, address[2], 'F', "flight att", airport[2], new String[]{"English","Spanish","Portugese"});
		flightAttendant[3] = new FlightAttendant("000-13-0000", "Jimmy Carter", null, address[3], 'M', "flight att", airport[1], new String[]{"English","French","Italian"});
		flightAttendant[4] = new FlightAttendant("000-14-0000", "Barak Obama", null, address[0], 'F', "flight att", airport[0], new String[]{"English","German","Italian","Spanish","Portuguese"});
		
	    List<FlightAttendant> faList1 = new ArrayList<FlightAttendant>();
		faList1.add(flightAttendant[0]);
		faList1.add(flightAttendant[1]);
		faList1.add(flightAttendant[2]);
				
		Flight[] flights = new Flight[count];
		
		// The first two flights are fixed: UA151 from PHL to JFK and AA246 from JFK to SFO, each
		// with its own pilot and airplane; no flight gets an attendant list.
		flights[0] = new Flight("UA151", pilot1, null, passangers, new Timestamp(434534535), airport[3], airport[2], new Time(323232), 2900, airplane[1]);
		
		flights[1] = new Flight("AA246", pilot2, null, passangers, new Timestamp(434534535), airport[2], airport[1], new Time(323232), 72900, airplane[2]);
				
		// Remaining flights are numbered from DL2 on, e.g. count 4 adds DL2 and DL3, all BOS to
		// SFO with pilot1 and the first airplane, so numbers stay unique.
		for (int i = 2; i < count; i++)
		{
			flights[i] = new Flight("DL" + i, pilot1, null, passangers, new Timestamp(434534535), airport[0], airport[1], new Time(323232), 12000.15f, airplane[0]);
		}
				
		return flights;
	}
}
