// Stand-in for Firebase Storage (not served on Maven Central): download URLs of a file server whose base
// URL the system property "play.storage.url" gives (read when used; no default, so without it every
// getDownloadUrl task fails).
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
