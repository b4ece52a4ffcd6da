/*
 * Supplies benchmark objects drawn from one shared, seeded Random. The static initializer calls
 * initArrays once when the class loads, filling seven twenty-element arrays. generateTen then
 * builds ten instances that all refer to those same arrays, and generateSampleData repeats those
 * ten to reach the requested count. rnd is static and IdKeysSample draws from it too, so every
 * call advances one sequence and the values depend on the order of calls.
 */
package xep.samples;

import java.util.Random;

/**
 * Performance Benchmark classes
 *
 */
public class BenchmarkSample
{
    public short shortOne;
    public Short shortTwo;
    public int intOne;
    public Integer intTwo;
    public java.lang.Long longOne;
    public long longTwo;
    public float floatOne;
    public java.lang.Float floatTwo;
    public double doubleOne;
    public java.lang.Double doubleTwo;
    public String stringOne;
    public String stringTwo;
    public short[] shortArray;
    public int[] intArray;
    public long[] longArrayOne;
    public java.lang.Long[] longArrayTwo;
    public double[] doubleArrayOne;
    public Double[] doubleArrayTwo;
    public String[] stringArrayOne;

    /**
     * The fixed seed makes a run repeatable only if the calls come in the same order, because
     * every call keeps drawing from this one generator.
     */
    protected static Random rnd = new Random(528314287391911l);

    protected static short    [] initShortArray;
    protected static double   [] initDoubleArray;
    protected static Double   [] initDoubleWArray;
    protected static int      [] initIntArray;
    protected static long     [] initLongArray;
    protected static java.lang.Long[] initLongWArray;
    protected static String   [] initStringArray;

    static {
        initArrays();
    }

    /**
     * Returns count references cycling through ten instances, so data[i] and data[i + 10] are the
     * same object. For count 25, indices 20 to 24 map onto instances 0 to 4. A fresh set of ten is
     * built on every call, even for count 0.
     */
    public static Object[] generateSampleData(int count) {
        generateTen();
        BenchmarkSample[] data = new BenchmarkSample[count];
        for (int i = 0; i < count; i++) {
            data[i] = tenElements[i % 10];
        }
        return data;
    }

    private static BenchmarkSample[] tenElements;

    /**
     * Replaces tenElements on each call, while arrays returned earlier keep their old instances.
     * intOne is i and intTwo is i + 1, and the short cast keeps the low 16 bits of an int draw.
     */
    protected static void generateTen()
    {
        tenElements = new BenchmarkSample[10];
        for (int i = 0; i < 10; i++) {
            tenElements[i] = new BenchmarkSample();
            tenElements[i].shortOne   = (short)rnd.nextInt();
            tenElements[i].intOne     =  i;
            tenElements[i].intTwo     =  i + 1;
            tenElements[i].longOne    =  rnd.nextLong();
            tenElements[i].longTwo    =  rnd.nextLong();
            tenElements[i].floatOne   =  rnd.nextFloat();
            tenElements[i].floatTwo   =  rnd.nextFloat();
            tenElements[i].doubleOne  =  rnd.nextDouble();
            tenElements[i].doubleTwo  =  rnd.nextDouble();
            tenElements[i].stringOne  =  "Test One";
            tenElements[i].stringTwo  =  "Test Two";
            tenElements[i].shortArray = initShortArray;
            tenElements[i].doubleArrayOne = initDoubleArray;
            tenElements[i].doubleArrayTwo = initDoubleWArray;
            tenElements[i].intArray   = initIntArray;
            tenElements[i].longArrayOne = initLongArray;
            tenElements[i].longArrayTwo = initLongWArray;
            tenElements[i].stringArrayOne = initStringArray;
        }
    }

    /**
     * Runs through the static initializer before any generator method. Each pass draws int,
     * double, double, int, long, long in that order, and the strings run from "Test 0" to "Test
     * 19".
     */
    private static void initArrays()
    {
        initShortArray     = new short     [20];
        initDoubleArray    = new double    [20];
        initDoubleWArray   = new Double    [20];
        initIntArray       = new int       [20];
        initLongArray      = new long      [20];
        initLongWArray     = new java.lang.Long[20];
        initStringArray    = new String    [20];

        for (int i = 0; i < 20; i++) {
            initShortArray [i] = (short)rnd.nextInt();
            initDoubleArray[i] = rnd.nextDouble();
            initDoubleWArray[i] = rnd.nextDouble();
            initIntArray   [i] = rnd.nextInt();
            initLongArray  [i] = rnd.nextLong();
            initLongWArray [i] = rnd.nextLong();
            initStringArray[i] = "Test " + i;
        }
    }
}
