package com.calvavo.play.activity;

import com.calvavo.play.R;

class MediaErrorListener implements b.a.a.s.a_2 {

        final LoadActivity activity;

    MediaErrorListener(LoadActivity activity) {
        this.activity=activity;
    }

    @Override
        public void a(b.a.a.x error) {
        activity.statusText.setText(activity.getString(R.string.error_media_delete));
        }
    }
