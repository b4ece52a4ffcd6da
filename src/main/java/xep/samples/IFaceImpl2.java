/*
 * Implements IFace with an int and a double; the int is the ID, supplied rather than generated.
 */
package xep.samples;

import com.intersys.xep.annotations.Id;

public class IFaceImpl2 implements IFace
{
    @Id(generated = false)
    public int intField;
    public double doubleField;

    public IFaceImpl2() {
    }

    public IFaceImpl2(int i, double f) {
        this.intField = i;
        this.doubleField = f;
    }
}
