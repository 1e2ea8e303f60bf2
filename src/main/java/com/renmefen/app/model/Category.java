/*
 * Sugar ORM entity and Serializable value for a sub-category. Its renmefenId, stored in the
 * IDMAPPAMI column, is both the identity used by equals and the tag returned by getTag. A
 * favourite loaded from the database therefore matches the same sub-category parsed from the list.
 * The other fields are set once by the constructor and then only read.
 */
package com.renmefen.app.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.io.Serializable;

/**
 * A sub-category (a tag) as listed by getsubcategorybycategory. Favourite sub-categories are stored
 * rows; the sub-category's own id is the IDMAPPAMI column. Sugar's getId() is the row id, not that.
 */
public class Category extends SugarRecord implements Serializable {

    @Column(name = "IDMAPPAMI")
    private String renmefenId;
    private String parentId;
    private String category;
    private String name;
    private String iconUrl;

    /**
     * Used by Sugar when it loads rows; Sugar then fills the fields from the stored columns.
     */
    public Category() {}

    /**
     * category is the name of the parent category, name the (localized) sub-category name.
     */
    public Category(String renmefenId, String parentId, String category, String name, String iconUrl) {
        this.renmefenId = renmefenId;
        this.parentId = parentId;
        this.category = category;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getRenmefenId() {
        return renmefenId;
    }

    /**
     * The tag the businesses are filed under is the sub-category's own id, a number.
     */
    public String getTag() {
        return renmefenId;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Same sub-category when the ids match, so a stored favourite equals the listed item. Like
     * Business, hashCode stays the identity one: Sugar keys its entity map by the object before
     * the fields are read.
     */
    @Override
    public boolean equals(Object o) {
        // Only renmefenId is compared. For example, Category("71", "7", c, "Spiagge", u) equals
        // Category("71", "7", c, "Beaches", u2), and a subclass instance with id 71 matches too.
        return o != null && o instanceof Category && this.renmefenId.equals(((Category) o).getRenmefenId());
    }
}
