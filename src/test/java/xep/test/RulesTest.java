/*
 * Checks, inside this process, the behaviour that the sample programs depend on. Each test sets
 * xep.store to its own empty folder before creating a persister connected to USER, and the
 * persister is closed after the test. The count helper runs a query and counts its rows. Tests use
 * it to trace ids, updates, deletes and extents after storing samples.
 */
package xep.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intersys.xep.Event;
import com.intersys.xep.EventPersister;
import com.intersys.xep.EventQuery;
import com.intersys.xep.PersisterFactory;
import com.intersys.xep.XEPException;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xep.samples.IdKeysSample;
import xep.samples.Sample;
import xep.samples.SamplesInterfaceResolver;
import xep.samples.flight.Flight;

/**
 * The rules that the programs rest on: the check of loaded samples, the ids of stored objects,
 * the extents of referred objects, interface fields and streams.
 */
class RulesTest
{
	@TempDir
	Path store;

	/**
	 * Created and connected before each test and closed after it, so no data or interface resolver
	 * carries over between tests.
	 */
	private EventPersister persister;

	@BeforeEach
	void connect()
	{
		System.setProperty("xep.store", store.toString());
		persister = PersisterFactory.createPersister();
		persister.connect("USER", "_SYSTEM", "SYS");
	}

	@AfterEach
	void close()
	{
		persister.close();
	}

	/**
	 * Binds the parameters in order to positions 1, 2, and so on, then counts the rows by calling
	 * getNext until it answers null. The query is closed afterwards. For example, count(event,
	 * sql, 0) binds the single ? to 0.
	 */
	private static int count(Event event, String sql, Object... parameters)
	{
		EventQuery<Object> query = event.createQuery(sql);
		for (int i = 0; i < parameters.length; i++)
		{
			query.setParameter(i + 1, parameters[i]);
		}
		query.execute();
		int count = 0;
		while (query.getNext(null) != null)
		{
			count++;
		}
		query.close();
		return count;
	}

	/**
	 * checkObject names the first field that differs. Once data[1].typeInt is set to 0, typeInt
	 * matches, so the changed serialized value is the field reported.
	 */
	@Test
	void checkObjectRefusesASampleThatDiffers()
	{
		Sample[] data = Sample.generateSampleData(2);
		XEPException e = assertThrows(XEPException.class, () -> Sample.checkObject(data[0], data[1]));
		assertEquals("Data does not match: typeInt", e.getMessage());
		data[1].typeInt = 0;
		data[1].serialized.value = 1;
		e = assertThrows(XEPException.class, () -> Sample.checkObject(data[0], data[1]));
		assertEquals("Data does not match: serialized", e.getMessage());
	}

	/**
	 * Sample's interface fields can't be imported without a resolver, or with one that answers
	 * null. With SamplesInterfaceResolver, the import succeeds and answers just that one class
	 * name.
	 */
	@Test
	void interfaceFieldsNeedAResolverThatAnswers()
	{
		assertThrows(XEPException.class, () -> persister.importSchema("xep.samples.Sample"));
		persister.setInterfaceResolver((declaringClass, fieldName, interfaceClass) -> null);
		assertThrows(XEPException.class, () -> persister.importSchema("xep.samples.Sample"));
		persister.setInterfaceResolver(new SamplesInterfaceResolver());
		assertArrayEquals(new String[] {"xep.samples.Sample"}, persister.importSchema("xep.samples.Sample"));
	}

	/**
	 * No resolver is set, so importing Sample fails, as the test above shows, and load is made to
	 * do nothing. runTest must still not throw.
	 */
	@Test
	void aProgramWhoseImportFailsStillCloses()
	{
		Core test = new Core(new String[] {"USER", "1"}, "xep.samples.Sample", null, null)
		{
			protected void load()
			{
			}
		};
		assertDoesNotThrow(test::runTest);
	}

	/**
	 * The three samples get ids 1, 2 and 3 in store order. Deleting id 1 removes the sample with
	 * typeInt 0. Writing data[0] over id 3 brings one row with typeInt 0 back and removes the only
	 * row with typeInt 2.
	 */
	@Test
	void generatedIdsFollowTheStoreOrder()
	{
		persister.setInterfaceResolver(new SamplesInterfaceResolver());
		persister.importSchema("xep.samples.Sample");
		Event event = persister.getEvent("xep.samples.Sample", 0);
		Sample[] data = Sample.generateSampleData(3);
		event.store(data);
		event.deleteObject(1);
		String sql = "SELECT * FROM xep_samples.Sample WHERE typeInt = ?";
		assertEquals(0, count(event, sql, 0));
		event.updateObject(3, data[0]);
		assertEquals(1, count(event, sql, 0));
		assertEquals(0, count(event, sql, 2));
	}

	/**
	 * The same five samples are stored twice, first on 2 threads and then plainly. Only 5 rows
	 * result, because the id-key fields give the second store the same ids.
	 */
	@Test
	void idKeyFieldsMakeTheId()
	{
		persister.importSchema("xep.samples.IdKeysSample");
		Event event = persister.getEvent("xep.samples.IdKeysSample", 1);
		IdKeysSample[] data = IdKeysSample.generateSampleData(5);
		event.parallelStore(data, 2);
		event.store(data);
		assertEquals(5, count(event, "SELECT * FROM xep_samples.IdKeysSample"));
	}

	/**
	 * importSchemaFull answers Flight first, then the classes it refers to. Ten flights refer to
	 * only 12 persons and 4 airports, so each referred object is stored once in its own extent.
	 * deleteExtent then empties Person.
	 */
	@Test
	void referredObjectsAreStoredOnceInTheirOwnExtents()
	{
		assertArrayEquals(new String[] {"xep.samples.flight.Flight", "xep.samples.flight.Person",
			"xep.samples.flight.Airport", "xep.samples.flight.Airplane"}, persister.importSchemaFull("xep.samples.flight.Flight"));
		Event event = persister.getEvent("xep.samples.flight.Flight", 1);
		event.parallelStore(Flight.generateSampleData(10), 3);
		assertEquals(1, count(event, "SELECT * FROM xep_samples_flight.Flight WHERE origin = ?", "PHL"));
		assertEquals(12, count(event, "SELECT * FROM xep_samples_flight.Person"));
		assertEquals(4, count(event, "SELECT * FROM xep_samples_flight.Airport"));
		persister.deleteExtent("xep.samples.flight.Person");
		assertEquals(0, count(event, "SELECT * FROM xep_samples_flight.Person"));
	}

	/**
	 * Each write answers a new id, and each id reads back its own text. A character stream's id
	 * doesn't open a binary stream.
	 */
	@Test
	void streamsAreReadBackByTheirIds()
	{
		long first = persister.setCharacterStream("XEPCharacterStream", "one");
		long second = persister.setCharacterStream("XEPCharacterStream", "two");
		assertEquals("one", persister.getCharacterStream("XEPCharacterStream", first));
		assertEquals("two", persister.getCharacterStream("XEPCharacterStream", second));
		assertThrows(XEPException.class, () -> persister.getBinaryStream("XEPBinaryStream", first));
	}
}
