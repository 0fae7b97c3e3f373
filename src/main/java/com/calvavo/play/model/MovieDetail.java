package com.calvavo.play.model;

/**
 * Fields have no setters and are set only from a parsed response. Any missing key leaves a field
 * null, including the boxed id.
 */
public class MovieDetail {

    @b.e.d.a.c_2("poster_path")
    private String posterPath;

    @b.e.d.a.c_2("profile_path")
    private String profilePath;

    @b.e.d.a.c_2("overview")
    private String overview;

    @b.e.d.a.c_2("release_date")
    private String releaseDate;

    @b.e.d.a.c_2("id")
    private Integer id;

    @b.e.d.a.c_2("title")
    private String title;

    /**
     * Holds name where an entry has no title.
     */
    @b.e.d.a.c_2("name")
    private String name;

    @b.e.d.a.c_2("backdrop_path")
    private String backdropPath;

    @b.e.d.a.c_2("media_type")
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
