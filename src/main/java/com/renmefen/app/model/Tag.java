/*
 * Pairs a name with an icon resource id and keeps a static list that register appends to; the list
 * is shared by the whole process and accepts duplicates.
 */
package com.renmefen.app.model;

import java.util.ArrayList;

public class Tag {

    public static ArrayList<Tag> tags = new ArrayList<>();

    private String name;
    private int iconResId;

    public static void register(Tag tag) { tags.add(tag);}

    public Tag(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

}
