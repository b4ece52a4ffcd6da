/*
 * Produces benchmark objects for a class whose annotation declares an idkey index on longOne and
 * intTwo. Unlike BenchmarkSample.generateSampleData, each element here is a distinct instance.
 * intTwo is i + 1, so no two elements of one call share it. longOne is drawn from the shared
 * static rnd, which advances the same sequence BenchmarkSample uses.
 */
package xep.samples;

import com.intersys.xep.annotations.Index;
import com.intersys.xep.annotations.IndexType;

/**
 * Performance Benchmark class with idkey index
 *
 */
@Index(name="indexOne",  fields={"longOne", "intTwo"}, type= IndexType.idkey)
public class IdKeysSample extends BenchmarkSample
{
    public static IdKeysSample[] generateSampleData(int count) {
        IdKeysSample[] data = new IdKeysSample[count];
        for (int i = 0; i < count; i++) {
            data[i] = new IdKeysSample();
            data[i].shortOne   = (short)rnd.nextInt();
            data[i].intOne     =  i;
            data[i].intTwo     =  i + 1;
            data[i].longOne    =  rnd.nextLong();
            data[i].longTwo    =  rnd.nextLong();
            data[i].floatOne   =  rnd.nextFloat();
            data[i].floatTwo   =  rnd.nextFloat();
            data[i].doubleOne  =  rnd.nextDouble();
            data[i].doubleTwo  =  rnd.nextDouble();
            data[i].stringOne  =  "Test One";
            data[i].stringTwo  =  "Test Two";
            data[i].shortArray = new short [20];
            data[i].doubleArrayOne = new double[20];
            data[i].doubleArrayTwo = new Double[20];
            data[i].intArray  = new int [20];
            data[i].longArrayOne = new long[20];
            data[i].longArrayTwo = new Long[20];
            data[i].stringArrayOne = new String[20];
            // These assignments replace the arrays created just above, so every instance ends up
            // sharing the static arrays filled once in BenchmarkSample.
            data[i].shortArray = initShortArray;
            data[i].doubleArrayOne = initDoubleArray;
            data[i].doubleArrayTwo = initDoubleWArray;
            data[i].intArray   = initIntArray;
            data[i].longArrayOne = initLongArray;
            data[i].longArrayTwo = initLongWArray;
            data[i].stringArrayOne = initStringArray;
        }
        return data;
    }
}
