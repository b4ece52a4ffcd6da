/*
 * Stand-in for the server routine XEPFunctionsTest of the namespace, which the project doesn't
 * hold: only the entry points that xep.test.Functions calls. Each takes the namespace's store
 * first (see com.intersys.xep.EventPersister).
 */
import com.intersys.globals.internal.Store;

import java.sql.SQLException;

public class XEPFunctionsTest
{
    public static String Function1(Store namespace)
    {
        return "Namespace " + namespace.namespace;
    }

    public static int Function2(Store namespace, int a, int b)
    {
        return a + b;
    }

    /**
     * Leaves a * b * c in the namespace, for Function3.
     */
    public static void Procedure(Store namespace, int a, int b, int c) throws SQLException
    {
        namespace.set("XEPFunctionsTest", "Procedure", a * b * c);
    }

    public static Object Function3(Store namespace) throws SQLException
    {
        return namespace.get("XEPFunctionsTest", "Procedure");
    }

    public static Object[] List(Store namespace, String s)
    {
        return new Object[] {s, s.toLowerCase(), new StringBuilder(s).reverse().toString()};
    }
}
