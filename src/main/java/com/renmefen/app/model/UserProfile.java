/*
 * Holds the signed-in user's name, email, picture url, id and token exactly as passed to the
 * constructor, with no checks. Only name, email and picture url have getters, and nothing can be
 * changed after construction.
 */
package com.renmefen.app.model;

/**
 * The signed-in user as the sign-in service returns it. Any field may be null.
 */
public class UserProfile {

    private String name;
    private String email;
    private String imageUrl;
    private String id;
    private String token;

    public UserProfile(String name, String email, String imageUrl, String id, String token) {
        this.name = name;
        this.email = email;
        this.imageUrl = imageUrl;
        this.id = id;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
