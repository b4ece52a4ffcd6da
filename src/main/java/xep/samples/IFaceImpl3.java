/*
 * Extends IFaceImpl2 with a string. generateSampleData picks the class by index parity: i = 4
 * gives IFaceImpl3("Test4", 4, about 4.44), and i = 3 gives IFaceImpl2(3, about 3.33).
 */
package xep.samples;

public class IFaceImpl3 extends IFaceImpl2
{
    public String stringField;

    public IFaceImpl3() {
    }

    public IFaceImpl3(String s, int i, double f) {
        this.intField = i;
        this.doubleField = f;
        this.stringField = s;
    }

    public static Object[] generateSampleData(int count) {
        IFaceImpl2[] data = new IFaceImpl2[count];
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                data[i] = new IFaceImpl3("Test" + i, i, i * 1.11);
            } else {
                data[i] = new IFaceImpl2(i, i * 1.11);
            }
        }
        return data;
    }
}
