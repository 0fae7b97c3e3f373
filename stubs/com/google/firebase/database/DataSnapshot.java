// Stand-in for Firebase Realtime Database's DataSnapshot (not served on Maven Central): a copy of the
// value at a path of the in-memory tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.toValue(value, valueType);
    }
}
