// Stand-in for Firebase Realtime Database's DatabaseError (not served on Maven Central): the in-memory
// tree never fails, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
