/*
 * Defines an airport keyed by its code and carrying an Address; populate pairs four codes with the
 * given addresses by index.
 */
package xep.samples.flight;

import com.intersys.xep.annotations.Id;

public final class Airport
{
	//will be embedded inside of Airport table
	Address address;
	
	@Id(generated = false)
	public String code;
	
	/**
	 * Needs at least four addresses, or indexing throws ArrayIndexOutOfBoundsException.
	 */
	public static Airport[] populate(Address[] addresses)
	{
		Airport[] airport = new Airport[4];
		
		airport[0] = new Airport();
		airport[0].address = addresses[0];
		airport[0].code = "BOS";
		
		airport[1] = new Airport();
		airport[1].address = addresses[1];
		airport[1].code = "SFO";
		
		airport[2] = new Airport();
		airport[2].address = addresses[2];
		airport[2].code = "JFK";
		
		airport[3] = new Airport();
		airport[3].address = addresses[3];
		airport[3].code = "PHL";
		
		return airport;
	}
}
