/*
 * One page of results as decoded by Gson: the page number, the items on it and the total page
 * count.
 */
package com.calvavo.play.model;

import java.util.List;

public class PagedResults {

    @com.google.gson.annotations.SerializedName("page")
    private int page;

    @com.google.gson.annotations.SerializedName("results")
    private List<MovieDetail> results = null;

    @com.google.gson.annotations.SerializedName("total_pages")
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
