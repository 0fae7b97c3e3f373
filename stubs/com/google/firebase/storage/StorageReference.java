// Stand-in for Firebase Storage's StorageReference (not served on Maven Central): a path under the base
// URL of the system property "play.storage.url"; getDownloadUrl asks that server for base + path in a
// background thread and fails when it answers 404 (or any error), delivering on the main looper.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        String base = System.getProperty("play.storage.url");
        if (base == null) {
            source.setException(new IOException("No storage server: play.storage.url is not set"));
            return source.getTask();
        }
        final String url = base.endsWith("/") ? base + path : base + "/" + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                        source.setException(new IOException("Object does not exist at location."));
                    } else if (code >= 400) {
                        source.setException(new IOException("Storage server answered " + code));
                    } else {
                        source.setResult(Uri.parse(url));
                    }
                } catch (IOException e) {
                    source.setException(e);
                }
            }
        }).start();
        return source.getTask();
    }
}
