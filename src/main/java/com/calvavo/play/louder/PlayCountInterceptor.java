package com.calvavo.play.louder;

import com.calvavo.play.model2.PlayCountRecord;

// Increments the stored play count inside a database transaction
class PlayCountInterceptor implements b.e.c.b.s.a_2 {

    final LoaderActivity activity;

    PlayCountInterceptor(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(b.e.c.b.b_2 error, boolean committed, b.e.c.b.a_2 snapshot) {

    }

    @Override
    public b.e.c.b.s.b_2 a(b.e.c.b.k currentData) {
        final PlayCountRecord data = currentData.a(PlayCountRecord.class);
        if (data != null) {
            data.playCount++;
            currentData.a(data);
            return b.e.c.b.s.a(currentData);
        } else {
            return b.e.c.b.s.a(currentData);
        }
    }
}
