/*
 * Base of the sample hierarchy, with one field per Java primitive type, extended by
 * PrimitivesAndWrappers.
 */
package xep.samples;

/**
 * Fields of primitive types
 *
 * @see PrimitivesAndWrappers
 */
public class Primitives
{
    public byte   typeByte;
    public char   typeChar;
    public boolean typeBoolean;
    public short  typeShort;
    public int    typeInt;
    public long   typeLong;
    public double typeDouble;
    public float  typeFloat;
}
