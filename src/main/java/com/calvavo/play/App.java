package com.calvavo.play;

import android.app.Application;
import android.content.Context;

import b.a.a.a.p;
import b.a.a.q;
import b.a.a.r;
import b.a.a.y;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    private r requestQueue;
    static Context appContext;
    static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(q<T> request) {
        request.b("Play");
        getRequestQueue().a(request);
    }

    public r getRequestQueue() {
        // The queue is built on first use and then kept for the life of the application.
        if (requestQueue == null)
            requestQueue = p.a(getApplicationContext());

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until the application has been created.
        instance = this;
        y.b_4 = false;
        appContext = getApplicationContext();
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

}
