package com.calvavo.play.api;

import d.F;

import f.w;

import java.util.concurrent.TimeUnit;

public class TmdbClients {

    /**
     * Built on first request, then reused for every later call.
     */
    private static w v3Retrofit;
    private static w v4Retrofit;
    /**
     * Relative paths with no leading slash.
     */
    public static String ssAllPath = "ss/all/";
    public static String esItemsPath = "es/items.json";
    public static String ptItemsPath = "pt/items.json";

    public static w getV3Retrofit() {
        if (v3Retrofit == null) {
            w.a_2 builder = new w.a_2();
            // The two builders differ only in the version path and in the v4 extra client.
            builder.a("https://api.themoviedb.org/3/");
            builder.a(f.a.a.a_2.a());
            v3Retrofit = builder.a();
        }

        return v3Retrofit;
    }

    public static w getV4Retrofit() {
        if (v4Retrofit == null) {
            w.a_2 builder = new w.a_2();
            builder.a("https://api.themoviedb.org/4/");
            builder.a(createHttpClient());
            builder.a(f.a.a.a_2.a());
            v4Retrofit = builder.a();
        }

        return v4Retrofit;
    }

    private static F createHttpClient() {
        F.a_2 builder = new F.a_2();
        // Two 60-second timeouts; the v3 builder gets no such client.
        builder.b(60L, TimeUnit.SECONDS);
        builder.a(60L, TimeUnit.SECONDS);
        return builder.a();
    }
}
