package com.calvavo.play.model;

import java.util.List;

/**
 * Plain holder with no key names. seasons keeps the caller's list without copying it.
 */
public class ShowDetail {

    private String imdbId;
    private String tagline;
    private String status;
    private String homepage;
    private List<Season> seasons;

    public String getImdbId() {
        return imdbId;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public List<Season> getSeasons() {
        return seasons;
    }
}
