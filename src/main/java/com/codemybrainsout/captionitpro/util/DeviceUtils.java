/*
 * Declares an empty utility class with no members.
 */
package com.codemybrainsout.captionitpro.util;

public class DeviceUtils {
}
