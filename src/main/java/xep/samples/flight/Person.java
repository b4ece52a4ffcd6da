package xep.samples.flight;

import com.intersys.xep.annotations.Id;

import java.sql.Date;

//no 'embedded' annotation here - this class will be extended by other classes who will embed person into their table
@SuppressWarnings("synthetic-access")
public class Person
{
	/**
	 * ssn is the Id for Person and every subclass, so all generated people need distinct ssn
	 * values.
	 */
	@Id(generated = false)
	String ssn;
	public String name;
	/**
	 * The generated data leaves dob null for everyone.
	 */
	Date dob;
	
	//will be converted into a group of address properties(street, city, zip, state) of class Person
	Address address;
	
	char sex;
	
	public
	Person
	(String ss, String n, Date d, Address a, char s)
	{
		ssn = ss;
		name = n;	
		dob = d;
		address = a;
		sex = s;
	}
	
	public
	Person()
	{
	}
}
