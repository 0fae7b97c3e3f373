// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// util.ManifestFetcher: a(looper, callback) is singleLoad; it GETs the manifest URL on a thread of
// its own, parses the answer, and reports the manifest or the IOException on the given looper
// (b_2 is ManifestCallback: a(manifest) onSingleManifest, a(e) onSingleManifestError).
package com.google.android.exoplayer.h;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class m<T> {
    final String manifestUri;
    final UriLoadable.Parser<T> parser;

    public m(String manifestUri, com.google.android.exoplayer.g.m uriDataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.parser = parser;
    }

    public void a(Looper callbackLooper, final b_2<T> callback) {
        final Handler handler = new Handler(callbackLooper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T manifest = load();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(manifest);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    });
                }
            }
        }, "ManifestFetcher").start();
    }

    T load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(manifestUri).openConnection();
        try {
            InputStream in = connection.getInputStream();
            try {
                return parser.parse(connection.getURL().toString(), in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public interface b_2<T> {
        void a(T manifest);

        void a(IOException e);
    }
}
