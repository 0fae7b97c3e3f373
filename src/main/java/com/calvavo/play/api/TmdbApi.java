package com.calvavo.play.api;

import com.calvavo.play.model.MovieDetail;
import com.calvavo.play.model.PagedResults;
import com.calvavo.play.model.TvDetail;
import com.calvavo.play.model.VideoResults;

import f.b.d_2;
import f.b.o;
import f.b.p;

/**
 * Every call passes the API key and language itself.
 */
public interface TmdbApi {
    @d_2("movie/{id}")
    f.b_2<MovieDetail> getMovieDetails(@o("id") int id,
                                   @p("api_key") String token,
                                   @p("language") String language);

    @d_2("movie/{id}/videos")
    f.b_2<VideoResults> getVideos(@o("id") int id,
                                           @p("api_key") String token,
                                           @p("language") String language);

    /**
     * Results mix kinds of item; each is read into MovieDetail, whose media_type field tells them
     * apart.
     */
    @d_2("search/multi")
    f.b_2<PagedResults> searchMulti(@p("api_key") String token,
                                  @p("language") String language,
                                  @p("query") String query,
                                  @p("page") int page);

    /**
     * The content type is passed per call, not fixed here.
     */
    @d_2("list/{list_id}")
    f.b_2<PagedResults> getListItems(@f.b.g("Content-Type") String contentType,
                                   @o("list_id") int listId,
                                   @p("page") int page,
                                   @p("api_key") String token,
                                   @p("language") String language);

    @d_2("tv/{id}")
    f.b_2<TvDetail> getTvDetails(@o("id") int id,
                                     @p("api_key") String token,
                                     @p("language") String language);
}
