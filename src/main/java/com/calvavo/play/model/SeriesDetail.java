/*
 * Mutable holder filled only through setters, with no logic of its own; every field starts null
 * until set.
 */
package com.calvavo.play.model;

import java.util.List;

/**
 * One episode of a show: its temporada, capitulo and url, and the sources (shared with the caller's
 * list).
 */
public class SeriesDetail {

    private String capitulo;
    private String name;
    private String temporada;
    private String url;
    /**
     * Has its own getter and setter, and the class never derives it from the other fields.
     */
    private String posterPath;
    private List<Season> sources;

    public String getCapitulo() {
        return capitulo;
    }

    public void setSources(List<Season> sources) {
        this.sources = sources;
    }

    public void setCapitulo(String capitulo) {
        this.capitulo = capitulo;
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

    /**
     * Returns null until setSources is called.
     */
    public List<Season> getSources() {
        return sources;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    public String getTemporada() {
        return temporada;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
