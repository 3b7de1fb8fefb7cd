package com.codemybrainsout.captionitpro.model;

/**
 * One swatch of a palette: an ARGB colour int.
 */
public class Color {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
