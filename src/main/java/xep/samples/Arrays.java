package xep.samples;

/**
 * Arrays of primitive types as well as object wrappers
 * This class derives from Primitives and wrappers class
 *
 * @see PrimitivesAndWrappers
 */
public class Arrays extends PrimitivesAndWrappers
{
    /**
     * Sample fills every primitive array and arrayString; it never sets the wrapper arrays, so
     * they stay null there.
     */
    public byte []   arrayByte;
    public char []   arrayChar;
    public boolean [] arrayBoolean;
    public short [] arrayShort;
    public int  []    arrayInt;
    public long [] arrayLong;
    public double [] arrayDouble;
    public float [] arrayFloat;
    public String[] arrayString;
    public Byte[]    arrayByteWrapper;
    public Character[] arrayCharWrapper;
    public Boolean [] arrayBooleanWrapper;
    public Short []  arrayShortWrapper;
    public Integer[] arrayIntegerWrapper;
    public Long []  arrayLongWrapper;
    public Double [] arrayDoubleWrapper;
    public Float [] arrayFloatWrapper;
}
