/*
 * Top of a three-level nested object chain, holding an int, a float, a string array and a
 * NestedTwo.
 */
package xep.samples;

/**
 * Simple nested object
 *
 */
public class NestedOne
{
    public int fieldOne;
    public float fieldTwo;
    public String[] fieldThree;
    public NestedTwo nestedTwo;

    public NestedOne() {
    }

    public NestedOne(int i, float f, String[] s, NestedTwo n2) {
        this.fieldOne = i;
        this.fieldTwo = f;
        this.fieldThree = s;
        this.nestedTwo = n2;
    }
}
