/*
 * Robolectric tests of LoadActivity opened on a direct video link by a free user. start builds the
 * activity with url, name, poster and id extras, checks that an interstitial was created, and
 * idles the looper so the ad flow completes. The tests then drive the play, TV, download and copy
 * buttons and the WebView client's error handling, reading play counts through
 * LoaderActivityTest.record.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.calvavo.play.R;
import com.calvavo.play.louder.LoaderActivityTest;
import com.calvavo.play.model2.PlayCountRecord;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoadActivity with a direct link; its host pages and error text are in louder.HostParsersTest. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class LoadActivityTest {

    /** A free user opens a direct link: the interstitial first, the link is taken once it is closed. */
    static LoadActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class).putExtra("url", "https://cdn.example/peli.mp4")
                .putExtra("name", "Mi Película").putExtra("poster", "http://127.0.0.1:1/p.jpg").putExtra("id", "77");
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        // A free user must get an interstitial object at creation; idling afterwards lets its
        // callbacks run so the buttons are ready.
        assertNotNull(activity.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void directLinkShowsThePlayButtonsAfterTheAdAndPlays() {
        // A fresh record starts with playCount 0, so one play click must leave exactly 1.
        FirebaseDatabase.getInstance().getReference().child("statistics").child("77").setValue(new PlayCountRecord("77"));
        LoadActivity activity = start();
        for (int id : new int[] {R.id.btn_groovy_play, R.id.btn_groovy_dl, R.id.btn_groovy_cc, R.id.btn_groovy_tv}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // For a direct link the report button stays hidden, while play, download, cast and TV are
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_groovy_report).getVisibility());

        activity.findViewById(R.id.btn_groovy_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://cdn.example/peli.mp4", play.getDataString());
        // Playback goes out as an intent with the link as its data and the Matroska MIME type.
        assertEquals("video/x-matroska", play.getType());
        assertEquals(1, LoaderActivityTest.record("77").playCount);

        activity.findViewById(R.id.btn_groovy_tv).performClick();
        Intent tv = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.butaca.groovy.smart", tv.getPackage());
        // The TV intent targets the Smart TV package. Its data is the plugin base followed by the
        // raw link, with the name and poster percent-encoded after it: for example, the space
        // becomes %20 and í becomes %C3%AD.
        assertEquals("http://plugin-host.example/plugin/https://cdn.example/peli.mp4?8Mi%20Pel%C3%ADcula=8http%3A%2F%2F127.0.0.1%3A1%2Fp.jpg",
                tv.getDataString());
    }

    @Test
    public void onlyThePageItselfFailingShowsNoConnection() {
        LoadActivity activity = start();
        // An error for a subresource such as an ad image must leave the WebView shown; only a
        // main-frame error hides it.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, request(false), error());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        client.onReceivedError(activity.webView, request(true), error());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }

    static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            // The URL depends on the frame, so the failing request looks either like the page
            // itself or like a third-party banner.
            public Uri getUrl() { return Uri.parse(mainFrame ? "https://cdn.example/peli.mp4" : "https://ads.example/banner.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    static WebResourceError error() {
        return new WebResourceError() {
            // ERROR_HOST_LOOKUP is the name-resolution failure that WebView reports when there is
            // no connection.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void freeUsersDownloadIsEnqueuedOnceTheAdCloses() {
        LoadActivity activity = start();
        // Storage permission is granted first, so the download click is not held back by a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_groovy_dl).performClick();
        // No request is queued straight after the click; only after idling, once the ad flow
        // finishes, is exactly one enqueued.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("Descargando Mi Película...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyButtonPutsThePageUrlOnTheClipboard() {
        LoadActivity activity = start();
        View copy = activity.findViewById(R.id.btn_copy);
        assertEquals(View.VISIBLE, copy.getVisibility());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the original link, read back as the first item of the primary clip.
        assertEquals("https://cdn.example/peli.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copiado", ShadowToast.getTextOfLatestToast());
    }
}
