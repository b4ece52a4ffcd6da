/*
 * Builds populated Sample objects and checks objects read back through XEP against them.
 * generateSampleData fills each inherited field group, mixing index-derived values with seeded
 * random draws. It also wires shared instances so that one object is reachable from several
 * fields. checkObject compares a read-back object with its local counterpart and with the fixed
 * constants set here, throwing XEPException at the first group that differs.
 */
package xep.samples;

import com.intersys.xep.XEPException;
import com.intersys.xep.annotations.Index;
import com.intersys.xep.annotations.IndexType;
import com.intersys.xep.annotations.Indices;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Main sample class
 * implements collections of instances of lots of object types
 *
 */
@Indices({
// typeString is the constant "XEPTest" for every generated object, so only typeInt tells entries
// of indexOne apart.
@Index(name="indexOne", fields={"typeInt","typeString"},  type= IndexType.simple),
@Index(name="indexTwo", fields={"typeShort","classByte", "typeInt"},  type= IndexType.simple)
})
public class Sample extends SampleCore
{
    /**
     * generates data to populate collections
     *
     * @return  SampleObjects
     */
    public static Sample[] generateSampleData(int count) {
        // A fresh generator with a fixed seed is made on each call, so equal counts yield equal
        // values. Per element, the draws come in a fixed order (short, long, float, double, then
        // four date offsets), and reordering them shifts every later value.
        Random rnd = new Random(6284413247623391759l);
        Sample[] data = new Sample[count];
        for (int i = 0; i < count; i++) {
            data[i] = new Sample();
            // The cast keeps only the low eight bits, so values wrap past 127: i = 200 gives
            // typeByte -56, while typeChar stays 200.
            data[i].typeByte = (byte)i;
            data[i].classByte = new Byte(data[i].typeByte);
            data[i].typeChar = (char)i;
            data[i].classChar = new Character(data[i].typeChar);
            data[i].typeBoolean = (i % 2) == 0;
            data[i].classBoolean = data[i].typeBoolean;
            data[i].typeShort = (short)rnd.nextInt();
            data[i].classShort = new Short(data[i].typeShort);
            data[i].typeInt = i;
            data[i].classInt = new Integer(data[i].typeInt);
            data[i].typeLong = rnd.nextLong();
            data[i].classLong = new Long(data[i].typeLong);
            data[i].typeFloat = rnd.nextFloat();
            data[i].classFloat = new Float(data[i].typeFloat);
            data[i].typeDouble = rnd.nextDouble();
            data[i].classDouble = new Double(data[i].typeDouble);
            data[i].typeString = "XEPTest";
            // 1000L makes the product long, because 999999999 * 1000 would overflow int. Each
            // value is a whole-second instant from the epoch up to just under 10^12 milliseconds
            // after it.
            data[i].sqlDate = new Date(1000L * rnd.nextInt(1000000000));
            data[i].sqlTime = new Time(1000L * rnd.nextInt(1000000000));
            data[i].sqlTimestamp = new Timestamp(1000L * rnd.nextInt(1000000000));
            data[i].utilDate = new java.util.Date(1000L * rnd.nextInt(1000000000));
            // The double constructor keeps the exact binary value of 123456.789 with its long
            // scale. checkObject uses BigDecimal.equals, which requires the same scale as well as
            // the same value.
            data[i].bigDecimal = new BigDecimal(123456.789);

            // These texts embed typeInt, so checkObject can rebuild the expected string from the
            // read-back object alone, e.g. "byteArrayTest 7" for i = 7.
            data[i].arrayByte = ("byteArrayTest " + data[i].typeInt).getBytes();
            data[i].arrayChar = ("charArrayTest " + data[i].typeInt).toCharArray();
            data[i].arrayBoolean = new boolean[10];
            for (int j = 0; j < 10; j++) {
                data[i].arrayBoolean[j] = (j % 2) == 0;
            }
            data[i].arrayShort = new short[10];
            for (int j = 0; j < 10; j++) {
                // The sum is computed in int and cast back, so it wraps: typeShort 32767 with j =
                // 1 gives -32768.
                data[i].arrayShort[j] = (short) (data[i].typeShort + j);
            }
            data[i].arrayInt = new int[10];
            for (int j = 0; j < 10; j++) {
                data[i].arrayInt[j] = (data[i].typeInt + j);
            }
            data[i].arrayLong = new long[10];
            for (int j = 0; j < 10; j++) {
                // Derived from typeInt, not typeLong: element j is i + j computed as int and
                // widened to long.
                data[i].arrayLong[j] = (data[i].typeInt + j);
            }
            data[i].arrayDouble = new double[10];
            for (int j = 0; j < 10; j++) {
                data[i].arrayDouble[j] = (data[i].typeDouble + j);
            }
            data[i].arrayFloat = new float[10];
            for (int j = 0; j < 10; j++) {
                data[i].arrayFloat[j] = (data[i].typeFloat + j);
            }
            data[i].arrayString = new String[10];
            for (int j = 0; j < 10; j++) {
                data[i].arrayString[j] = (data[i].typeString + " " + j);
            }

            NestedThree n3 = new NestedThree("nested three");
            NestedTwo n2 = new NestedTwo(n3);
            // NestedOne wraps NestedTwo, which wraps NestedThree("nested three"); checkObject
            // compares that innermost string.
            data[i].nestedField = new NestedOne(data[i].typeInt, data[i].typeFloat, new String[] {"nestedOne"}, n2);

            data[i].nestedArrayField = new NestedOne[10];
            for (int j = 0; j < 10; j++) {
                // All ten slots refer to the one nestedField instance rather than to ten copies.
                data[i].nestedArrayField[j] = data[i].nestedField;
            }
            data[i]._field_with_underscores = "underscore";
            data[i].innerClass = new _Inner_Class_Sample.InnerClass();
            data[i].innerClass.innerField = "innerField";
            data[i].month = SampleCore.Month.APRIL;
            data[i].day = DaysEnum.FRIDAY;

            data[i].months = new SampleCore.Month[2];
            data[i].months[0] = SampleCore.Month.JANUARY;
            data[i].months[1] = SampleCore.Month.AUGUST;

            // name and value both derive from typeInt, so checkObject can verify them against the
            // read-back object's own typeInt.
            data[i].serialized = new Serialized();
            data[i].serialized.name = "serialized field " + data[i].typeInt;
            data[i].serialized.value = data[i].typeInt;

            // Each cell holds 2 raised to one plus its indices read as a four-bit binary number:
            // [1][0][1][0] is 1010 = 10, giving 2^11 = 2048, one of the two cells checkObject
            // reads.
            data[i].quadIntArray = new int[2][2][2][2];
            data[i].quadIntArray[0][0][0][0] = 2;
            data[i].quadIntArray[0][0][0][1] = 4;
            data[i].quadIntArray[0][0][1][0] = 8;
            data[i].quadIntArray[0][0][1][1] = 16;

            data[i].quadIntArray[0][1][0][0] = 32;
            data[i].quadIntArray[0][1][0][1] = 64;
            data[i].quadIntArray[0][1][1][0] = 128;
            data[i].quadIntArray[0][1][1][1] = 256;

            data[i].quadIntArray[1][0][0][0] = 512;
            data[i].quadIntArray[1][0][0][1] = 1024;
            data[i].quadIntArray[1][0][1][0] = 2048;
            data[i].quadIntArray[1][0][1][1] = 4096;

            data[i].quadIntArray[1][1][0][0] = 8192;
            data[i].quadIntArray[1][1][0][1] = 16384;
            data[i].quadIntArray[1][1][1][0] = 32768;
            data[i].quadIntArray[1][1][1][1] = 65536;

            data[i].doubleStringArray = new String[2][2];
            data[i].doubleStringArray[0][0] = "string 0 0";
            data[i].doubleStringArray[0][1] = "string 0 1";
            data[i].doubleStringArray[1][0] = "string 1 0";
            data[i].doubleStringArray[1][1] = "string 1 1";

            // Only three cells are set and the other three stay null; the int literals are boxed
            // to Short on assignment.
            data[i].shortTwoDimArray = new Short[2][3];
            data[i].shortTwoDimArray[0][1] = 15;
            data[i].shortTwoDimArray[0][2] = 16;

            data[i].shortTwoDimArray[1][2] = 17;

            data[i].longMatrix = new long[2][2][2];
            data[i].longMatrix[0][0][0] = 11;
            data[i].longMatrix[0][1][0] = 22;
            data[i].longMatrix[1][0][0] = 33;

            data[i].floatMatrix = new Float[2][2][2][2];
            data[i].floatMatrix[0][0][0][1] = 1.0f;
            data[i].floatMatrix[0][0][1][0] = 2.1f;
            data[i].floatMatrix[0][1][0][0] = 3.2f;
            data[i].floatMatrix[1][0][0][0] = 4.3f;

            data[i].timeVector = new Vector<Time>();
            data[i].timeVector.add(data[i].sqlTime);
            data[i].timeVector.add(data[i].sqlTime);

            // listString is shared: it is the only element of listListString, the value under
            // "List STRING 1" in hashTable, and arrayOfStringLists[0][0].
            List<String> listString = new ArrayList<String>();
            listString.add("List String 1");
            listString.add("List String 2");

            data[i].listListString = new ArrayList<List<String>>();
            data[i].listListString.add(listString);

            data[i].listOfIntArrays = new ArrayList<Integer []>();
            Integer[] aInt = new Integer[3];
            aInt[0] = 17;
            aInt[1] = 21;
            aInt[2] = 25;
            data[i].listOfIntArrays.add(aInt);

            // Three nesting levels with one element each, ending in the same utilDate instance.
            data[i].dateList = new ArrayList<List<List<java.util.Date>>>();
            List<java.util.Date> dateSublist1 = new ArrayList<java.util.Date>();
            dateSublist1.add(data[i].utilDate);

            List<List<java.util.Date>> dateSublist2 = new ArrayList<List<java.util.Date>>();
            dateSublist2.add(dateSublist1);

            data[i].dateList.add(dateSublist2);

            data[i].shortSet = new HashSet<Short>();
            data[i].shortSet.add((short)501);
            data[i].shortSet.add((short)602);
            data[i].shortSet.add((short)703);
            data[i].shortSet.add((short)804);

            // sString is shared by singleStringMap under key 77, by the inner map of mapOfMaps and
            // as the key of objectKeyMap. singleStringMap itself is reused as arrayOfMaps[0].
            data[i].singleStringMap = new HashMap<Integer, SingleStringSample>();
            SingleStringSample sString = new SingleStringSample();
            sString.name =  "Single String";
            data[i].singleStringMap.put(77, sString);

            data[i].hashTable = new Hashtable<String, List<String>>();
            data[i].hashTable.put("List STRING 1", listString);

            // Java cannot create arrays of a generic type, so raw ArrayList and HashMap arrays are
            // created and assigned through an unchecked conversion. Only [0][0] and [0] are
            // filled; the other slots stay null.
            data[i].arrayOfStringLists = new ArrayList[2][2];
            data[i].arrayOfStringLists[0][0] = listString;

            data[i].arrayOfMaps = new HashMap[2];
            data[i].arrayOfMaps[0] = data[i].singleStringMap;

            data[i].mapOfMaps = new HashMap<>();
            HashMap<String, SingleStringSample>  innerMap = new HashMap<String, SingleStringSample>();
            innerMap.put("Inside Map of Maps", sString);
            data[i].mapOfMaps.put("Outside Map of Maps", innerMap);

            // SingleStringSample declares no equals or hashCode, so this map finds its entry only
            // through the same sString instance.
            data[i].objectKeyMap = new HashMap<SingleStringSample, String>();
            data[i].objectKeyMap.put(sString, "Object key map");

            // arrayOfInterfaces is left null; this field gets InterfaceTestImpl, the class
            // SamplesInterfaceResolver returns for InterfaceTest.
            data[i].interfaceTest = new InterfaceTestImpl("Test interfaces");
        }
        return data;
    }

