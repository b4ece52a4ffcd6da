/*
 * Declares the full field set that Sample fills and checks, on top of the primitives, wrappers and
 * arrays inherited through Arrays. It adds enums, a BigDecimal, nested objects, multi-dimensional
 * arrays, nested collections and maps, and interface-typed fields whose implementation
 * SamplesInterfaceResolver names. Three fields carry the XEP Serialized annotation and one carries
 * Transient.
 */
package xep.samples;

import com.intersys.xep.annotations.Transient;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Main domain class, which covers in one place xep features: different object types, and nested objects, etc.
 *
 */
public class SampleCore extends Arrays
{

    public enum Month { JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE,
        JULY, AUGUST, SEPTEMBER,
        OCTOBER, NOVEMBER, DECEMBER }

    public DaysEnum day;

    public BigDecimal bigDecimal;
    /**
     * Sample.generateSampleData never sets this field.
     */
    @Transient
    public String transientField;

    /**
     * Static, so one value belongs to the class rather than to each object.
     */
    public static int staticField;

    /**
     * Hides Primitives.typeInt: through a Sample or SampleCore reference, typeInt means this
     * field, and the inherited one keeps its default 0 in the objects Sample builds.
     */
    public int typeInt;

    public String _field_with_underscores;

    public _Inner_Class_Sample.InnerClass innerClass;

    public NestedOne nestedField;

    public NestedOne[] nestedArrayField;

    public String typeString;

    public Month month;

    public Month[]  months;

    @com.intersys.xep.annotations.Serialized
    public xep.samples.Serialized serialized;

    @com.intersys.xep.annotations.Serialized
    public int[][][][] quadIntArray;

    @com.intersys.xep.annotations.Serialized
    public String[][] doubleStringArray;

    public long[][][] longMatrix;

    public Short[][] shortTwoDimArray;

    public Float[][][][] floatMatrix;

    // collections
    public Vector<Time> timeVector;

    public List<List<String>> listListString;

    public List<java.lang.Integer[]> listOfIntArrays;

    public List<List<List<Date>>> dateList;

    public Set<Short> shortSet;

    public HashMap <java.lang.Integer, SingleStringSample> singleStringMap;

    public Hashtable<String, List<String>> hashTable;

    public List<String> [][] arrayOfStringLists;

    public Map<Integer, SingleStringSample> [] arrayOfMaps;

    public Map<String, Map<String, SingleStringSample>> mapOfMaps;

    public Map<SingleStringSample, String> objectKeyMap;

    public InterfaceTest interfaceTest;

    public InterfaceTest[] arrayOfInterfaces;

}
