/*
 * Stand-in for the server class User.XEPClassMethodsTest of the namespace, which the project
 * doesn't hold: only the class methods that xep.test.Functions calls. Each takes the namespace's
 * store first (see com.intersys.xep.EventPersister).
 */
package User;

import com.intersys.globals.internal.Store;

import java.sql.SQLException;

public class XEPClassMethodsTest
{
    /**
     * Leaves a * b in the namespace, for Method1.
     */
    public static void Void(Store namespace, int a, int b) throws SQLException
    {
        namespace.set("XEPClassMethodsTest", "Void", a * b);
    }

    public static Object Method1(Store namespace) throws SQLException
    {
        return namespace.get("XEPClassMethodsTest", "Void");
    }

    public static byte[] ByteArray(Store namespace)
    {
        return ("Namespace " + namespace.namespace).getBytes();
    }

    public static Object[] List(Store namespace, String s)
    {
        return new Object[] {s + 1, s + 2, s + 3};
    }
}
