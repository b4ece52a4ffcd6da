/*
 * Answers XEP's InterfaceResolver callback: InterfaceTestImpl for InterfaceTest fields, null for
 * any other interface.
 */
package xep.samples;

import com.intersys.xep.InterfaceResolver;

public class SamplesInterfaceResolver implements InterfaceResolver
{
    public Class<?> getImplementationClass(Class declaringClass,String fieldName,Class<?> interfaceClass)
    {
        if(interfaceClass==InterfaceTest.class){
            return InterfaceTestImpl.class;
        }
        else
            return null;
    }

}
