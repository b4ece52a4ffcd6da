/*
 * Marker interface adding nothing to RootInterface; IFaceImpl2 and IFaceImpl3 implement it.
 */
package xep.samples;

public interface IFace extends RootInterface
{
    
}
