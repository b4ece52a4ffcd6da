package xep.test;

import com.intersys.xep.EventQuery;

import xep.samples.Sample;
import xep.samples.SamplesInterfaceResolver;

/**
 * 
 * Coverage is a basic test for standard XEP functionality. If you are the
 * first time beginning to code with XEP, this would be a great first test to
 * study and run. This test includes a basic constructor. The connection with
 * XEP is made and the standard three steps of the XEP cycle are completed in
 * the 'runTest' method. 
 * 
 * 1) namespace.  [optional, defaults to USER]
 * 2) number of objects  [optional, defaults to 10000]
 * 3) host  [optional, for TCP/IP connection]
 * 4) port  [optional, for TCP/IP connection]
 */
public class Coverage extends Core
{
	private static final String CLASS_NAME = "xep.samples.Sample";
	private static final String QUERY_TEXT = "select * from " + "xep_samples" + "." + "Sample" + " WHERE " + "typeShort" + " <> ?";
		
	public
	Coverage(String[] args)
	{
		super(args, Coverage.CLASS_NAME, Coverage.QUERY_TEXT, new SamplesInterfaceResolver());
		//Generates the sample objects
		data = Sample.generateSampleData(objectCount);
		// Takes effect because runTest reads indexMode only after construction.
		indexMode = 0;
	}

	/**
	 * Executes test methods
	 * @param args : command line arguments
	 */
	public
	static void
	main(String[] args)
	{
		Coverage test = new Coverage(args);
		test.runTest();				
	}		

	protected
	void
	load()
	{
		System.out.println("Loading data...");
		int count = 0;
		long start = Core.getTime();
		EventQuery<Sample> query = event.createQuery(sqlQuery);
		// Rows whose typeShort equals this parameter are left out.
		query.setParameter(1, 100000000);
		query.execute();
		// The same object is passed back to getNext so it can be reused for each row.
		Sample xepObject = null;
		
		while((xepObject = query.getNext(xepObject)) != null)
		{		
			// Only every 1000th row is compared with the generated data: rows 0, 1000, 2000 and so
			// on.
			if(count % 1000 == 0)
			{
				Sample.checkObject((Sample)data[xepObject.typeInt], xepObject);
			}

			count ++;
		}

		//try to do some updating & deleting here
		event.deleteObject((long)1);
		event.updateObject((long)1, data[2]);
		Coverage.report(true, count, start);
		query.close();
	}
}
