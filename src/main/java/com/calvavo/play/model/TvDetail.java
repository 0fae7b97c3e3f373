/*
 * Gson-bound details of a TV item. Each field takes the JSON key named in its annotation, and any
 * key missing from the response leaves its field null. Unlike MovieDetail, it has no id field.
 */
package com.calvavo.play.model;

public class TvDetail {

    @com.google.gson.annotations.SerializedName("poster_path")
    private String posterPath;

    @com.google.gson.annotations.SerializedName("first_air_date")
    private String firstAirDate;

    @com.google.gson.annotations.SerializedName("overview")
    private String overview;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("backdrop_path")
    private String backdropPath;

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public String getName() {
        return name;
    }
}
