package com.renmefen.app.model;

import java.util.ArrayList;

public class Tag {

    /**
     * Shared by all callers and not synchronized. register appends without checking for
     * duplicates.
     */
    public static ArrayList<Tag> tags = new ArrayList<>();

    private String name;
    private int count;

    public static void register(Tag tag) { tags.add(tag);}

    public Tag(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

}
