/*
 * Volley error callback for a media request: any failure shows the error_media_delete string in
 * the load activity's status text, whatever the error holds.
 */
package com.calvavo.play.activity;

import com.calvavo.play.R;

class MediaErrorListener implements com.android.volley.Response.ErrorListener {

        final LoadActivity activity;

    MediaErrorListener(LoadActivity activity) {
        this.activity=activity;
    }

    @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.statusText.setText(activity.getString(R.string.error_media_delete));
        }
    }
