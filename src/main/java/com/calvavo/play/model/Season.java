package com.calvavo.play.model;

import java.util.List;

/**
 * One playable source: its label and url. The downloads list is stored as given, not copied.
 * proUrl has no setter here.
 */
public class Season {

    private String name;
    private String url;
    private String proUrl;
    private List<CastMember> downloads;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDownloads(List<CastMember> downloads) {
        this.downloads = downloads;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProUrl() {
        return proUrl;
    }
}
