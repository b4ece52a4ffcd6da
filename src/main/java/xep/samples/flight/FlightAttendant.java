package xep.samples.flight;

import java.sql.Date;

/**
 * The languages array is stored as a list of strings on the attendant.
 */
public class FlightAttendant extends Employee
{
	//will be converted into an array of strings
	String[] languages;
	
    /**
     * Person and Employee arguments first, then the languages.
     */
    public
    FlightAttendant
    (String ssn, String n, Date d, Address a, char s, String r, Airport hb, String[] la)
    {
    	super(ssn, n, d, a, s, r, hb);
    	languages = la;
    }
    
    public
    FlightAttendant()
    {
    }
}
