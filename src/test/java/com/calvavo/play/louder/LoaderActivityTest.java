/*
 * Robolectric tests that drive LoaderActivity through a full link lookup and check what it does
 * with the answer. resolve() opens it with title, poster, url and id extras and waits for it to
 * start LoaderSourceActivity for a result. It then builds that activity from the same intent,
 * feeds a page answer into its "android" bridge and answers the quality dialog. Finally it hands
 * the result back. The tests then check the resolved link, the buttons, the quality menu, the
 * Firebase play count, the download and TV choosers and the report mail. The database root is
 * wiped before each test, so a statistics record exists only when a test writes it.
 */
package com.calvavo.play.louder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.model2.PlayCountRecord;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.URLEncoder;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class LoaderActivityTest {

    /**
     * Sent as extras; they come back encoded in the TV link and inside the report mail body.
     */
    static final String TITLE = "Mi Película";
    static final String POSTER = "http://127.0.0.1:1/poster.jpg";

    DatabaseReference root;

    @Before
    public void clean() {
        // Clearing the root keeps records from one test out of the next; the check that a missing
        // record stays missing depends on it.
        root = FirebaseDatabase.getInstance().getReference();
        root.setValue(null);
    }

    /**
     * Runs every task already queued on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the injected script sends: the page, encoded behind "source://" as encodeURI does (a '+' stays). */
    static String page(String html) {
        try {
            // URLEncoder turns a space into '+' and a real '+' into "%2B", so '+' is rewritten as
            // "%20" first and only then "%2B" back to '+'. Example: "a b+c" becomes "a+b%2Bc",
            // then "a%20b%2Bc", then "a%20b+c". In the other order the restored '+' would be
            // turned into a space code as well.
            return "source://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20").replace("%2B", "+");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps the checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens LoaderActivity as a detail screen does, lets it start LoaderSourceActivity, runs the
     * page's answer through the "android" bridge and hands the result back.
     */
    static LoaderActivity resolve(String url, String id, Consumer<LoaderSourceActivity.JsInterface> script) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaderActivity.class)
                .putExtra("title", TITLE).putExtra("poster", POSTER).putExtra("url", url).putExtra("id", id);
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, intent).setup().get();
        // The play button stays hidden until a link has been resolved.
        assertEquals(View.GONE, loader.findViewById(R.id.btn_groovy_play).getVisibility());
        // Moves the looper clock one second ahead, so tasks posted with a delay of up to a second
        // run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Robolectric records started activities instead of launching them, so the request is
        // taken from the shadow and its page url is checked under "extra_url".
        ShadowActivity.IntentForResult request = shadowOf(loader).getNextStartedActivityForResult();
        assertEquals(LoaderSourceActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(url, request.intent.getStringExtra("extra_url"));

        // The source screen is built by hand from the recorded intent, as Robolectric never opens
        // it by itself.
        LoaderSourceActivity source = Robolectric.buildActivity(LoaderSourceActivity.class, request.intent).setup().get();
        WebView webView = source.findViewById(R.id.webview);
        // A free user gets the interstitial, and the page opens once it is closed.
        assertNotNull(source.interstitialAd);
        // Draining the queue lets the page load, which the next line checks through the WebView
        // shadow.
        idle();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        if (script != null) {
            // The shadow keeps each object added with addJavascriptInterface under its name, so
            // the script calls the bridge just as the page would.
            script.accept((LoaderSourceActivity.JsInterface) shadowOf(webView).getJavascriptInterface("android"));
        }
        // Polls at most 100 times, about 50 ms of real time each, until the source screen
        // finishes. Each pass answers the quality dialog if one is showing, so a page with several
        // qualities does not stall.
        for (int i = 0; i < 100 && !source.isFinishing(); i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                choose(1); // the quality dialog's second entry
            }
            sleep();
        }
        // Fails here if the source screen never finished within the polling budget.
        assertTrue(source.isFinishing());
        // Delivers the source screen's result code and intent to the loader as its activity
        // result, which is what fills in the link and buttons.
        shadowOf(loader).receiveResult(request.intent, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        return loader;
    }

    static void sleep() {
        idle();
        // Parks the test thread for 50 ms of real time so work on other threads can move on; the
        // looper clock is not advanced.
        java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
    }

    /**
     * Checks an entry of the latest dialog and presses its positive button, so that dialog must be
     * a single-choice AlertDialog with a positive button. The queue is drained before, so the
     * dialog exists, and after, so the click's effects have run.
     */
    static AlertDialog choose(int item) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().setItemChecked(item, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Reads /statistics/{id} once. It returns null when no value is stored or when the read is
     * cancelled. The one-element array lets the anonymous listener hand its value out, and idle()
     * gives the listener its chance to run.
     */
    public static PlayCountRecord record(String id) {
        final PlayCountRecord[] out = new PlayCountRecord[1];
        FirebaseDatabase.getInstance().getReference().child("statistics").child(id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue(PlayCountRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    @Test
    public void scriptAnswerBecomesTheLinkAndPlayCountsAndOpensThePlayer() {
        // Starts the count at 4, so the play click below should leave 5.
        PlayCountRecord stored = new PlayCountRecord("550");
        stored.playCount = 4;
        root.child("statistics").child("550").setValue(stored);
        // Two sources in the page; the quality dialog's second entry is picked, which is the 360p
        // link.
        final String html = "<html><script>var p={sourcesCode: [{\"src\":\"https://cdn.example/720.mp4\",\"label\":\"720p\"},"
                + "{\"src\":\"https://cdn.example/360.mp4\",\"label\":\"360p\"}], x:1};</script></html>";

        LoaderActivity loader = resolve("https://vidoza.net/embed-abc.html", "550", js -> js.getVidoza(page(html)));

        assertEquals("https://cdn.example/360.mp4", loader.downloadUrl);
        for (int id : new int[] {R.id.btn_groovy_play, R.id.btn_groovy_dl, R.id.btn_groovy_cc, R.id.btn_groovy_tv}) {
            assertEquals(View.VISIBLE, loader.findViewById(id).getVisibility());
        }
        // On success the report and copy buttons stay hidden.
        assertEquals(View.GONE, loader.findViewById(R.id.btn_groovy_report).getVisibility());
        assertEquals(View.GONE, loader.findViewById(R.id.btn_copy).getVisibility());
        assertTrue(qualityMenu(loader).isVisible());

        loader.findViewById(R.id.btn_groovy_play).performClick();
        idle();
        Intent play = shadowOf(loader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://cdn.example/360.mp4", play.getDataString());
        // The player intent carries this type although the link ends in ".mp4".
        assertEquals("video/x-matroska", play.getType());
        assertEquals(5, record("550").playCount);
        // A title without a statistics record is left without one.
        loader.incrementPlayCount(root.child("statistics").child("999"));
        idle();
        assertNull(record("999"));
    }

    static MenuItem qualityMenu(LoaderActivity loader) {
        // Draining first lets a pending menu update land before the item's visibility is read.
        idle();
        return ((Toolbar) loader.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_quality);
    }

    @Test
    public void qualityMenuShowsAfterTheRapidvideoErrorAndItsEntryReloadsTheSource() {
        String url = "https://www.rapidvideo.com/e/abc?id=5";
        // A page with no sources from this host ends in the hint to try another quality or link.
        LoaderActivity loader = resolve(url, "550", js -> js.getRapidvideo(page("<p>nada</p>")));
        assertEquals("Contenido no disponible. Intente probar cambiando la calidad de vídeo ó cargando otro enlace.",
                ((TextView) loader.findViewById(R.id.status_text)).getText().toString());
        MenuItem quality = qualityMenu(loader);
        assertTrue(quality.isVisible());

        // The 720p entry reloads the source with "&q=720p" appended; the url already has a query,
        // hence '&'. The quality menu is hidden again while the reload runs.
        loader.onOptionsItemSelected(quality.getSubMenu().findItem(R.id.action_2));
        Intent reload = shadowOf(loader).getNextStartedActivityForResult().intent;
        assertEquals(LoaderSourceActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals(url + "&q=720p", reload.getStringExtra("extra_url"));
        assertFalse(qualityMenu(loader).isVisible());
    }

    @Test
    public void downloadAndTvChoosersStartTheirIntents() {
        // setVideoHtml5 hands a direct link, so no quality dialog appears.
        LoaderActivity loader = resolve("https://vidoza.net/embed-abc.html", "550", js -> js.setVideoHtml5("https://cdn.example/v.mp4"));
        // Storage permission is granted up front so the download path gets past its permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        loader.findViewById(R.id.btn_groovy_dl).performClick();
        // The first download choice only shows the "Descargando ..." toast built from the title.
        choose(0);
        assertEquals("Descargando " + TITLE + "...", ShadowToast.getTextOfLatestToast());

        // The Chromecast plugin is not installed: its dialog opens the plugin's store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        loader.findViewById(R.id.btn_groovy_cc).performClick();
        idle();
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Necesita instalar el plugin de Groovy para enviar contenido a su dispositivo Chromecast.",
                ((TextView) install.findViewById(android.R.id.message)).getText().toString());
        // Checks go off again so the store intent from the install dialog is recorded instead of
        // failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.butaca.plugincc", shadowOf(loader).getNextStartedActivity().getDataString());

        loader.findViewById(R.id.btn_groovy_dl).performClick();
        // The second download choice hands the link to the package com.dv.adm and finishes the
        // loader.
        choose(1);
        Intent adm = shadowOf(loader).getNextStartedActivity();
        assertEquals("com.dv.adm", adm.getPackage());
        assertEquals("https://cdn.example/v.mp4", adm.getDataString());
        assertTrue(loader.isFinishing());

        // The first TV choice builds the plugin link: the base, then the video url, then "?8" +
        // encoded title + "=8" + encoded poster.
        loader.findViewById(R.id.btn_groovy_tv).performClick();
        choose(0);
        Intent tv = shadowOf(loader).getNextStartedActivity();
        assertEquals("com.butaca.groovy.smart", tv.getPackage());
        assertEquals("http://media-plugin.example/plugin/https://cdn.example/v.mp4?8" + Uri.encode(TITLE) + "=8" + Uri.encode(POSTER),
                tv.getDataString());
    }

    @Test
    public void noLinkShowsTheErrorAndTheReportMail() {
        // An unencoded page with no sources yields no link, so the error status and report button
        // appear instead of playback.
        LoaderActivity loader = resolve("https://vidoza.net/embed-abc.html", "550", js -> js.getVidoza("source://<html>nada</html>"));

        TextView status = loader.findViewById(R.id.status_text);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Hubo un error al obtener el vídeo. Reportar enlace.", status.getText().toString());
        assertEquals(View.GONE, loader.findViewById(R.id.btn_groovy_play).getVisibility());

        // The report button opens a chooser that wraps a SENDTO mailto intent. Its subject and
        // body are Uri-encoded, and the body names the title and the link that failed.
        loader.findViewById(R.id.btn_groovy_report).performClick();
        Intent chooser = shadowOf(loader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@mail.example?subject=" + Uri.encode("Play! v.1.8.9 (Reporte)")
                + "&body=" + Uri.encode("Enlace roto: " + TITLE + " https://vidoza.net/embed-abc.html"), mail.getDataString());
    }
}
