/*
 * Immutable value for one home-grid tile: an id string, the label text, a drawable resource id and
 * a colour int, each read back through a getter.
 */
package com.renmefen.app.model;

/**
 * One tile of the home grid.
 */
public class HomeMenuItem {

    private String idClass;
    private String label;
    private int iconResId;
    private int color;

    public HomeMenuItem(String idClass, String label, int iconResId, int color) {
        this.idClass = idClass;
        this.label = label;
        this.iconResId = iconResId;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColor() {
        return color;
    }
}
