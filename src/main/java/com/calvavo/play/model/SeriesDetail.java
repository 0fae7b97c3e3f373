package com.calvavo.play.model;

import java.util.List;

/**
 * Plain settable holder. The air date stays an unparsed string, and seasons shares the caller's
 * list.
 */
public class SeriesDetail {

    private String overview;
    private String name;
    private String backdropPath;
    private String firstAirDate;
    private String posterPath;
    private List<Season> seasons;

    public String getOverview() {
        return overview;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setFirstAirDate(String firstAirDate) {
        this.firstAirDate = firstAirDate;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }
}
