/*
 * Innermost link of the nested chain, holding one string.
 */
package xep.samples;

/**
 * Simple nested object
 *
 */
public class NestedThree
{
    public String fieldOne;

    public NestedThree() {
    }

    public NestedThree(String x) {
        fieldOne = x;
    }
}
