/*
 * Holds a single shared string constant whose value is type.
 */
package com.codemybrainsout.captionitpro.util;

public class Extra {
    public static final String TYPE = "type";
}
