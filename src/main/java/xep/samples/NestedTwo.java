/*
 * Middle link of the nested chain, referring to a NestedThree.
 */
package xep.samples;

/**
 * Simple nested object
 *
 */
public class NestedTwo
{
    public NestedThree nestedThree;

    public NestedTwo() {
    }

    public NestedTwo(NestedThree n3) {
        this.nestedThree = n3;
    }
}
