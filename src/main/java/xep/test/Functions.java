/*
 * Connects a persister and exercises server-side calls: routine functions and a procedure, then
 * class methods returning a value, bytes or a list, then round-trips a large byte array through a
 * binary stream and a string through a character stream, printing results and any mismatch.
 * Everything runs in main in sequence against the shared static persister, which is closed at the
 * end.
 */
package xep.test;

import com.intersys.globals.ValueList;
import com.intersys.xep.EventPersister;
import com.intersys.xep.PersisterFactory;
import com.intersys.xep.internal.VList;

/**
 * 
 * 1) namespace [optional, defaults to USER]
 * 2) host [optional, for TCP/IP connection]
 * 3) port [optional, for TCP/IP connection]
 *
 */
public class Functions
{

    /**
     * Settings overwritten by readArgs; host stays null unless a second argument is given.
     */
    private static String namespace = "USER";
    private static String host;
    private static int port;
    private static String username = "_SYSTEM";
    private static String password = "SYS";
    private static EventPersister persister;
    /**
     * Server-side routine and class targeted by the function and class-method calls below.
     */
    private static String routineName = "XEPFunctionsTest";
    private static String className = "XEPClassMethodsTest";

    public static void main(String[] args)
    {
        readArgs(args);

        persister = PersisterFactory.createPersister();

        if(host == null)
        {
            persister.connect(namespace, username, password);
        }
        else
        {
            persister.connect(host, port, namespace, username, password);
        }

        System.out.print("Function1^%apiXEP():  ");        
        System.out.println(persister.callFunction("Function1", routineName));
        
        System.out.print("Function2^%apiXEP(2,5):  ");        
        System.out.println(persister.callFunction("Function2", routineName, new Object[] {2, 5}));
        
        System.out.println("Procedure^%apiXEP(2,3,4):  ");
        persister.callProcedure("Procedure", routineName, new Object[] {2, 3, 4});
        
        System.out.print("Function3^%apiXEP():  ");
        System.out.println(persister.callFunction("Function3", routineName));
        
        System.out.println("GetByteArrayLength: ");
        byte[] byteArray = new byte[3641144];
        for(int i = 0; i < byteArray.length; i++)
        {
        	// Each byte is i cast down, so values wrap every 256, e.g. i = 300 stores 44.
        	byteArray[i] = (byte)i;
        }
        
        System.out.print("GetByteArray^%apiXEP():  ");
        
        System.out.print("List^%apiXEP(\"ABC\"):  ");
        // host == null tells printList whether the connection is local, which decides how it casts
        // the returned list.
        printList(host == null, persister.callListFunction("List", routineName, new Object[] {"ABC"}));
        
        System.out.println("Do ##class(User.XEPClassMethodsTest).Void(2,5)");
        persister.callVoidClassMethod(className, "Void", new Object[] {2, 5});
        
        System.out.print("Do ##class(User.XEPClassMethodsTest).Method1():  ");
        System.out.println(persister.callClassMethod(className, "Method1"));
        
        System.out.print("Do ##class(User.XEPClassMethodsTest).ByteArray():  ");
        System.out.println(new String(persister.callBytesClassMethod(className, "ByteArray")));   
        
        System.out.print("Do ##class(User.XEPClassMethodsTest).List():  ");
        printList(host == null, persister.callListClassMethod(className, "List", new Object[] {"ABC"}));
        
        // The returned id is needed to read the same stream back with getBinaryStream.
        long streamId = persister.setBinaryStream("XEPBinaryStream", byteArray);
        System.out.println("setBinaryStream returned: " + streamId);
        System.out.println("Calling getBinaryStream");
        byte[] newByteArray = persister.getBinaryStream("XEPBinaryStream", streamId);
        
        // Lengths are compared first so the element loop never indexes past the shorter array.
        if(byteArray.length != newByteArray.length)
        {
        	System.out.println("Byte array data does not match");
        }
        else
        {
        	// Each differing byte prints its own mismatch line, so heavy corruption prints many.
        	for(int i = 0; i < byteArray.length; i++)
        	{
        		if(byteArray[i] != newByteArray[i])
        		{
        			System.out.println("Byte array data does not match");
        		}
        	}
        }
        
        streamId = persister.setCharacterStream("XEPCharacterStream", "Character stream test");
        System.out.println("setCharacterStream returned: " + streamId);
        System.out.println("Calling getCharacterStream");
        String charResult = persister.getCharacterStream("XEPCharacterStream", streamId);
        // Compares against the exact text that was written to the character stream.
        if(!charResult.equals("Character stream test"))
        {
        	System.out.println("Character stream data does not match: " + charResult);
        }

        persister.close();
    }

    /**
     * Positions differ from Core.readArgs: there is no object count, so host is the second
     * argument and port the third; a non-numeric port throws NumberFormatException.
     */
    private static void readArgs(String[] args)
    {
        if(args == null)
        {
            return;
        }

        if((args.length == 1) && (args[0].equalsIgnoreCase("-help")))
        {

            System.out
                    .println("Parameters: \r\n  (1) namespace\r\n [optional, defaults to USER] \r\n 2) host [optional, for TCP/IP connection]\r\n 3) port [optional, for TCP/IP connection]\r\n");
            return;
        }

        if(args.length > 0)
        {
            namespace = args[0];
        }

        if(args.length > 1)
        {
            host = args[1];
        }

        if(args.length > 2)
        {
            port = Integer.parseInt(args[2]);
        }
    }

    /**
     * Reads exactly three strings, casting to ValueList for a local connection and to VList
     * otherwise.
     */
    private static void printList(boolean inMemory, Object list)
    {
        if(inMemory)
        {
            for(int i = 0; i < 3; i++)
            {
                System.out.print(((ValueList)list).getNextString() + " ");
            }
        }
        else
        {
            for(int i = 0; i < 3; i++)
            {
                System.out.print(((VList)list).getString() + " ");
            }
        }
        System.out.println();
    }
}
