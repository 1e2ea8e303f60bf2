/*
 * Models a listed business as a Sugar ORM record. Its fields start as placeholder strings, zero
 * coordinates and a one-element image list holding an empty string, so the no-argument constructor
 * yields non-null text. The full constructor decodes HTML in category and subcategory and keeps
 * imageList as a string copy of images. Equality rests on renmefenId alone.
 */
package com.renmefen.app.model;

import android.text.Html;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Business extends SugarRecord implements Serializable {

    @Column(name = "IDMAPPAMI")
    public String renmefenId = "idmappami";
    public String url = "url";
    public String category = "cat";
    public String subcategory = "subcat";
    public String name ="nome";
    public String address = "indirizzo";
    public String phone = "telefono";
    public String email = "email";
    public String website = "www";
    public String description ="descrizione";
    public ArrayList<String> images = new ArrayList<String>(Arrays.asList(""));
    public String imageList ="image list";
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    public String accountType = "Account Base";


    public Business() {}

    public Business(String renmefenId, String category, String subcategory, String name, String address, String phone, String email, String website, String url, String description, ArrayList<String> images, Double latitude, Double longitude, String accountType) {
        this.renmefenId = renmefenId;
        // Html.fromHtml turns markup and entities into plain text; for example, "Bar &amp; Pub"
        // becomes "Bar & Pub".
        this.category = String.valueOf(Html.fromHtml(category));
        this.subcategory = String.valueOf(Html.fromHtml(subcategory));
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.url = url;
        this.description = description;
        this.images = images;
        // With a null list, imageList keeps its placeholder; otherwise it becomes the list's
        // toString, e.g. "[a.jpg, b.jpg]".
        if(this.images!=null) {
            this.imageList = images.toString();
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.accountType = accountType;
    }

    /**
     * Does not update imageList, so the two can disagree after this call.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getRenmefenId() {
        return renmefenId;
    }

    public String getCategory() {return category;}

    public String getSubcategory() {return subcategory;}

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null list gives null, an empty list gives "" and any other list gives its first entry; the
     * default list yields "".
     */
    public String getFirstImage() {
        String image = "";
        if(images != null) {
            if(images.size()!=0)
                image = images.get(0);
        } else {
            image = null;
        }
        return image;
    }

    public ArrayList<String> getImages() {
        // A null list and an empty list both come back as null; the default one-element list is
        // returned as is.
        return images != null && images.size() != 0 ? images : null;
    }

    public String getAccountType() {
        return accountType;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    @Override
    public boolean equals(Object o) {
        // A null renmefenId on this object throws NullPointerException.
        return o != null && o instanceof Business && this.renmefenId.equals(((Business)o).getRenmefenId());
    }
}
