package xep.samples;

/**
 * interface test
 *
 */

public interface InterfaceTest
{

}
