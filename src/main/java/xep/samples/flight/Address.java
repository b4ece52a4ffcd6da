/*
 * Defines a postal address with street, city, zip and state, annotated so XEP stores it inside the
 * owning object's record; populate returns four fixed sample addresses that Airport.populate and
 * Flight.generateSampleData pick by index 0 to 3.
 */
package xep.samples.flight;

import com.intersys.xep.annotations.Embedded;

//NOTE - we make this class 'Embedded' and the corresponding table is not created
@Embedded
public class Address
{

	String street;
	String city;
	String zip;
	State state;
	
	public static Address[] populate()
	{
		Address[] address = new Address[4];
		address[0] = new Address();
		address[0].street = "One Main Street";
		address[0].city = "Cambridge";
		// Zip is a string, so the leading zero here survives storage.
		address[0].zip = "04531";
		address[0].state = State.MA;
		
		address[1] = new Address();
		address[1].street = "51 State Street";
		address[1].city = "San Francisco";
		address[1].zip = "67543";
		address[1].state = State.CA;
		
		address[2] = new Address();
		address[2].street = "30 Poplar Street";
		address[2].city = "New York";
		address[2].zip = "72341";
		address[2].state = State.NY;
				
		address[3] = new Address();
		address[3].street = "2000 Market Street";
		address[3].city = "Philadelphia";
		address[3].zip = "19103";
		address[3].state = State.PA;
		
		return address;
	}
}
