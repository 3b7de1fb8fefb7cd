package com.codemybrainsout.captionitpro.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ImageUtils {
    public static float dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT, 160 dpi, is one px per dp, so 10 dp at 480 dpi gives 30 px.
        return dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
