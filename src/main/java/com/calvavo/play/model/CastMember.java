package com.calvavo.play.model;

/**
 * Plain holder; all fields start null until set.
 */
public class CastMember {

    private String name;
    private String imageUrl;
    private String role;


    public void setName(String name) { this.name = name; }
    public void setRole(String role) { this.role = role; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
