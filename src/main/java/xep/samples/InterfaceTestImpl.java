/*
 * Concrete InterfaceTest holding one string; SamplesInterfaceResolver maps InterfaceTest fields to
 * it.
 */
package xep.samples;

/**
 * implementation class for interface test
 *
 *
 */
public class InterfaceTestImpl implements InterfaceTest
{
    public String fieldOne;

    public InterfaceTestImpl() {
    }

    public InterfaceTestImpl(String s) {
        this.fieldOne = s;
    }

}
