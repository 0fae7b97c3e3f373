/*
 * Tests the link extraction of both loaders, LoaderSourceActivity and LoadActivity, with a page
 * each host parser matches and one it doesn't. Each case starts the activity on a host URL, then
 * plays the page's script by calling the JavaScript interface named "android" on its WebView with
 * page HTML or values. The outcome comes back as one string: the quality dialog's entries and "->"
 * when a dialog appears, then the chosen link, "empty", "open" or "error: <text>". OK.ru pages
 * need no script: the loader fetches them itself from the loopback server that serve starts.
 */
package com.calvavo.play.louder;

import static com.calvavo.play.louder.LoaderActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.activity.LoadActivity;
import com.calvavo.play.prefs.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The host parsers of both loaders, each with a page it matches and one it doesn't. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class HostParsersTest {

    /**
     * An OK.ru-style div whose data-options attribute holds HTML-escaped JSON with two videos,
     * named sd and hd, the second URL carrying an escaped ampersand.
     */
    static final String OK_RU = "<div data-options=\"{&quot;videos&quot;:[{&quot;name&quot;:&quot;sd&quot;,"
            + "&quot;url&quot;:&quot;https://vd.example/sd.mp4&quot;},{&quot;name&quot;:&quot;hd&quot;,"
            + "&quot;url&quot;:&quot;https://vd.example/hd.mp4?a=1\\u0026b=2&quot;}],&quot;metadataUrl&quot;:1}\"></div>";

    /**
     * A page with no video in it, which every parser must reject.
     */
    static final String NADA = LoaderActivityTest.page("<p>nada</p>");
    /**
     * The status text LoadActivity shows when no link can be found.
     */
    static final String REMOVED_ERROR = "error: El vídeo fue eliminado o no está disponible.";

    @Before
    public void proUser() {
        // Runs every case as a pro user, so the loaders take their pro path before showing
        // results.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPro(true);
    }

    /**
     * A single loopback server is created on first use and shared across calls. The counter gives
     * each page its own path, so contexts never collide.
     */
    static HttpServer server;
    static int pages;

    /** The page on a loopback server; upper case, as the loaders rewrite "http://" to https. */
    static synchronized String serve(String html) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.start();
        }
        final byte[] body = html.getBytes(StandardCharsets.UTF_8);
        // Each path ends in "/ok.ru/video/7", so the loaders route it to their OK.ru parser.
        String path = "/" + (++pages) + "/ok.ru/video/7";
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "HTTP://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** "items -> " when the quality dialog shows (its first entry is then taken), else "". */
    static String qualityDialog() {
        // Returns "" when no dialog is showing, which keeps the callers' wait loops going.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        ListAdapter items = ((AlertDialog) dialog).getListView().getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.getCount(); i++) {
            out.append(i > 0 ? ", " : "").append(items.getItem(i));
        }
        // Picking entry 0 lets the loader finish with the first quality, so the link after "->"
        // belongs to that entry.
        LoaderActivityTest.choose(0);
        return out + " -> ";
    }

    /** LoaderSourceActivity on url, answered by script: the link it returns, "empty" (none) or "open". */
    static String source(String url, Consumer<LoaderSourceActivity.JsInterface> script) {
        ActivityController<LoaderSourceActivity> controller = Robolectric.buildActivity(LoaderSourceActivity.class,
                new Intent().putExtra("extra_url", url)).setup();
        LoaderSourceActivity activity = controller.get();
        if (script != null) {
            // Gets the same object the page script would call, so the test calls the bridge
            // directly in place of the page.
            script.accept((LoaderSourceActivity.JsInterface) shadowOf(activity.webView).getJavascriptInterface("android"));
        }
        String dialog = "";
        // Waits up to 100 sleeps until the activity finishes or a quality dialog appears.
        for (int i = 0; i < 100 && !activity.isFinishing() && dialog.isEmpty(); i++) {
            LoaderActivityTest.sleep();
            dialog = qualityDialog();
        }
        // Finished with RESULT_OK gives the link_v extra; finished in any other way gives "empty";
        // still running gives "open".
        String out = !activity.isFinishing() ? "open" : shadowOf(activity).getResultCode() == Activity.RESULT_OK
                ? shadowOf(activity).getResultIntent().getStringExtra("link_v") : "empty";
        // Destroying the controller tears the activity down before the next case starts a new one.
        controller.destroy();
        return dialog + out;
    }

    /** The WebView of the LoadActivity that load() runs, for a script that moves it to another page. */
    static WebView shown;

    /** LoadActivity on url, answered by script: the link play opens, "error: <text>" or "open". */
    public static String load(String url, Consumer<LoadActivity.WebBridge> script) {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class,
                new Intent().putExtra("url", url).putExtra("name", "Peli").putExtra("id", "1")).setup();
        LoadActivity activity = controller.get();
        View play = activity.findViewById(R.id.btn_groovy_play);
        TextView status = activity.findViewById(R.id.status_text);
        shown = activity.findViewById(R.id.webview);
        if (script != null) {
            script.accept((LoadActivity.WebBridge) shadowOf(shown).getJavascriptInterface("android"));
        }
        String dialog = "";
        // Stops as soon as a dialog, a status text or a visible play button shows a result.
        for (int i = 0; i < 100 && dialog.isEmpty() && status.length() == 0 && play.getVisibility() != View.VISIBLE; i++) {
            LoaderActivityTest.sleep();
            dialog = qualityDialog();
        }
        String out = "open";
        // A status text wins over the play button: an error is reported even if the button also
        // shows.
        if (status.length() > 0) {
            out = "error: " + status.getText();
        } else if (play.getVisibility() == View.VISIBLE) {
            play.performClick();
            // The link is the data of the intent that the play button starts.
            out = shadowOf(activity).getNextStartedActivity().getDataString();
        }
        controller.destroy();
        return dialog + out;
    }

    @Test
    public void loaderSourceParsers() throws Exception {
        String very = "https://verystream.com/e/x", upto = "https://uptostream.com/x", vidoza = "https://vidoza.net/x";
        String rapid = "https://rapidvideo.com/e/x", gamo = "https://gamovideo.com/x", vidlox = "https://vidlox.me/x";
        String stormo = "https://stormo.tv/x", clip = "https://clipwatching.com/x", play = "https://streamplay.to/x";
        assertEquals("https://verystream.com/gettoken/tk~1?mime=true", source(very,
                js -> js.setHtml(page("<p id=\"videolink\">tk~1</p>"))));
        assertEquals("empty", source(very, js -> js.setHtml(NADA)));

        // Only the Spanish entry is offered, labelled "720p (Español)"; the eng m3u8 entry is left
        // out. A page with only an m3u8 entry and no language gives empty.
        assertEquals("720p (Español) -> https://u.example/a.mp4", source(upto, js -> js.setHtml(page(
                "<script>var s = JSON.parse('[{\"src\":\"https://u.example/a.mp4\",\"label\":\"720p\",\"lang\":\"spa\"},"
                        + "{\"src\":\"https://u.example/b.m3u8\",\"label\":\"auto\",\"lang\":\"eng\"}');</script>"))));
        assertEquals("empty", source(upto, js -> js.setHtml(NADA)));
        assertEquals("empty", source(upto, js -> js.setHtml(page(
                "<script>var s = JSON.parse('[{\"src\":\"https://u.example/b.m3u8\",\"label\":\"auto\"}');</script>"))));

        String vidozaPage = page("sourcesCode: [{\"src\":\"https://z.example/720+hd.mp4\",\"label\":\"720p\"},"
                + "{\"src\":\"https://z.example/360.mp4\",\"label\":\"360p\"}],");
        assertEquals("720p, 360p -> https://z.example/720+hd.mp4", source(vidoza, js -> js.getVidoza(vidozaPage)));
        assertEquals("empty", source(vidoza, js -> js.getVidoza(NADA)));
        assertEquals("empty", source(vidoza, js -> js.getVidoza(page("sourcesCode: [{\"src\": https],"))));
        // The WebView is moved to another page before the callback, so the vidoza result is
        // ignored and nothing is returned.
        assertEquals("empty", source(vidoza, js -> {
            js.activity.webView.loadUrl("https://ads.example/");
            js.getVidoza(vidozaPage);
        }));

        assertEquals("720p, 480p -> https://r.example/a.mp4", source(rapid, js -> js.getRapidvideo(page(
                "<source src=\"https://r.example/a.mp4\" label=\"720p\"><source src=\"https://r.example/b.mp4\" label=\"480p\">"))));
        assertEquals("empty", source(rapid, js -> js.getRapidvideo(NADA)));
        // Only <source> tags count; the <track> with its own label is skipped, leaving a single
        // 720p entry.
        assertEquals("720p -> https://r.example/a.mp4", source(rapid, js -> js.getRapidvideo(page(
                "<source src=\"https://r.example/a.mp4\" label=\"720p\"><track src=\"https://r.example/a.vtt\" label=\"480p\">"))));
        String vimple = "https://vimple.ru/embed/x";
        assertEquals("720p, 480p -> https://vm.example/a.mp4", source(vimple, js -> js.getVimple(page(
                "<source src=\"https://vm.example/a.mp4\" label=\"720p\"><source src=\"https://vm.example/b.mp4\" label=\"480p\">"))));
        assertEquals("empty", source(vimple, js -> js.getVimple(NADA)));

        assertEquals("https://g.example/x/v.mp4", source(gamo,
                js -> js.getGamo(page("<script>setup({file: \"https://g.example/x/v.mp4\"});</script>"))));
        assertEquals("empty", source(gamo, js -> js.getGamo(NADA)));

        assertEquals("https://v.example/abc/v.mp4", source(vidlox, js -> js.getVidlox(page(
                "sources: [\"https://v.example/master.m3u8\",\"https://v.example/abc/v.mp4\"]"))));
        assertEquals("empty", source(vidlox, js -> js.getVidlox(NADA)));

        assertEquals("https://s.example/a.mp4", source(stormo,
                js -> js.getStormo(page("<script>file: 'https://s.example/a.mp4'</script>"))));
        assertEquals("empty", source(stormo, js -> js.getStormo(NADA)));

        // A packed player script (p.a.c.k.e.r) unpacked to its sources.
        String packed = "<script>eval(function(p,a,c,k,e,d){while(c--)d[c]=k[c]||c;return p}"
                + "('0({1:[{2:\"3\"}]});',36,4,'setup|sources|file|https://c.example/x.mp4'.split('|'),0,{}))</script>";
        // Given "error", the parser unpacks the packed script from the page and takes its mp4
        // file; when the first argument is already a URL, that URL is used as it is.
        assertEquals("https://c.example/x.mp4", source(clip, js -> js.getEvalPacked("error", page(packed))));
        assertEquals("https://c.example/y/v.mp4", source(clip, js -> js.getEvalPacked("https://c.example/y/v.mp4", "")));
        // The same packed script pointing at a .webm file gives empty, so only mp4 links are
        // accepted.
        assertEquals("empty", source(clip, js -> js.getEvalPacked("error", page(packed.replace("x.mp4", "x.webm")))));
        assertEquals("empty", source(clip, js -> js.getEvalPacked("error", NADA)));
        assertEquals("empty", source(clip, js -> js.getEvalPacked("error", "error")));

        assertEquals("empty", source("https://streamango.com/f/x", js -> js.setVideoHtml5("error")));
        // The dash manifest URL is turned into a direct file: "dash/manifest.mpd" becomes "v.mp4"
        // under the same path.
        assertEquals("https://sp.example/x/v.mp4", source(play, js -> js.setStreamplay("https://sp.example/x/dash/manifest.mpd", "")));
        assertEquals("empty", source(play, js -> js.setStreamplay("error", "error")));
        // An m3u8 source and a page with nothing else give empty.
        assertEquals("empty", source("https://powvideo.net/x", js -> js.setSrc("https://p.example/x.m3u8", NADA)));
        // loadPlayer("abc", "ab") builds the stream URL from the first value; "down" for both
        // gives empty.
        assertEquals("https://openload.co/stream/abc?mime=true", source("https://openload.co/f/abc", js -> js.loadPlayer("abc", "ab")));
        assertEquals("empty", source("https://openload.co/f/abc", js -> js.loadPlayer("down", "down")));

        // No script here: the loader fetches the page itself and offers the two videos as "480p,
        // 720p", then returns the first, sd.
        assertEquals("480p, 720p -> https://vd.example/sd.mp4", source(serve(OK_RU), null));
        assertEquals("empty", source(serve(NADA), null));
        assertEquals("empty", source(serve("<div data-options=\"{&quot;videos&quot;:[{&quot;name&quot;:},&quot;m&quot;:1}\"></div>"), null));
    }

    @Test
    public void loadActivityParsers() throws Exception {
        String streamango = "https://streamango.com/f/abc/x.mp4";
        // One srces entry with height 720 and bitrate 1500 is shown as "720p (1500/bitrate)", and
        // its link is built under the given base URL. With no srces in the page, the base URL
        // itself is used, and "error" gives the removed-video text.
        assertEquals("720p (1500/bitrate) -> https://sm.example/abc/x/720", load(streamango, web -> web.setStreamango("https://sm.example/abc/x.mp4",
                page("<script>srces.push({type:\"video/mp4\",src:d('xy',1),height:720,bitrate:1500});</script>"))));
        assertEquals("https://sm.example/abc/x.mp4", load(streamango, web -> web.setStreamango("https://sm.example/abc/x.mp4", NADA)));
        assertEquals(REMOVED_ERROR, load(streamango, web -> web.setStreamango("error", "html")));

        String rapid = "https://rapidvideo.com/e/x";
        // The "sources" JSON gives a dialog of labelled files. With no JSON the parser falls back
        // to a plain <source> tag, while malformed JSON or an empty page gives the error.
        assertEquals("720p, 480p -> https://rv.example/a.mp4", load(rapid, web -> web.getRapidvideo(page(
                "\"sources\": [{\"file\":\"https://rv.example/a.mp4\",\"label\":\"720p\"},{\"file\":\"https://rv.example/b.mp4\",\"label\":\"480p\"}];"))));
        assertEquals("https://rv.example/c.mp4", load(rapid, web -> web.getRapidvideo(page("<video><source src=\"https://rv.example/c.mp4\"></video>"))));
        assertEquals(REMOVED_ERROR, load(rapid, web -> web.getRapidvideo(NADA)));
        assertEquals(REMOVED_ERROR, load(rapid, web -> web.getRapidvideo(page("\"sources\": [{\"file\" \"https://rv.example/a.mp4\"}];"))));
        // After the WebView moves to another page, the answer is dropped, so no status and no
        // button appear and the activity is left "open".
        assertEquals("open", load(rapid, web -> {
            shown.loadUrl("https://ads.example/");
            web.getRapidvideo(page("<video><source src=\"https://ads.example/ad.mp4\"></video>"));
        }));

        String drive = "https://drive.google.com/file/d/x";
        // The drive parser reads fmt_stream_map, drops the "18|" prefix, percent-decodes the URL
        // and cuts it at "u0026", giving the plain videoplayback link.
        assertEquals("https://r1.example/videoplayback?id=5&itag=18", load(drive, web -> {
            shown.loadUrl(drive);
            web.parseWeb(page("\"fmt_stream_map\":\"18|https%3A%2F%2Fr1.example%2Fvideoplayback%3Fid%3D5%26itag%3D18u0026type=mp4\""));
        }));
        assertEquals(REMOVED_ERROR, load(drive, web -> {
            shown.loadUrl(drive);
            web.parseWeb(NADA);
        }));
        // Besides the status text, a failed drive parse also shows the "Ooops!" toast.
        assertEquals("Ooops!", ShadowToast.getTextOfLatestToast());

        assertEquals("https://openload.co/stream/abc?mime=true", load("https://openload.co/f/abc", web -> web.loadPlayer("abc", "ab")));
        assertEquals(REMOVED_ERROR, load("https://openload.co/f/abc", web -> web.loadPlayer("down", "down")));

        // The same OK.ru page is labelled "720p, 1080p" in LoadActivity, against "480p, 720p" in
        // LoaderSourceActivity.
        assertEquals("720p, 1080p -> https://vd.example/sd.mp4", load(serve(OK_RU), null));
        assertEquals(REMOVED_ERROR, load(serve(NADA), null));
    }
}
