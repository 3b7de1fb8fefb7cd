/*
 * Builds Font models from files in the assets fonts/ folder. Each getter walks its file-name array
 * in order and strips the extension to form a display name. It then loads a Typeface from the
 * asset path and sets the locked flag, false for the free list and true for the paid list. The
 * Context is used only to reach its AssetManager, and each call runs createFromAsset for every
 * entry again.
 */
package com.codemybrainsout.captionitpro.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.codemybrainsout.captionitpro.model.Font;

import java.util.ArrayList;
import java.util.List;

public class FontHelper {
    /**
     * Each name must match an asset file exactly, including case and extension, because it is
     * concatenated into the asset path.
     */
    public static String[] freeFonts = new String[] {
            "Aldo.otf",
            "AlexBrush.ttf",
            "Amatic.ttf",
            "Bigfish.ttf",
            "BPdots.otf",
            "Caveat.ttf",
            "Eraser.ttf",
            "Exo.otf",
            "Gloria.ttf",
            "LemonCookie.ttf",
            "Moinho.otf",
            "OleoScript.ttf",
            "PoiretOne.ttf",
            "Raleway.ttf",
            "Roboto.ttf",
            "Satisfy.ttf",
            "SedgwickAve.ttf",
            "Spirax.ttf",
            "Vibur.ttf",
            "Westmeath.otf"
    };

    public static String[] paidFonts = new String[]{
            "Amadeus.ttf",
            "Arcanista.ttf",
            "Arizonia.ttf",
            "Besom.otf",
            "BlackJack.ttf",
            "Blackout.ttf",
            "Cartoonist.ttf",
            "CaviarDreams.ttf",
            "Celestina.otf",
            "CevicheOne.otf",
            "Collegiate.ttf",
            "Cornerstone.ttf",
            "Curely.ttf",
            "Daniel.ttf",
            "DeliusSwashCaps.ttf",
            "Existence.otf",
            "Flavors.ttf",
            "Geotica.otf",
            "GoodDog.otf",
            "GrandHotel.otf",
            "GreatVibes.otf",
            "HeavyData.ttf",
            "HennyPenny.otf",
            "Journal.ttf",
            "Kagome.ttf",
            "KaushanScript.otf",
            "Kavoon.otf",
            "LearningCurve.otf",
            "Lena.ttf",
            "Lobster.otf",
            "Luna.ttf",
            "MadSquire.ttf",
            "MajorShift.ttf",
            "Marley.otf",
            "Matchbook.otf",
            "Mona.otf",
            "MyUnderwood.ttf",
            "Oko.ttf",
            "OneDay.ttf",
            "Ostrich.ttf",
            "Quicksand.otf",
            "Rowdy.otf",
            "Sail.otf",
            "SeasideResort.ttf",
            "Soucisan.ttf",
            "Sybil.otf",
            "Techniqu.ttf",
            "TwentyDB.otf"
    };

    public static List<Font> getFreeFonts(Context context) {
        List<Font> fonts = new ArrayList<>();

        for (int i = 0; i < freeFonts.length; i++) {
            Font font = new Font();

            String fontName = freeFonts[i];
            // replace removes every occurrence, not only a trailing suffix, so Caveat.ttf becomes
            // Caveat; a name with neither extension keeps its full file name.
            if (fontName.contains(".ttf")) {
                fontName = fontName.replace(".ttf", "");
                font.setName(fontName);
            } else if(fontName.contains(".otf")) {
                fontName = fontName.replace(".otf", "");
                font.setName(fontName);
            } else {
                font.setName(freeFonts[i]);
            }

            // The path uses the unmodified file name, as in fonts/Aldo.otf, and createFromAsset
            // throws a RuntimeException for a missing asset, which ends the whole list.
            font.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + freeFonts[i]));
            font.setLocked(false);

            fonts.add(font);
        }

        return fonts;
    }

    public static List<Font> getPaidFonts(Context context) {
        List<Font> fonts = new ArrayList<>();

        for (int i = 0; i < paidFonts.length; i++) {
            Font font = new Font();

            String fontName = paidFonts[i];
            // Same naming rule as getFreeFonts: Lobster.otf fails the .ttf check and becomes
            // Lobster in the second branch.
            if (fontName.contains(".ttf")) {
                fontName = fontName.replace(".ttf", "");
                font.setName(fontName);
            } else if(fontName.contains(".otf")) {
                fontName = fontName.replace(".otf", "");
                font.setName(fontName);
            } else {
                font.setName(paidFonts[i]);
            }

            font.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + paidFonts[i]));
            // Apart from the source array, this is the only difference from getFreeFonts: every
            // paid font is marked locked.
            font.setLocked(true);
            fonts.add(font);
        }

        return fonts;
    }
}
