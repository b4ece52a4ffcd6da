/*
 * Holds one name string. generateSampleData fills an array with distinct instances all named
 * "single string test" through the package-private constructor; the no-argument constructor leaves
 * name null.
 */
package xep.samples;

/**
 * Class containing single string field
 *
 */
public class SingleStringSample
{
    public String name;

    public SingleStringSample() {
    }

    SingleStringSample(String str) {
        name = str;
    }

    public static SingleStringSample[] generateSampleData(int objectCount) {
        SingleStringSample[] data = new SingleStringSample[objectCount];
        for (int i = 0; i < objectCount; i++) {
            data[i] = new SingleStringSample("single string test");
        }

        return data;
    }

}
