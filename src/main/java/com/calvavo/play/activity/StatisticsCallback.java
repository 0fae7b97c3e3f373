/*
 * Ensures a play-count record exists for the movie. If nothing is stored under statistics/movieId,
 * it writes a new record built from the movie id. An existing record is left untouched.
 */
package com.calvavo.play.activity;

import com.calvavo.play.model2.PlayCountRecord;

class StatisticsCallback implements com.google.firebase.database.ValueEventListener {
    final DetailMovieActivity activity;

StatisticsCallback(DetailMovieActivity activity) {this.activity=activity;}

@Override
public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        PlayCountRecord record = dataSnapshot.getValue(PlayCountRecord.class);
        if (record == null) {
        activity.database.child("statistics").child(activity.movieId).setValue(new PlayCountRecord(activity.movieId));
        }
        }

@Override
public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

        }
        }
