package com.calvavo.play.model;

/**
 * Read-only fields set from a response. Any may be null, and the air date is kept as the raw
 * string.
 */
public class TvDetail {

    @b.e.d.a.c_2("poster_path")
    private String posterPath;

    @b.e.d.a.c_2("first_air_date")
    private String firstAirDate;

    @b.e.d.a.c_2("overview")
    private String overview;

    @b.e.d.a.c_2("name")
    private String name;

    @b.e.d.a.c_2("backdrop_path")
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
