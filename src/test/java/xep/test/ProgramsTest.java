/*
 * Runs each sample program in a process of its own, on a store folder that is empty at the start
 * of each test, and checks what it printed. Each storing program is given 2000 objects. The report
 * must show every class imported, 2000 objects stored and 2000 loaded, and no exception. The
 * Functions program's output must match, line for line, the answers of the namespace's functions,
 * procedures, class methods and streams.
 */
package xep.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramsTest
{
	/**
	 * An instance field, so each test starts from an empty folder. FlightLog's second run sees
	 * only the first run's data.
	 */
	@TempDir
	Path store;

	/**
	 * The 2000 checked here matches the count that every test passes as the program's second
	 * argument.
	 */
	private void assertRan(String output, String... classes)
	{
		for (String c : classes)
		{
			assertTrue(output.contains("Event class " + c + " successfully imported."), output);
		}
		assertTrue(output.contains("Number of objects stored = 2000"), output);
		assertTrue(output.contains("Number of objects loaded = 2000"), output);
		// Any "Exception" in the output fails the test, including one that the program caught
		// itself.
		assertFalse(output.contains("Exception"), output);
	}

	@Test
	void coverageStoresAndChecksSamples() throws Exception
	{
		assertRan(Program.run(store, "", "xep.test.Coverage", "USER", "2000"), "xep.samples.Sample");
	}

	@Test
	void idKeysStoresAndChecksSamples() throws Exception
	{
		assertRan(Program.run(store, "", "xep.test.IdKeys", "USER", "2000"), "xep.samples.IdKeysSample");
	}

	@Test
	void benchmarkStoresAndFetchesInParallel() throws Exception
	{
		assertRan(Program.run(store, "", "xep.test.Benchmark", "USER", "2000", "dbhost.example", "1972"),
			"xep.samples.BenchmarkSample");
	}

	@Test
	void flightLogRunsAgainOnTheDataOfAnEarlierRun() throws Exception
	{
		String[] classes = {"xep.samples.flight.Flight", "xep.samples.flight.Person",
			"xep.samples.flight.Airport", "xep.samples.flight.Airplane"};
		// The second run on the same folder must succeed with the classes and objects of the first
		// run already stored.
		assertRan(Program.run(store, "", "xep.test.FlightLog", "USER", "2000"), classes);
		assertRan(Program.run(store, "", "xep.test.FlightLog", "USER", "2000"), classes);
	}

	/**
	 * Compares the whole output exactly. listType only labels a failure, telling apart the runs
	 * with and without a host.
	 */
	private void assertFunctions(String output, String listType)
	{
		String expected = "Function1^%apiXEP():  Namespace USER\n"
			+ "Function2^%apiXEP(2,5):  7\n"
			+ "Procedure^%apiXEP(2,3,4):  \n"
			+ "Function3^%apiXEP():  24\n"
			+ "GetByteArrayLength: \n"
			+ "GetByteArray^%apiXEP():  List^%apiXEP(\"ABC\"):  ABC abc CBA \n"
			+ "Do ##class(User.XEPClassMethodsTest).Void(2,5)\n"
			+ "Do ##class(User.XEPClassMethodsTest).Method1():  10\n"
			+ "Do ##class(User.XEPClassMethodsTest).ByteArray():  Namespace USER\n"
			+ "Do ##class(User.XEPClassMethodsTest).List():  ABC1 ABC2 ABC3 \n"
			+ "setBinaryStream returned: 1\n"
			+ "Calling getBinaryStream\n"
			+ "setCharacterStream returned: 1\n"
			+ "Calling getCharacterStream\n";
		assertEquals(expected, output, listType);
	}

	@Test
	void functionsCallsTheServerWithoutAHost() throws Exception
	{
		assertFunctions(Program.run(store, "", "xep.test.Functions", "USER"), "ValueList");
	}

	@Test
	void functionsCallsTheServerWithAHostAndPort() throws Exception
	{
		assertFunctions(Program.run(store, "", "xep.test.Functions", "USER", "dbhost.example", "1972"), "VList");
	}
}
