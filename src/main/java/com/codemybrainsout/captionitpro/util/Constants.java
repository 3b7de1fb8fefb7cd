/*
 * Holds shared strings: a license key, a product id and two non-final folder paths, the temp one
 * nested inside the other.
 */
package com.codemybrainsout.captionitpro.util;

public class Constants {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    public static final String PRODUCT_ID = "captionit_pro";

    public static String TEMP_SAVE_PATH = "/CaptionIt/.temp";
    public static String SAVE_PATH = "/CaptionIt";


}
