package com.calvavo.play.activity;

import com.calvavo.play.model2.PlayCountRecord;

class StatisticsCallback implements b.e.c.b.t {
    final DetailMovieActivity activity;

StatisticsCallback(DetailMovieActivity activity) {this.activity=activity;}

@Override
public void a(b.e.c.b.a_2 dataSnapshot) {
        PlayCountRecord topMoviesDatabaseRecord = dataSnapshot.a(PlayCountRecord.class);
        // A missing statistics record is created under movieId; an existing record is never
        // overwritten.
        if (topMoviesDatabaseRecord == null) {
        PlayCountRecord userAccount = new PlayCountRecord(activity.movieId);
        activity.database.a("statistics").a(activity.movieId).a(userAccount);
        }
        }

@Override
public void a(b.e.c.b.b_2 databaseError) {

        }
        }
