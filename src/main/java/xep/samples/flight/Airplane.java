/*
 * Defines an airplane with model, maker, build date, service log and mileage, keyed by a
 * caller-assigned int id; populate returns three sample planes with ids 1 to 3.
 */
package xep.samples.flight;

import com.intersys.xep.annotations.Id;

import java.sql.Date;

public final class Airplane 
{
	String model;
	String manufacterer;	
	Date manufactureDate;
	byte[] serviceLog;
	long mileage;
	
	/**
	 * With generated = false XEP takes the id from this field, so each stored plane needs a
	 * distinct value.
	 */
	@Id(generated = false)
	int id;
	
	public static Airplane[] populate()
	{
		Airplane[] airplane = new Airplane[3];
		
		airplane[0] = new Airplane();
		airplane[0].id = 1;
		airplane[0].model = "787";
		airplane[0].manufacterer = "Boeing";
		airplane[0].manufactureDate = new Date(1000000);
		airplane[0].mileage = 1250000;
		
		airplane[1] = new Airplane();
		airplane[1].id = 2;
		airplane[1].model = "777";
		airplane[1].manufacterer = "Boeing";
		airplane[1].manufactureDate = new Date(1500000);
		airplane[1].mileage = 5600000;
		// Only this plane gets a service log; the others leave serviceLog null.
		airplane[1].serviceLog = new byte[] {'s','e','r','v','i','c','e','d'};

		airplane[2] = new Airplane();
		airplane[2].id = 3;
		airplane[2].model = "A340";
		airplane[2].manufacterer = "Airbus";
		airplane[2].manufactureDate = new Date(500000);
		airplane[2].mileage = 2400000;
		
		return airplane;
	}
}
