/*
 * Sugar ORM row for a sub-category icon: it stores the parent category id, the url the icon was
 * fetched from, and the image data as text, which getImageData returns unchanged.
 */
package com.renmefen.app.model;

import com.orm.SugarRecord;

import java.io.UnsupportedEncodingException;

/**
 * A downloaded sub-category icon, stored as Base64 PNG and found again by its url.
 */
public class CachedImage extends SugarRecord {

    private String categoryId;
    public String url;
    private String imageData;

    /**
     * No-argument constructor that Sugar uses when it builds objects from stored rows.
     */
    public CachedImage() {}

    public CachedImage(String categoryId, String url, String imageData) {
        this.categoryId = categoryId;
        this.url = url;
        this.imageData = imageData;
    }

    public String getImageData() throws UnsupportedEncodingException {
        return imageData;
    }
}
