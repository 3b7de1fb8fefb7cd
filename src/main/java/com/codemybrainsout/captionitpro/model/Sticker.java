/*
 * Holds a sticker's Uri and a selected flag, which this model only stores; they are null and false
 * until set.
 */
package com.codemybrainsout.captionitpro.model;

import android.net.Uri;

/**
 * A sticker image, found by its Uri.
 */
public class Sticker {
    private Uri uri;
    private boolean selected;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
