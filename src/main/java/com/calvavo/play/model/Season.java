package com.calvavo.play.model;

import java.util.List;

/**
 * The cast list is stored as given, not copied. posterPath has no setter here.
 */
public class Season {

    private String name;
    private String overview;
    private String posterPath;
    private List<CastMember> cast;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCast(List<CastMember> cast) {
        this.cast = cast;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getPosterPath() {
        return posterPath;
    }
}
