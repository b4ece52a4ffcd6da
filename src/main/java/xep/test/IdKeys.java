package xep.test;

import com.intersys.xep.EventQuery;

import xep.samples.IdKeysSample;

/**
 *Idkeys is a basic operational test of XEP involving an ID key for sample
 *data. This test includes a basic constructor. The connection with XEP is
 *made and the standard three steps of the XEP cycle are completed in the
 *'runTest' method.
 *
 * 1) namespace [optional, defaults to USER]
 * 2) number of objects [optional, defaults to 10000]
 * 3) host [optional, for TCP/IP connection]
 * 4) port [optional,for TCP/IP connection]
 */
public class IdKeys extends Core
{
	private static final String CLASS_NAME = "xep.samples.IdKeysSample";

	private static final String QUERY_TEXT = "SELECT * FROM " + "xep_samples" + "." + "IdKeysSample" + " WHERE " + "intOne"
	                + " BETWEEN ? AND ?";

	public IdKeys(String[] args)
	{
		super(args, IdKeys.CLASS_NAME, IdKeys.QUERY_TEXT, null);
		// Built after the super constructor, so the objectCount from the args is used.
		data = IdKeysSample.generateSampleData(objectCount);
	}
	
	/**
	 * Executes test methods
	 * @param args
	 * @throws Exception
	 */
	public static
		void
		main(String[] args) throws Exception
		{
			readArgs(args);
			IdKeys test = new IdKeys(args);
			test.runTest();		
		}

	protected
		void
		load()
		{
			long count = 0;
			System.gc();
			// The same object is passed back to getNext so it can be reused for each row.
			IdKeysSample bs = new IdKeysSample();
			EventQuery<IdKeysSample> query = event.createQuery(sqlQuery);
			query.setParameter(1, 0);
			// BETWEEN is inclusive, so the range is 0 to objectCount.
			query.setParameter(2, objectCount);
			System.out.println("Loading data...");
			long start = getTime();
			query.execute();

			while((bs = query.getNext(bs)) != null)
			{
				// Checks only every 1000th row, and only when the fetch level is 11.
				if((count % 1000 == 0) && (query.getFetchLevel() == 11))
				{
					// intOne serves as the index into the generated data array.
					IdKeysSample bData = (IdKeysSample)data[bs.intOne];
					//check object loading when fetch level is set
					if((bData.longTwo != bs.longTwo) || (bData.doubleArrayOne[3] != bs.doubleArrayOne[3]))
					{
						throw new RuntimeException("Data does not match");
					}
				}

				count++;
			}

			report(true, count, start);
			query.close();
		}
}
