/*
 * Runs XDODemo as a separate program for each job, against one store that all tests share, so the
 * @Order numbers matter: later tests read the rows that earlier ones left. Twelve persons are
 * created, person 1 gets a raise, person 12 is deleted, and a rollback and a commit add ids 13 and
 * 14. The ids and salaries expected further down follow from those earlier steps. The last two
 * tests break this pattern: one connects in this process, and the other uses a folder of its own.
 */
package xdo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.intersys.xdo.DatabaseConnection;
import com.intersys.xdo.DatabaseConnectionFactory;
import com.intersys.xdo.DynamicObject;
import com.intersys.xdo.XDONullValueException;

import xep.test.Program;

/**
 * The jobs of XDODemo, in order on one store, each in a process of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class XDODemoTest
{
    @TempDir
    static Path store;

    /**
     * Every run must end by closing its connection, even a run that caught an exception. The
     * output is passed as the assertion message, so a failure shows what the program printed.
     */
    private static String run(String input, String... args) throws Exception
    {
        String output = Program.run(store, input, "xdo.XDODemo", args);
        assertTrue(output.endsWith("Closing connection.\n"), output);
        return output;
    }

    /**
     * Builds the exact block that a -v load prints for one person. For example, person(1,
     * "West,Andrew G.", "Boston", 1, "35000.0", "1904-01-01") gives "Person 1:\n  name:
     * West,Andrew G. city: Boston score: 1 salary: 35000.0 dob: 1904-01-01\n".
     */
    private static String person(int id, String name, String city, int score, String salary, String dob)
    {
        return "Person " + id + ":\n  name: " + name + " city: " + city + " score: " + score + " salary: " + salary + " dob: " + dob + "\n";
    }

    @Test
    @Order(1)
    void createsPersons() throws Exception
    {
        assertFalse(run("", "-create", "-num", "12").contains("Caught"));
    }

    @Test
    @Order(2)
    void loadsTheCreatedPersons() throws Exception
    {
        String output = run("", "-load", "-num", "12", "-v");
        assertTrue(output.contains(person(1, "West,Andrew G.", "Boston", 1, "35000.0", "1904-01-01")), output);
        assertTrue(output.contains(person(12, "Waterman,Lawrence Y.", "San Francisco", 12, "13042.5", "1915-12-12")), output);
        assertFalse(output.contains("Caught"), output);
    }

    @Test
    @Order(3)
    void updateGivesARaise() throws Exception
    {
        // A 10 percent raise on person 1's 35000.0 gives 38500.0. Later tests still expect 38500.0
        // for person 1.
        assertTrue(run("", "-update", "-raise", "10", "-num", "3", "-v").contains("new salary 38500.0"));
        String output = run("", "-load", "-num", "3", "-v");
        assertTrue(output.contains(person(1, "West,Andrew G.", "Boston", 1, "38500.0", "1904-01-01")), output);
    }

    @Test
    @Order(4)
    void deletesAPerson() throws Exception
    {
        // After id 12 is deleted, a -v load reports it as not found. Without -v, the load still
        // finishes normally.
        assertFalse(run("", "-del", "-firstid", "12").contains("Caught"));
        assertTrue(run("", "-load", "-firstid", "12", "-v").contains("Person with id 12 not found."));
        assertTrue(run("", "-load", "-firstid", "12").contains("Finished, elapsed time"));
    }

    @Test
    @Order(5)
    void aTransactionKeepsItsChangesOnlyOnCommit() throws Exception
    {
        // The "r\n" on standard input answers the commit prompt with rollback.
        run("r\n", "-create", "-tx");
        String output = run("c\n", "-create", "-tx");
        assertTrue(output.contains("Press c to commit or r to rollback."), output);
        // Id 13 is missing and id 14 holds the committed person. So the insert that was rolled
        // back still used up id 13.
        output = run("", "-load", "-firstid", "13", "-num", "2", "-v");
        assertTrue(output.contains("Person with id 13 not found."), output);
        assertTrue(output.contains(person(14, "West,Andrew G.", "Boston", 1, "35000.0", "1904-01-01")), output);
    }

    @Test
    @Order(6)
    void readsPropertiesByName() throws Exception
    {
        String output = run("", "-load", "-num", "2", "-v", "-byname");
        assertTrue(output.contains(person(1, "West,Andrew G.", "Boston", 1, "38500.0", "1904-01-01")), output);
    }

    @Test
    @Order(7)
    void deferredAndNoIndexesFinish() throws Exception
    {
        assertTrue(run("", "-create", "-deferind").contains("deferring index updates...\nFinished"));
        assertTrue(run("", "-update", "-noind").contains("not updating indexes...\nFinished"));
    }

    @Test
    @Order(8)
    void setsAndReadsAGlobal() throws Exception
    {
        assertTrue(run("", "-testglobals").contains("Value of ^myInt1: 86\n"));
    }

    @Test
    @Order(9)
    void initialExpressionsFillANewObject() throws Exception
    {
        String output = run("", "-testinitialexpr");
        String values = "  intInit1: 10\n  intInit2 as long: 20\n  intInit2 as Long: 20\n  decimalInit1: 12.34\n  doubleInit1: 1.5\n  dateInit1: ";
        assertTrue(output.contains(" Initial values:\n" + values), output);
        assertTrue(output.contains("  intInit1 is null\n  intInit2 is null\n  decimalInit1 is null\n  doubleInit1 is null\n"
            + "  dateInit1 is null\n  timestampInit2 is null\n  timeInit1 is null\n Re-Modified values:\n" + values), output);
        assertFalse(output.contains("Caught"), output);
    }

    @Test
    @Order(10)
    void printsTheUsage() throws Exception
    {
        // Calls Program.run directly rather than run, because the usage text ends with the -h line
        // and not with "Closing connection."
        String output = Program.run(store, "", "xdo.XDODemo", "-h");
        assertTrue(output.startsWith("Usage: XDODemo [arg1, ...]\n"), output);
        assertTrue(output.endsWith("  -h        Display this message\n"), output);
    }

    @Test
    @Order(11)
    void primitiveGettersRefuseANullProperty() throws Exception
    {
        // Set before connecting, so the store in this process opens the same folder that the
        // programs used.
        System.setProperty("xep.store", store.toString());
        DatabaseConnection dbConn = DatabaseConnectionFactory.createJNIDatabaseConnection();
        dbConn.connect("Samples", "_SYSTEM", "SYS");
        // The person is saved with no properties set, so name and salary stay null. getString
        // answers that null, but the primitive getDouble has no value it could return and throws.
        DynamicObject obj = dbConn.createNew("User.Person");
        obj.save();
        assertNull(obj.getString("name"));
        assertThrows(XDONullValueException.class, () -> obj.getDouble("salary"));
        dbConn.disconnect();
    }

    @Test
    @Order(12)
    void aSecondProgramTimesOutOnALockedPerson(@TempDir Path own) throws Exception
    {
        // Uses its own folder, so the lock taken below meets no data from the shared store.
        Program.run(own, "", "xdo.XDODemo", "-create", "-num", "1");
        Process first = Program.start(own, "xdo.XDODemo", "-update", "-tx", "-concurrency", "4", "-num", "1", "-v");
        BufferedReader reader = new BufferedReader(new InputStreamReader(first.getInputStream(), StandardCharsets.UTF_8));
        // The loop starts from "" so that the first check passes. It reads until the first program
        // waits at the commit prompt while holding the lock. A null line means that program ended
        // before reaching the prompt.
        for (String line = ""; !line.startsWith("Press c to commit"); line = reader.readLine())
        {
            assertTrue(line != null && !line.contains("Caught"), line);
        }
        // With a 1 second timeout, the second program can't get the lock on person 1. It must
        // report an XDOException and still close.
        String output = Program.run(own, "", "xdo.XDODemo", "-update", "-concurrency", "4", "-timeout", "1", "-num", "1", "-v");
        assertTrue(output.contains("Caught XDOException: ") && output.endsWith("Closing connection.\n"), output);
        // Writing "c" and closing standard input commits the first program's update.
        try (OutputStream in = first.getOutputStream())
        {
            in.write("c\n".getBytes(StandardCharsets.UTF_8));
        }
        // Reads the rest of the output, so the program never blocks on a full pipe before waitFor.
        reader.lines().count();
        first.waitFor();
        output = Program.run(own, "", "xdo.XDODemo", "-load", "-num", "1", "-v");
        // 38500.0 is one 10 percent raise on 35000.0, so only the committed update was applied.
        assertTrue(output.contains(person(1, "West,Andrew G.", "Boston", 1, "38500.0", "1904-01-01")), output);
    }
}
