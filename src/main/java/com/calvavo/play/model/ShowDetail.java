/*
 * Mutable catalogue record with string fields and a list of Season sources. All of them are set
 * through setters and stay null until set.
 */
package com.calvavo.play.model;

import java.util.List;

/**
 * A catalogue item. sources keeps the caller's list without copying it.
 */
public class ShowDetail {

    private String categoria;
    /**
     * The id here is a String, unlike the Integer id of the API models.
     */
    private String id;
    private String poster;
    private String name;
    private List<Season> sources;

    public String getCategoria() {
        return categoria;
    }

    public void setSources(List<Season> sources) {
        this.sources = sources;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Season> getSources() {
        return sources;
    }
}
