/*
 * Lazily builds and caches two Retrofit instances, one for the API's version 3 path and one for
 * its version 4 path. Both decode JSON with Gson. The host comes from the play.tmdb.url system
 * property, with a built-in default, and is read only when each instance is first built.
 */
package com.calvavo.play.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public class TmdbClients {

    private static Retrofit v3Retrofit;
    private static Retrofit v4Retrofit;
    public static String ssAllPath = "ss/all/";
    public static String esItemsPath = "es/items.json";
    public static String ptItemsPath = "pt/items.json";

    public static Retrofit getV3Retrofit() {
        if (v3Retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base ends with a slash, which Retrofit requires for resolving relative paths
            // such as movie/{id}.
            builder.baseUrl(System.getProperty("play.tmdb.url", "https://api.themoviedb.org/") + "3/");
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            v3Retrofit = builder.build();
        }

        return v3Retrofit;
    }

    public static Retrofit getV4Retrofit() {
        if (v4Retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("play.tmdb.url", "https://api.themoviedb.org/") + "4/");
            // Only this instance gets the custom client with 60-second timeouts; version 3 uses
            // Retrofit's default client.
            builder.client(createHttpClient());
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            v4Retrofit = builder.build();
        }

        return v4Retrofit;
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        return builder.build();
    }
}
