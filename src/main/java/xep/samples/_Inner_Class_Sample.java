/*
 * Declares a static nested class with one string field, marked for XEP embedding.
 */
package xep.samples;

import com.intersys.xep.annotations.Embedded;

public class _Inner_Class_Sample {

    @Embedded
    public static class InnerClass {
        public String innerField;
    }
}
