// Stand-in for Firebase Auth's FirebaseUser (not served on Maven Central): an account of the in-memory
// FirebaseAuth, with a generated uid.
package com.google.firebase.auth;

import java.util.Random;

public class FirebaseUser {

    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final String uid;
    private final String email;

    FirebaseUser(String email) {
        Random random = new Random();
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        this.uid = uid.toString();
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
