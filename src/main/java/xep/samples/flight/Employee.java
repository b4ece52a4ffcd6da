package xep.samples.flight;

import java.sql.Date;

/**
 * Person plus a role and a home airport; the id is still the inherited ssn.
 */
public class Employee extends Person
{
	String role;
	//will be converted into a 'homeBase' property of class Employee
	Airport homeBase;
	
    /**
     * Argument order follows Person's, then role and home base.
     */
    public
    Employee
    (String ssn, String n, Date d, Address a, char s, String r, Airport hb)
    {
    	super(ssn, n, d, a, s);
    	role = r;
    	homeBase = hb;
    }
    
    public
    Employee()
    {
    }
}
