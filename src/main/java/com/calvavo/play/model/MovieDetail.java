/*
 * Gson-bound model for one item from the remote API, used as movie details and as each entry of
 * PagedResults. Each field takes the JSON key named in its annotation. Any key absent from the
 * response leaves its field null. Both title and name keys are mapped, and only those present in
 * the response get filled.
 */
package com.calvavo.play.model;

public class MovieDetail {

    @com.google.gson.annotations.SerializedName("poster_path")
    private String posterPath;

    @com.google.gson.annotations.SerializedName("profile_path")
    private String profilePath;

    @com.google.gson.annotations.SerializedName("overview")
    private String overview;

    @com.google.gson.annotations.SerializedName("release_date")
    private String releaseDate;

    /**
     * Integer rather than int, so a missing id stays null instead of becoming 0.
     */
    @com.google.gson.annotations.SerializedName("id")
    private Integer id;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("backdrop_path")
    private String backdropPath;

    @com.google.gson.annotations.SerializedName("media_type")
    private String mediaType;

    public String getBackdropPath() {
        return backdropPath;
    }

    public Integer getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getTitle() {
        return title;
    }
}
