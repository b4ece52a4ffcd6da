/*
 * Runs the store-then-load timing test for BenchmarkSample objects, passing the processor count to
 * the parallel store and fetch calls.
 */
package xep.test;

import com.intersys.xep.EventQuery;

import xep.samples.BenchmarkSample;

/**
 *
 * 1) namespace [optional, defaults to USER] 
 * 2) number of objects [optional, defaults to 10000] 
 * 3) host [optional, for TCP/IP connection] 
 * 4) port [optional, for TCP/IP connection]
 *
 */
public class Benchmark extends Core
{

	private static final String CLASS_NAME = "xep.samples.BenchmarkSample";

	private static final String QUERY_TEXT = "SELECT * FROM " + "xep_samples" + "." + "BenchmarkSample" + " WHERE " + "intOne"
	                + " BETWEEN ? AND ?";

	public Benchmark(String[] args)
	{
		super(args, Benchmark.CLASS_NAME, Benchmark.QUERY_TEXT, null);

		// The super call already parsed the arguments, so objectCount here reflects the second
		// argument.
		data = BenchmarkSample.generateSampleData(objectCount);
	}

	public static
		void
		main(String[] args) throws Exception
		{
			Benchmark test = new Benchmark(args);
			test.runTest();
		}

	protected
		void
		load()
		{
			int cores = Runtime.getRuntime().availableProcessors();

			// Collecting garbage before the timer starts keeps earlier allocations from skewing
			// the measured rate.
			System.gc();

			EventQuery<BenchmarkSample> query = event.createQuery(sqlQuery);
			// BETWEEN is inclusive, so the range 0 to objectCount spans objectCount + 1 values of
			// intOne.
			query.setParameter(1, 0);
			query.setParameter(2, objectCount);
			System.out.println("Loading data...");
			long start = getTime();
			query.setFetchLevel(11);
			BenchmarkSample[] objects = query.executeAndFetchAll(cores);
			report(true, objects.length, start);
			query.close();
		}	
	
	protected
	void
	store()
	{
		int cores = Runtime.getRuntime().availableProcessors();

		System.out.println("\nStoring data...");
		System.gc();
		long start = getTime();
		// Stores the whole data array in one call, with the processor count as the second
		// argument.
		event.parallelStore(data, cores);
		report(false, objectCount, start);
	}
}
