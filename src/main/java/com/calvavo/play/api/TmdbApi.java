/*
 * Retrofit service definition for the movie-data REST API. Each method maps to one GET path, puts
 * the id or list id into the path, and sends the key and language as query parameters. Calls come
 * back unexecuted for the caller to run. The JSON body is turned into the model type by the
 * Retrofit instance's converter.
 */
package com.calvavo.play.api;

import com.calvavo.play.model.MovieDetail;
import com.calvavo.play.model.PagedResults;
import com.calvavo.play.model.TvDetail;
import com.calvavo.play.model.VideoResults;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TmdbApi {
    @GET("movie/{id}")
    retrofit2.Call<MovieDetail> getMovieDetails(@Path("id") int id,
                                   @Query("api_key") String token,
                                   @Query("language") String language);

    @GET("movie/{id}/videos")
    retrofit2.Call<VideoResults> getVideos(@Path("id") int id,
                                           @Query("api_key") String token,
                                           @Query("language") String language);

    /**
     * Searches across media types one page at a time. The caller passes the page number, and
     * PagedResults reports the total page count.
     */
    @GET("search/multi")
    retrofit2.Call<PagedResults> searchMulti(@Query("api_key") String token,
                                  @Query("language") String language,
                                  @Query("query") String query,
                                  @Query("page") int page);

    /**
     * Unlike the other calls, this one also sends a Content-Type header whose value comes from the
     * caller.
     */
    @GET("list/{list_id}")
    retrofit2.Call<PagedResults> getListItems(@retrofit2.http.Header("Content-Type") String contentType,
                                   @Path("list_id") int listId,
                                   @Query("page") int page,
                                   @Query("api_key") String token,
                                   @Query("language") String language);

    @GET("tv/{id}")
    retrofit2.Call<TvDetail> getTvDetails(@Path("id") int id,
                                     @Query("api_key") String token,
                                     @Query("language") String language);
}
