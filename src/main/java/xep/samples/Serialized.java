package xep.samples;

import java.io.Serializable;

/**
 * This class, being serializable,
 * cannot be decomposed and is using java serialization
 *
 */
public class Serialized implements Serializable
{
    /**
     * Sample sets name to "serialized field " plus typeInt, and value to typeInt.
     */
    public String name;
    public int value;
}
