/*
 * Builds a list of unselected Sticker models for drawables named emoji0 upward, each given as an
 * android.resource URI made of the package name and the numeric resource id.
 */
package com.codemybrainsout.captionitpro.helper;

import android.content.Context;
import android.net.Uri;

import com.codemybrainsout.captionitpro.model.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerHelper {
    /**
     * Sticker count; with 75 the loop asks for emoji0 through emoji74.
     */
    public static int EMOJI = 75;

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name, so a missing emojiN yields a URI
        // ending in /0.
        return context.getResources().getIdentifier(name,"drawable", context.getPackageName());
    }

    public static List<Sticker> getStickerList(Context context) {
        List<Sticker> list = new ArrayList<>();

        for (int i = 0 ; i < EMOJI ; i++) {
            Sticker sticker = new Sticker();
            sticker.setSelected(false);

            Uri pathUri = Uri.parse("android.resource://" + context.getPackageName() + "/"
                    + getDrawableId(context, "emoji" + i));
            sticker.setUri(pathUri);

            list.add(sticker);
        }

        return list;
    }
}
