/*
 * Holds process-wide app state. onCreate stores the instance and application context in static
 * fields, turns off Volley debug logging and starts the mobile ads SDK. addToRequestQueue tags
 * each request and hands it to a single Volley queue.
 */
package com.calvavo.play;

import android.app.Application;
import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    private RequestQueue requestQueue;
    static Context appContext;
    static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag("Play");
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use, not in onCreate, and later calls reuse it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        VolleyLog.DEBUG = false;
        appContext = getApplicationContext();
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

}
