/*
 * Turns hex color strings into lists of Color models. Each getter walks one string array in order,
 * parses every entry into an ARGB int with android.graphics.Color.parseColor and wraps it in a new
 * Color. The arrays are public, non-final static state, so changing them changes what later calls
 * return.
 */
package com.codemybrainsout.captionitpro.helper;

import android.content.Context;

import com.codemybrainsout.captionitpro.model.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorHelper {
    public static String[] captionColorArray = new String[] {
            "#00FFFF",
            "#000000",
            "#FF0000",
            "#52D017",
            "#FFFF00",
            "#FEFCFF"
    };

    /**
     * Read by getBgColors; the order of entries here is the order of the returned list.
     */
    public static String[] bgColorArray = new String[] {
            "#000000",
            "#488AC7",
            "#FF0000",
            "#4CC417",
            "#FFFF00",
            "#FFFFFF"
    };

    /**
     * Read by getCaptionColors; parseColor accepts either letter case, so #f6402c parses the same
     * as #F6402C.
     */
    public static String[] colorArray = new String[] {
            "#000000",
            "#FFFFFF",
            "#00FFFF",
            "#FF0000",
            "#52D017",
            "#FFFF00",
            "#f6402c",
            "#3d4db7",
            "#46af4a",
            "#ff9800",
            "#ff5505",
            "#88c43f",
            "#0f93f5",
            "#eb1460",
            "#9c1ab1",
            "#00bbd5",
            "#ffec16",
            "#9d9d9d",
            "#6633b9",
            "#009687",
            "#ffc100",
            "#5e7c8b"
    };

    public static List<Color> getBgColors(Context context) {
        List<Color> colors = new ArrayList<>();

        for (int i = 0; i < bgColorArray.length; i++) {
            Color color = new Color();
            // Six-digit codes get full alpha, so #000000 becomes 0xFF000000; a malformed entry
            // makes parseColor throw IllegalArgumentException, which aborts the whole list.
            color.setColor(android.graphics.Color.parseColor(bgColorArray[i]));
            colors.add(color);
        }

        return colors;
    }

    public static List<Color> getCaptionColors(Context context) {
        List<Color> colors = new ArrayList<>();

        for (int i = 0; i < colorArray.length; i++) {
            Color color = new Color();
            color.setColor(android.graphics.Color.parseColor(colorArray[i]));
            colors.add(color);
        }

        return colors;
    }
}
