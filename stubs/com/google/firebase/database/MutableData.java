// Stand-in for Firebase Realtime Database's MutableData (not served on Maven Central): the value a
// transaction reads and replaces.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class MutableData {

    JsonElement value;

    MutableData(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.toValue(value, valueType);
    }

    public void setValue(Object value) {
        this.value = FirebaseDatabase.toTree(value);
    }
}
