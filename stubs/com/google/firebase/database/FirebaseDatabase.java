// Stand-in for Firebase Realtime Database (not served on Maven Central): one in-memory JSON tree per
// process (Gson's JsonObject nodes; as in Firebase, null values and empty nodes are not kept). Objects
// are converted through Gson, skipping @Exclude fields and ignoring extra properties. Value listeners
// are called at once and then on every change of the value at their path, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Objects are mapped by Gson from their fields, private ones included, and read back without
     * calling any constructor; Firebase's own mapper uses public fields and getters or setters and
     * needs a public no-argument constructor.
     */
    static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private JsonElement root;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    static <T> T toValue(JsonElement value, Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    static JsonElement toTree(Object value) {
        return prune(gson.toJsonTree(value));
    }

    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    synchronized void write(List<String> path, JsonElement value) {
        root = put(root, path, 0, value);
        for (Registration registration : registrations) {
            JsonElement now = read(registration.path);
            if (now == null ? registration.last != null : !now.equals(registration.last)) {
                registration.last = now;
                deliver(registration, now);
            }
        }
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registration.last = read(path);
        registrations.add(registration);
        deliver(registration, registration.last);
    }

    synchronized void removeValueListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void deliver(final Registration registration, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(value == null ? null : value.deepCopy());
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static JsonElement put(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject object = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        String key = path.get(index);
        JsonElement child = put(object.get(key), path, index + 1, value);
        if (child == null) {
            object.remove(key);
        } else {
            object.add(key, child);
        }
        return object.size() == 0 ? null : object;
    }

    private static JsonElement prune(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Arrays are kept as single leaves, with any nulls inside them; Firebase stores a list as
        // a node whose children are keyed "0", "1" and so on.
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
            JsonElement child = prune(entry.getValue());
            if (child != null) {
                object.add(entry.getKey(), child);
            }
        }
        return object.size() == 0 ? null : object;
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;
        JsonElement last;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
