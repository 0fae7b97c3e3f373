package com.calvavo.play.model;

import java.util.List;

/**
 * A missing results key leaves the list null, not empty. Missing page numbers read as 0.
 */
public class PagedResults {

    @b.e.d.a.c_2("page")
    private int page;

    @b.e.d.a.c_2("results")
    private List<MovieDetail> results = null;

    @b.e.d.a.c_2("total_pages")
    private int totalPages;

    public int getPage() {
        return page;
    }

    public List<MovieDetail> getResults() {
        return results;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
