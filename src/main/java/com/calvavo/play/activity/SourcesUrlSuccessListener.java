/*
 * Takes the download url of the sources file and fetches it as a JSON object through the app's
 * shared Volley queue. JsonResponseListener and DetailErrorListener get this listener, so they can
 * reach the detail activity.
 */
package com.calvavo.play.activity;

import android.net.Uri;

import com.calvavo.play.App;

class SourcesUrlSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Uri> {
    final DetailMovieActivity activity;

    SourcesUrlSuccessListener(DetailMovieActivity activity) {this.activity=activity;}

@Override
public void onSuccess(Uri uri) {
        // Fetches the uri with no body; JSON goes to the activity and errors hide play.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
        com.android.volley.Request.Method.GET, uri.toString(), null,
        new JsonResponseListener(this), new DetailErrorListener(this));

        // Clearing the whole shared cache first makes the request go to the network instead of
        // returning a cached copy. It also drops every other cached response.
        App.getInstance().getRequestQueue().getCache().clear();
        App.getInstance().addToRequestQueue(request);

        }
        }
