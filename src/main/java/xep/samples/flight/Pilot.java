/*
 * Extends Employee with flight hours and a long-haul flag, set after the Employee constructor
 * fills the inherited fields.
 */
package xep.samples.flight;

import java.sql.Date;

public final class Pilot extends Employee
{
	int hours;
	boolean longHaul;
	
	public
	Pilot
	(String ssn, String n, Date d, Address a, char s, String r, Airport hb, int h, boolean lh)
	{
		super(ssn, n, d, a, s, r, hb);		
		hours = h;
		longHaul = lh;
	}
	
    public
    Pilot()
    {
    }
}
