package xep.samples;

/**
 * Primitives and wrappers class
 * This class derives from primitives class and extends it
 *
 * @see Primitives
 */
public class PrimitivesAndWrappers extends Primitives
{
    /**
     * Sample sets each wrapper from the primitive of the same type, so the pair holds equal
     * values.
     */
    public Byte   classByte;
    public Character   classChar;
    public Boolean classBoolean;
    public Short  classShort;
    public Integer  classInt;
    public Long classLong;
    public Double classDouble;
    public Float  classFloat;
    public java.sql.Timestamp sqlTimestamp;
    public java.sql.Time sqlTime;
    public java.sql.Date sqlDate;
    public java.util.Date utilDate;
}
