/*
 * Command-line benchmark that parses flags into static fields, opens a JDBC connection and an XDO
 * JNI database connection, then creates, loads, updates or deletes a run of User.Person objects
 * and prints the elapsed time. Before the timed loop, main caches the property numbers of the five
 * Person properties in static fields, so createPerson and retrievePerson can address properties by
 * number instead of by name. Optional later steps exercise the Globals API and the
 * initial-expression properties of User.TestInitialExpr, after the timing has been printed. main's
 * finally block closes whichever connections were opened, however the run ended.
 */
package xdo;

import com.intersys.globals.ConnectionContext;
import com.intersys.globals.GlobalsException;
import com.intersys.globals.NodeReference;
import com.intersys.globals.UndefinedException;
import com.intersys.globals.internal.GlobalsConnectionJNI;
import com.intersys.xdo.DatabaseConnection;
import com.intersys.xdo.DatabaseConnectionFactory;
import com.intersys.xdo.DynamicObject;
import com.intersys.xdo.XDOException;
import com.intersys.xdo.XDONullValueException;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

class XDODemo
{
    /**
     * Action codes stored in testAction; main and retrievePerson compare against them to choose
     * create, load, update or delete work.
     */
    final static int load = 1;
    final static int update = 2;
    final static int create = 3;
    final static int del = 4;
    static boolean verbose = false;
    /**
     * Passed as the defer flag to every save and delete; when set and noIndices is clear, main
     * rebuilds the indexes once after the loop.
     */
    static boolean deferIndices = false;
    /**
     * Only ever set together with deferIndices, so objects are saved with deferred index updates
     * and the final buildIndices call is skipped.
     */
    static boolean noIndices = false;
    static boolean doTransaction = false;
    static boolean testidkey2 = false;
    static boolean accessPropertiesByName = false;
    static boolean testInitialExpr = false;
    static boolean testglobals = false;
    static int numPersons = 1;
    static int testAction = load;
    /**
     * Percentage added to each salary in update mode; for example 10 turns 35000.0 into 38500.0.
     */
    static int raise = 10;
    /**
     * How many properties retrievePerson reads, in a fixed order: salary, then name, city, score
     * and dob. A value of 3 reads salary, name and city.
     */
    static int numGets = 1;
    static int firstId = 1;
    /**
     * The -1 defaults are passed unchanged to openId, save and delete.
     */
    static int concurrency = -1;
    static int timeout = -1;
    /**
     * Property numbers looked up once in main from a throwaway User.Person. They must be filled in
     * before createPerson or retrievePerson run with by-number access.
     */
    static int nameId;
    static int cityId;
    static int scoreId;
    static int salaryId;
    static int dobId;
    /**
     * Created in main before any person is built, then reused and mutated by every createPerson
     * call.
     */
    static Calendar calendar;

