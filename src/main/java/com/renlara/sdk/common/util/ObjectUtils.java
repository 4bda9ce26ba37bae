/*
 * Argument checks of the common library.
 */
package com.renlara.sdk.common.util;

public class ObjectUtils {

    /**
     * Throws NullPointerException when the object is null.
     */
    public static void assertNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("object must not be null");
        }
    }
}