    /**
     * Compares a locally created object with one read back through xep.
     *
     * @param sample  object created locally
     * @param xepObject object retrieved from database using xep class
     */
    public static void checkObject(Sample sample, Sample xepObject)
    {
        // Only typeInt, the nested string and bigDecimal are compared with sample. The other
        // checks use constants or values rebuilt from xepObject's own typeInt. A null read-back
        // field throws NullPointerException rather than XEPException.
        if (sample.typeInt != xepObject.typeInt) {
            throw new XEPException("Data does not match: typeInt");
        }
        if (!sample.nestedField.nestedTwo.nestedThree.fieldOne.equals(xepObject.nestedField.nestedTwo.nestedThree.fieldOne)) {
            throw new XEPException("Data does not match: nested");
        }
        if (!xepObject._field_with_underscores.equals("underscore")) {
            throw new XEPException("Data does not match: underscore");
        }
        if (!xepObject.innerClass.innerField.equals("innerField")) {
            throw new XEPException("Data does not match: inner field");
        }
        // Both parts must hold: for typeInt 3, name must be "serialized field 3" and value must be
        // 3.
        if (!(xepObject.serialized.name.equals("serialized field " + xepObject.typeInt) &&
                xepObject.serialized.value == xepObject.typeInt)) {
            throw new XEPException("Data does not match: serialized");
        }
        if (!(xepObject.quadIntArray[0][0][0][0] == 2 && xepObject.quadIntArray[1][0][1][0] == 2048)) {
            throw new XEPException("Data does not match: quadIntArray");
        }
        if (!(xepObject.doubleStringArray[0][1].equals("string 0 1") && xepObject.doubleStringArray[1][0].equals("string 1 0"))) {
            throw new XEPException("Data does not match: doubleStringArray");
        }
        if (!new String(xepObject.arrayByte).equals("byteArrayTest " + xepObject.typeInt)) {
            throw new XEPException("Data does not match: arrayByte");
        }
        if (!new String(xepObject.arrayChar).equals("charArrayTest " + xepObject.typeInt)) {
            throw new XEPException("Data does not match: arrayChar");
        }
        if (!(xepObject.longMatrix[0][1][0] == 22)) {
            throw new XEPException("Data does not match: longMatrix");
        }
        if (!(xepObject.floatMatrix[0][1][0][0] == 3.2f)) {
            throw new XEPException("Data does not match: floatMatrix");
        }
        // The Short is unboxed for the comparison, so a null cell would throw
        // NullPointerException.
        if (!(xepObject.shortTwoDimArray[1][2] == 17)) {
            throw new XEPException("Data does not match: shortTwoDimArray");
        }

        if (!xepObject.listListString.get(0).get(0).equals("List String 1")) {
            throw new XEPException("Data does not match: listListString");
        }

        if (!(xepObject.listOfIntArrays.get(0)[1] == 21)) {
            throw new XEPException("Data does not match: listOfIntArrays");
        }

        if (!xepObject.singleStringMap.get(77).name.equals("Single String")) {
            throw new XEPException("Data does not match: singleStringMap");
        }

        // List.equals compares elements in order, so the two read-back lists need equal contents,
        // not the same instance, though locally both were listString.
        if (!xepObject.hashTable.get("List STRING 1").equals(xepObject.listListString.get(0))) {
            throw new XEPException("Data does not match: hashTable");
        }

        if (!xepObject.mapOfMaps.get("Outside Map of Maps").get("Inside Map of Maps").name.equals("Single String")) {
            throw new XEPException("Data does not match: mapOfMaps");
        }
        if (!(sample.bigDecimal.equals(xepObject.bigDecimal))) {
            throw new XEPException("Data does not match: bigDecimal");
        }
    }
}