    public static void main (String[] args)
    {
        // Value flags consume the next argument through ++i. A flag given as the last argument has
        // no value and is silently ignored. A non-numeric value makes Integer.parseInt throw
        // before the try block, so the exception leaves main.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals ("-h"))
            {
                System.out.println ("Usage: XDODemo [arg1, ...]");
                System.out.println ("Arguments:");
                System.out.println ("  -num      Number of persons to load, create, or update (default 1)");
                System.out.println ("  -load     Load persons (default)");
                System.out.println ("  -create   Create persons");
                System.out.println ("  -update   Update persons, increase salary");
                System.out.println ("  -del      Delete persons");
                System.out.println ("  -raise    Percentage salary increase for update (default 10)");
                System.out.println ("  -v        Verbose; display each person loaded or updated");
                System.out.println ("  -numgets  Number of properties to get for each person loaded");
                System.out.println ("            (default 1, or 5 if -v is specified)");
                System.out.println ("  -firstid  First ID to load or update (default 1)");
                System.out.println ("  -deferind Defer building indexes until end");
                System.out.println ("  -noind    Don't build indexes at all");
                System.out.println ("  -concurrency  Concurrency level for openid");
                System.out.println ("  -tx       If specified, bracket whole operation in a transaction");
                System.out.println ("  -timeout  Timeout for waiting for locks (default no timeout)");
                System.out.println ("  -byname   Access properties by name (default is by number)");
                System.out.println ("  -testglobals  Test using Globals API in same application");
                System.out.println ("  -testinitialexpr   Test initial expressions");
                System.out.println ("  -h        Display this message");
                // -h stops the program only when it is the sole argument. Combined with other
                // flags, it prints usage and the run goes ahead.
                if (args.length == 1) return;
            }
            else if (args[i].equals ("-num"))
            {
                if (++i < args.length)
                    numPersons = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-numgets"))
            {
                // -numgets is ignored once -v has been seen, and a later -v resets numGets to 5,
                // so -v wins whatever the order.
                if (++i < args.length && ! verbose)
                    numGets = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-firstid"))
            {
                if (++i < args.length)
                    firstId = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-raise"))
            {
                if (++i < args.length)
                    raise = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-concurrency"))
            {
                if (++i < args.length)
                    concurrency = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-timeout"))
            {
                if (++i < args.length)
                    timeout = Integer.parseInt (args[i]);
            }
            else if (args[i].equals ("-byname"))
            {
                accessPropertiesByName = true;
            }
            else if (args[i].equals ("-testinitialexpr"))
            {
                testInitialExpr = true;
            }
            else if (args[i].equals ("-testglobals"))
            {
                testglobals = true;
            }
            else if (args[i].equals ("-load"))
                testAction = load;
            else if (args[i].equals ("-create"))
                testAction = create;
            else if (args[i].equals ("-update"))
                testAction = update;
            else if (args[i].equals ("-del") || args[i].equals ("-delete"))
                testAction = del;
            else if (args[i].equals ("-deferind"))
                deferIndices = true;
            else if (args[i].equals ("-noind"))
            {
                // -noind implies deferral, so the per-object saves skip index work and the final
                // rebuild is also skipped.
                deferIndices = true;
                noIndices = true;
            }
            else if (args[i].equals ("-v"))
            {
                verbose = true;
                numGets = 5;
            }
            else if (args[i].equals ("-tx"))
                doTransaction = true;
        }

        if (testglobals)
        {
        }
        
        // Builds a one-line summary of the chosen options before connecting; the real work starts
        // only after the "..." is printed.
        if (testAction == load)
            System.out.print ("Loading ");
        else if (testAction == create)
            System.out.print ("Creating ");
        else if (testAction == update)
            System.out.print ("Updating ");
        else if (testAction == del)
            System.out.print ("Deleting ");

        if (testidkey2)
            System.out.print (numPersons + " testidkey2s");
        else
            System.out.print (numPersons + " persons");

        // The start ID is reported only for load and update, although delete walks the same ID
        // range.
        if ((testAction == load || testAction == update) && firstId > 1)
            System.out.print (" starting with ID " + firstId);
        if (testAction == update)
        {
            if (testidkey2)
                System.out.print (", adding 1 to age");
            else
                System.out.print (", giving " + raise + "% raise");
        }
        if (deferIndices)
        {
            if (noIndices)
                System.out.print (", not updating indexes");
            else
                System.out.print (", deferring index updates");
        }

        if (! verbose && numGets > 1)
            System.out.print (", getting " + numGets + " properties for each person");
        if (accessPropertiesByName)
            System.out.print (", accessing properties by name");

        System.out.println ("...");
        // JDBC connection parameters. The XDO connect call below reuses the same user and
        // password, while testglobals uses its own literal credentials.
        String url = "jdbc:Cache://dbhost.example:1972/Samples";
        String user = "_SYSTEM";
        String password = "SYS";

        calendar = Calendar.getInstance ();

        // Declared outside the try so that the finally block can close whichever of the two
        // connections was actually opened.
        Connection jdbcConnection = null;
        DatabaseConnection dbConn = null;
        try
        {
            Class.forName ("com.intersys.jdbc.CacheDriver");
            jdbcConnection = DriverManager.getConnection (url, user, password);

            dbConn = DatabaseConnectionFactory
                .createJNIDatabaseConnection ();

            // Connects the XDO side to the Samples namespace, the same one named in the JDBC URL.
            dbConn.connect ("Samples", user, password);
            // A new, unsaved object exists only to resolve property names to numbers. cleanup
            // releases it, and save is never called on it.
            DynamicObject obj =
                dbConn.createNew ("User.Person");
            nameId = obj.getPropertyNumber ("name");
            cityId = obj.getPropertyNumber ("city");
            scoreId = obj.getPropertyNumber ("score");
            salaryId = obj.getPropertyNumber ("salary");
            dobId = obj.getPropertyNumber ("dob");
            obj.cleanup ();
    
            // Timing starts after connecting and after the property lookup, so neither is counted
            // in the elapsed time.
            int start = GlobalsConnectionJNI.getCurrentMs ();
            int i;
            // The transaction spans the whole loop, so commit or rollback applies to every person
            // touched in this run.
            if (doTransaction)
                dbConn.startTransaction ();
            if (testAction == create)
            {
                for (i = 0; i < numPersons; i++)
                {
                    createPerson (dbConn, i);
                }
            }
            else
            {
                // Every action except create walks IDs firstId through firstId+numPersons-1. For
                // example, -firstid 5 -num 3 visits 5, 6 and 7.
                int limit = numPersons + firstId;
                for (i = firstId; i < limit; i++)
                    retrievePerson (dbConn, i);
            }
            if (doTransaction)
            {
                // The prompt comes before the end time is taken, so the time spent waiting for the
                // key press is included in the reported elapsed time.
                byte c = waitForInput ("Press c to commit or r to rollback. ");
                // Any other byte rolls back, including 0, which waitForInput returns when the read
                // fails.
                if (c == 'c' || c == 'C')
                    dbConn.commit ();
                else
                    dbConn.rollback ();
            }

            // Indexes are rebuilt only when they were deferred but not suppressed, and only for
            // actions that change data; load never rebuilds.
            if (deferIndices && ! noIndices &&
                (testAction == create || testAction == update || testAction == del))
                dbConn.buildIndices ("User.Person");

            int end = GlobalsConnectionJNI.getCurrentMs ();
            // Splits elapsed milliseconds into seconds and a remainder; 2345 ms prints as 2
            // seconds, 345 ms.
            int secs = (end - start) / 1000;
            int ms = (end - start) % 1000;
            System.out.println ("Finished, elapsed time " + secs + " seconds, " + ms + " ms.");

            if (testglobals)
            {
                testglobals ();
            }
            
            if (testInitialExpr)
            {
                testInitialExpressions (dbConn);
            }
        }
        catch (XDONullValueException e)
        {
            System.out.println ("Caught XDONullValueException: " + e.getMessage ());
        }
        catch (XDOException e)
        {
            System.out.println ("Caught XDOException: " + e.getMessage ());
        }
        catch (Exception e)
        {
            System.out.println ("Caught Exception: " + e.getMessage ());
        }
        finally
        {
            System.out.println ("Closing connection.");
            // Both closes share one try, so if disconnect throws, the JDBC connection is not
            // closed. Errors are printed, not rethrown.
            try
            {
                if (dbConn != null)
                    dbConn.disconnect ();
                if (jdbcConnection != null)
                    jdbcConnection.close ();
            }
            catch (Exception e)
            {
                System.out.println ("When disconnecting, caught Exception: " + e.getMessage ());
            }
        }
    }

    public static void createPerson (DatabaseConnection dbConn, int ii) throws XDOException
    {
        // Every field is derived from ii by modulo, so data repeats cyclically. For ii=23:
        // names[3], cities[2], score 24, salaries[3] = 150000.00, year 1927, month 11 (December,
        // because Calendar months start at 0), day 24.
        String name = names[ii % numNames];
        String city = cities[ii % numCities];
        int score = ii % 100 + 1;
        double salary = salaries[ii % numSalaries];
        int year = 1904 + ii % 80;
        int month = ii % 12;
        // Days are capped at 28, so every generated date is valid in every month.
        int day = ii % 28 + 1;

        // Only year, month and day are set, so the time-of-day fields left in the shared calendar
        // from getInstance carry into the Date.
        calendar.set (year, month, day);
        Date dob = new java.sql.Date (calendar.getTime ().getTime ());
    
        DynamicObject obj =
            dbConn.createNew ("User.Person");

        if (accessPropertiesByName)
        {
            obj.set ("name", name);
            obj.set ("city", city);
            obj.set ("score", score);
            obj.set ("salary", salary);
            obj.set ("dob", dob);
        }
        else
        {
            obj.set (nameId, name);
            obj.set (cityId, city);
            obj.set (scoreId, score);
            obj.set (salaryId, salary);
            obj.set (dobId, dob);
        }
        // Each person is saved on its own; the deferIndices flag and the lock timeout come from
        // the command line.
        obj.save (deferIndices, timeout);
    }
    
    public static void retrievePerson (DatabaseConnection dbConn, int id) throws XDOException, XDONullValueException
    {
        String idString = Integer.toString (id);
        // A missing ID does not throw here; it yields an object whose isNull() is true, which is
        // checked below.
        DynamicObject obj =
            dbConn.openId ("User.Person", idString, concurrency, timeout);

        String name = "";
        String city = "";
        int score = 0;
        Date dob = null;

        // A missing ID is skipped; only in verbose mode is it reported.
        if (obj.isNull ())
        {
            if (verbose)
                System.out.println ("Person with id " + id + " not found.");
            return;
        }
        // Salary is always read first because update needs it. Each further property is read only
        // if numGets exceeds its position in the nesting.
        if (numGets > 0 || testAction == update)
        {
            double salary;

            if (accessPropertiesByName)
            {
                salary =
                    obj.getDouble ("salary");
                if (numGets > 1)
                {
                    name = obj.getString ("name");
                    if (numGets > 2)
                    {
                        city = obj.getString ("city");
                        if (numGets > 3)
                        {
                            score = obj.getInt ("score");
                            if (numGets > 4)
                            {
                                dob = obj.getDate ("dob");
                            }
                        }
                    }
                }
            }
            else
            {
                salary =
                    obj.getDouble (salaryId);
                if (numGets > 1)
                {
                    name = obj.getString (nameId);
                    if (numGets > 2)
                    {
                        city = obj.getString (cityId);
                        if (numGets > 3)
                        {
                            score = obj.getInt (scoreId);
                            if (numGets > 4)
                            {
                                dob = obj.getDate (dobId);
                            }
                        }
                    }
                }
            }
            // Properties not read because numGets is low print as their defaults: empty strings,
            // score 0 and dob null.
            if (verbose)
            {
                System.out.println ("Person " + id + ":");
                System.out.println ("  name: " + name + " city: " + city +
                                    " score: " + score + " salary: " + salary + " dob: " + dob);
            }
            if (testAction == update)
            {
                // Floating-point raise: salary * raise / 100 is added. With raise 10, salaries[1]
                // = 13042.50 becomes 14346.75.
                salary += (salary * raise) / 100.0;
                if (verbose)
                {
                    System.out.println ("Setting salary = salary * " + (100 + raise) + "%, new salary " + salary);
                }
                if (accessPropertiesByName)
                    obj.set (
                        "salary", salary);
                else
                    obj.set (
                        salaryId, 
                        salary);
                // Only the salary is changed before the save, with the same deferral and timeout
                // as creation.
                obj.save (deferIndices, timeout);
            }
        }
        // Deletion does not depend on the reads above; with the default numGets of 1, the salary
        // is still read before each delete.
        if (testAction == del)
        {
            if (verbose)
                System.out.println ("Deleting person " + id);
            obj.delete (deferIndices, timeout);
        }
    }

    static final String[] names = {
        "West,Andrew G.",
        "Waterman,Lawrence Y.",
        "Larson,Nellie I.",
        "Kratzmann,Edgar U.",
        "Yang,Heloisa Q.",
        "Petersburg,Angela D.",
        "Zampitello,Laura R.",
        "Cooke,Jules F.",
        "Koenig,Imelda G.",
        "Vivaldi,Patrick C."
    };
    /**
     * Modulo indexing uses this count, not names.length. An entry added without raising the count
     * is never used, and a count larger than the array throws ArrayIndexOutOfBoundsException.
     */
    static final int numNames = 10;

    static final String[] cities = {
        "Boston",
        "Chicago",
        "New York",
        "St Louis",
        "San Francisco",
        "Albany",
        "Detroit"
    };
    /**
     * Must stay in step with the cities array, for the same reason as numNames.
     */
    static final int numCities = 7;

    static final double[] salaries = {
        35000.00,
        13042.50,
        32767.00,
        150000.00,
        75152.85,
        57325.75,
        41250.50,
        18196.25,
        25294.80,
        62387.45
    };
    /**
     * Must stay in step with the salaries array, for the same reason as numNames.
     */
    static final int numSalaries = 10;

    /**
     * Runs separately from the XDO connection, through a Globals connection obtained from
     * ConnectionContext. It writes 86 to the global ^myInt1 and reads it back as an int.
     */
    private static void testglobals ()
    {
        System.out.println ("");
        System.out.println ("Testing use of Globals API in same application as eXTreme object API...");

        com.intersys.globals.Connection connection = ConnectionContext.getConnection ();
        try
        {
            // A failed connect only prints a message; the node operations below still run and
            // report their own GlobalsException.
            connection.connect ("Samples", "_SYSTEM", "SYS");
        }
        catch (GlobalsException e)
        {
            System.out.println ("Caught GlobalsException: " + e.getMessage ());
        }

        try
        {
            NodeReference myInt1 = connection.createNodeReference ("myInt1");
            myInt1.set (86);
            int retval = myInt1.getInt ();
            System.out.println ("Value of ^myInt1: " + retval);
        }
        catch (UndefinedException e)
        {
            System.out.println ("Caught UndefinedException: " + e.getMessage ());
        }
        catch (GlobalsException e)
        {
            System.out.println ("Caught GlobalsException: " + e.getMessage ());
        }
        finally
        {
            // The Globals connection is closed whether the write and read succeeded or not, and a
            // close failure is only printed.
            System.out.println ("Closing Globals connection.");
            try
            {
                connection.close ();
            }
            catch (GlobalsException e)
            {
                System.out.println ("Caught GlobalsException: " + e.getMessage ());
            }
        }
    }

    /**
     * Saves a fresh User.TestInitialExpr so its initial expressions populate the properties, then
     * prints them. It sets every property to null, saves and prints again, restores the first
     * values, saves and prints a third time.
     */
    private static void testInitialExpressions (DatabaseConnection dbConn)
        throws XDOException, XDONullValueException
    {
        System.out.println ("");
        System.out.println ("Testing initial expressions...");
        DynamicObject obj =
            dbConn.createNew ("User.TestInitialExpr");
        obj.save ();

        System.out.println (" Initial values:");
        Integer intInit1 = obj.getIntegerWrapper ("intInit1");
        System.out.println ("  intInit1: " + intInit1);

        // intInit2 is read both as a primitive long and as a Long wrapper, so both getter forms
        // are exercised against the same value.
        long intInit2 = obj.getLong ("intInit2");
        System.out.println ("  intInit2 as long: " + intInit2);

        Long intInit2asLong = obj.getLongWrapper ("intInit2");
        System.out.println ("  intInit2 as Long: " + intInit2asLong);

        BigDecimal decimalInit1 = obj.getBigDecimal ("decimalInit1");
        System.out.println ("  decimalInit1: " + decimalInit1);

        Double doubleInit1 = obj.getDoubleWrapper ("doubleInit1");
        System.out.println ("  doubleInit1: " + doubleInit1);

        Date dateInit1 = obj.getDate ("dateInit1");
        System.out.println ("  dateInit1: " + dateInit1);

        Timestamp timestampInit2 = obj.getTimestamp ("timestampInit2");
        System.out.println ("  timestampInit2: " + timestampInit2);

        Time timeInit1 = obj.getTime ("timeInit1");
        System.out.println ("  timeInit1: " + timeInit1);

        // The save copies keep references to the initial values; nulling the working variables
        // below does not affect them.
        Integer saveIntInit1 = intInit1;
        Long saveIntInit2 = intInit2asLong;
        BigDecimal saveDecimalInit1 = decimalInit1;
        Double saveDoubleInit1 = doubleInit1;
        Date saveDateInit1 = dateInit1;
        Timestamp saveTimestampInit2 = timestampInit2;
        Time saveTimeInit1 = timeInit1;
        intInit1 = null;
        intInit2asLong = null;
        decimalInit1 = null;
        doubleInit1 = null;
        dateInit1 = null;
        timestampInit2 = null;
        timeInit1 = null;
        // Typed variables are passed instead of a literal null, so each call's set overload is
        // chosen by the variable's declared type.
        obj.set ("intInit1", intInit1);
        obj.set ("intInit2", intInit2asLong);
        obj.set ("decimalInit1", decimalInit1);
        obj.set ("doubleInit1", doubleInit1);
        obj.set ("dateInit1", dateInit1);
        obj.set ("timestampInit2", timestampInit2);
        obj.set ("timeInit1", timeInit1);
        obj.save ();

        System.out.println (" Modified values:");
        intInit1 = obj.getIntegerWrapper ("intInit1");
        if (intInit1 == null)
        {
            System.out.println ("  intInit1 is null");
        }
        else
        {
            System.out.println ("  intInit1: " + intInit1);
        }

        // The primitive getLong is only called once getLongWrapper has returned a non-null value;
        // when it is null, only the null message is printed.
        intInit2asLong = obj.getLongWrapper ("intInit2");
        if (intInit2asLong == null)
        {
            System.out.println ("  intInit2 is null");
        }
        else
        {
            intInit2 = obj.getLong ("intInit2");
            System.out.println ("  intInit2 as long: " + intInit2);
            System.out.println ("  intInit2 as Long: " + intInit2asLong);
        }

        decimalInit1 = obj.getBigDecimal ("decimalInit1");
        if (decimalInit1 == null)
        {
            System.out.println ("  decimalInit1 is null");
        }
        else
        {
            System.out.println ("  decimalInit1: " + decimalInit1);
        }

        doubleInit1 = obj.getDoubleWrapper ("doubleInit1");
        if (doubleInit1 == null)
        {
            System.out.println ("  doubleInit1 is null");
        }
        else
        {
            System.out.println ("  doubleInit1: " + doubleInit1);
        }

        dateInit1 = obj.getDate ("dateInit1");
        if (dateInit1 == null)
        {
            System.out.println ("  dateInit1 is null");
        }
        else
        {
            System.out.println ("  dateInit1: " + dateInit1);
        }

        timestampInit2 = obj.getTimestamp ("timestampInit2");
        if (timestampInit2 == null)
        {
            System.out.println ("  timestampInit2 is null");
        }
        else
        {
            System.out.println ("  timestampInit2: " + timestampInit2);
        }

        timeInit1 = obj.getTime ("timeInit1");
        if (timeInit1 == null)
        {
            System.out.println ("  timeInit1 is null");
        }
        else
        {
            System.out.println ("  timeInit1: " + timeInit1);
        }

        // Restores the values captured before nulling, through the same typed overloads, so the
        // final printout can be compared with the first.
        obj.set ("intInit1", saveIntInit1);
        obj.set ("intInit2", saveIntInit2);
        obj.set ("decimalInit1", saveDecimalInit1);
        obj.set ("doubleInit1", saveDoubleInit1);
        obj.set ("dateInit1", saveDateInit1);
        obj.set ("timestampInit2", saveTimestampInit2);
        obj.set ("timeInit1", saveTimeInit1);
        obj.save ();

        System.out.println (" Re-Modified values:");
        intInit1 = obj.getIntegerWrapper ("intInit1");
        if (intInit1 == null)
        {
            System.out.println ("  intInit1 is null");
        }
        else
        {
            System.out.println ("  intInit1: " + intInit1);
        }

        intInit2asLong = obj.getLongWrapper ("intInit2");
        if (intInit2asLong == null)
        {
            System.out.println ("  intInit2 is null");
        }
        else
        {
            intInit2 = obj.getLong ("intInit2");
            System.out.println ("  intInit2 as long: " + intInit2);
            System.out.println ("  intInit2 as Long: " + intInit2asLong);
        }

        decimalInit1 = obj.getBigDecimal ("decimalInit1");
        if (decimalInit1 == null)
        {
            System.out.println ("  decimalInit1 is null");
        }
        else
        {
            System.out.println ("  decimalInit1: " + decimalInit1);
        }

        doubleInit1 = obj.getDoubleWrapper ("doubleInit1");
        if (doubleInit1 == null)
        {
            System.out.println ("  doubleInit1 is null");
        }
        else
        {
            System.out.println ("  doubleInit1: " + doubleInit1);
        }

        dateInit1 = obj.getDate ("dateInit1");
        if (dateInit1 == null)
        {
            System.out.println ("  dateInit1 is null");
        }
        else
        {
            System.out.println ("  dateInit1: " + dateInit1);
        }

        timestampInit2 = obj.getTimestamp ("timestampInit2");
        if (timestampInit2 == null)
        {
            System.out.println ("  timestampInit2 is null");
        }
        else
        {
            System.out.println ("  timestampInit2: " + timestampInit2);
        }

        timeInit1 = obj.getTime ("timeInit1");
        if (timeInit1 == null)
        {
            System.out.println ("  timeInit1 is null");
        }
        else
        {
            System.out.println ("  timeInit1: " + timeInit1);
        }
    }

    /**
     * Blocks until a line is entered, reads up to 30 bytes in one call and returns only the first
     * byte. An IOException gives 0, and so does end of input, because read then returns -1 and
     * leaves the array zeroed.
     */
    private static byte waitForInput (String s)
    {
        System.out.println (s);
        try
        {
            byte [] data = new byte [30];
            System.in.read (data);
            return data[0];
        }
        catch (IOException e )
        {
        }
        return 0;
    }
}
