/*
 * Plain serializable value object for a place, not a Sugar ORM record, carrying the business
 * fields plus a short description, a link and an int type. The no-argument constructor fills
 * placeholders, zero coordinates and a one-element list holding an empty string. The full
 * constructor copies its arguments and renders images into imageList. All fields are public, so
 * callers can change them without going through the getters.
 */
package com.renmefen.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Place implements Serializable{

    public String name;
    public String shortDescription;
    public String link;
    public int type;

    public String renmefenId;
    public String category;
    public String subcategory;
    public String address;
    public String phone;
    public String email;
    public String website;
    public String url;
    public String description;
    /**
     * imageList is not refreshed when this list or the field changes.
     */
    public ArrayList<String> images;
    public String imageList;
    public Double latitude;
    public Double longitude;
    public String accountType;

    public Place() {
            name = "nome";
            renmefenId = "idmappami";
            category = "cat";
            subcategory = "subcat";
            address = "indirizzo";
            phone = "telefono";
            email = "email";
            website = "www";
            url = "url";
            description = "descrizione";
            images = new ArrayList<String>(Arrays.asList(""));
            imageList ="image list";
            latitude = 0.0;
            longitude = 0.0;
            // "Base" here, while Business defaults to "Account Base".
            accountType = "Base";
            shortDescription = "descrizione_breve";
            link = "http://";
            type = 0;
    }

    /**
     * Argument order differs from field order: shortDescription, link and type come first.
     */
    public Place(String shortDescription, String link, int type, String renmefenId, String category, String subcategory, String name, String address, String phone,
                 String email, String website, String url, String description, ArrayList<String> images,
                 Double latitude, Double longitude, String accountType) {
        this.renmefenId = renmefenId;
        this.category = category;
        this.subcategory = subcategory;

        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.url = url;
        this.description = description;
        this.images = images;
        // images must not be null here, because toString is called without the null check that
        // Business makes.
        this.imageList = images.toString();
        this.latitude = latitude;
        this.longitude = longitude;
        this.accountType = accountType;
        this.shortDescription = shortDescription;
        this.link = link;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() { return shortDescription; }

    public String getLink() { return link; }

    public String getRenmefenId() {
        return renmefenId;
    }

    public String getCategory() {return category;}

    public String getSubcategory() {return subcategory;}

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

    public ArrayList<String> getImages() {
            // An empty list gives null and the default one-element list is returned as is; a null
            // images field, possible since it is public, throws NullPointerException.
            return images.size() != 0 ? images : null;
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

}
