/*
 * Empty root of the interface hierarchy; IFace extends it.
 */
package xep.samples;

public interface RootInterface
{
}
