package com.codemybrainsout.captionitpro.model;

import android.graphics.Typeface;

/**
 * A caption font: the name shown in the list, its typeface, and whether it is a Pro font.
 */
public class Font {
    private String name;
    private Typeface typeface;
    private boolean locked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
