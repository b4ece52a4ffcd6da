/*
 * Extends Person with one string field, ffNumber, set after the inherited Person fields.
 */
package xep.samples.flight;

import java.sql.Date;

public final class Passenger extends Person
{
	String ffNumber;

    public
    Passenger
    (String ssn, String n, Date d, Address a, char s, String ff)
    {
    	super(ssn, n, d, a, s);
    	ffNumber = ff;
    }
    
    public
    Passenger()
    {
    }
}
