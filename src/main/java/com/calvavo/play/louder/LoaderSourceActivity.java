/*
 * Resolves a hosted video page, given as the extra_url extra, into a playable link and returns it
 * to the caller as an activity result. onCreate either loads the page at once or first starts an
 * interstitial ad. loadEmbedPage loads the page in a WebView whose script calls back into
 * JsInterface, or fetches it through Volley for ok.ru. Each bridge call posts a runnable to the UI
 * thread, which passes the page text to one of the parse methods. Every parser ends in one of
 * three ways: it returns a single link with RESULT_OK, it offers a quality dialog for several
 * links, or it cancels with finishEmpty.
 */
package com.calvavo.play.louder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.calvavo.play.R;
import com.calvavo.play.model.Season;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppConfig;
import com.calvavo.play.utils.AppUtils;
import com.calvavo.play.utils.BridgeCallRunnable;
import com.calvavo.play.utils.JsUnpacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LoaderSourceActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;
    ArrayList<Season> videoItems = new ArrayList<>();
    String videoUrl, posterUrl;
    ImageView coverImage;
    AnimatorSet animatorSet;
    AppPreferences premiumStatus;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    String openloadCodeId;
    boolean showAd = true;
    boolean adShown = false;
    boolean resultDelivered = false;
    private long lastClickTime = 0;
    private ImageView playButton;
    private Typeface typeface;
    private TextView statusText;
    private TextView statusTextTest;
    com.google.android.gms.ads.InterstitialAd interstitialAd;



    /**
     * Takes the quoted text of the first JSON.parse('...'); call, appends a closing bracket,
     * removes every backslash and reads the result as a JSON array of objects with src, label and
     * lang keys.
     */
    final void parseJsonSources(String source) {
        Pattern pattern = Pattern.compile("JSON.parse\\('(.+?)'\\);");
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            String result = matcher.group(1);
            String finalResult =  result + "]";
            String fixString = finalResult.replace("\\", "");
            Log.v("HTML", fixString);

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(fixString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // optString returns an empty string rather than null for a missing key, so a
                    // missing src fails endsWith and that item is dropped.
                    String src = object.optString("src");
                    String label = object.optString("label");
                    String language = object.optString("lang");

                    // Only spa and eng are renamed. Other codes pass through unchanged, so label
                    // 720p with lang spa is named 720p (Español), and with no lang it is named
                    // 720p ().
                    if (language != null && !language.isEmpty()) {
                        if (language.equals("spa"))
                            language = "Español";
                        if (language.equals("eng"))
                            language = "Ingles";
                    }

                    if (src != null && src.endsWith(".mp4")) {
                        Season videoItem = new Season();
                        videoItem.setUrl(src);
                        videoItem.setName(label + " (" + language + ")");
                        videoItems.add(videoItem);
                    }
                }

                // videoItems is the activity-wide list. One or more .mp4 entries open the quality
                // dialog; none ends the activity cancelled.
                if (videoItems.size() > 0 ) {
                    showQualityDialog(videoItems);
                } else {
                    finishEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                finishEmpty();
            }
        } else {
            finishEmpty();
        }
    }

    final void parseVerystreamUrl(String bodyString) {
        Document document = Jsoup.parse(bodyString);
        String responseHtmlString = document.html();
        Pattern pattern = Pattern.compile("id=\"videolink\">(.+?)<");
        Matcher matcher = pattern.matcher(responseHtmlString);
        if (matcher.find()) {
            String video = "https://verystream.com/gettoken/" + matcher.group(1) + "?mime=true";
            returnVideoLink(video);
        } else {
            finishEmpty();
        }
    }

    final void parseSourcesCode(String source) {
        // The lazy match stops just before the first ], which it does not capture, so the bracket
        // is appended again before the text is unescaped and parsed.
        Pattern pattern = Pattern.compile("sourcesCode:(.+?)]");
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            String result = matcher.group(1);
            String finalResult =  result + "]";
            String fixString = finalResult.replace("\\", "");

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(fixString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String src = object.optString("src");
                    String label = object.optString("label");

                    if (src != null && src.endsWith(".mp4")) {
                        Season videoItem = new Season();
                        videoItem.setUrl(src);
                        // Unlike parseJsonSources, the label is used as the name with no language
                        // suffix.
                        videoItem.setName(label);
                        videoItems.add(videoItem);

                    }
                }

                if (videoItems.size() > 0 ) {
                    showQualityDialog(videoItems);
                } else {
                    finishEmpty();
                }


            } catch (JSONException e) {
                e.printStackTrace();
                finishEmpty();
            }
        } else {
            finishEmpty();
        }
    }

    /**
     * Collects src attributes containing .mp4 and label attributes containing 0p in two separate
     * scans of the page, then pairs them by position.
     */
    final void parseSourceTags(String source) {
        Pattern pattern = Pattern.compile("src=\"(.+?)\"");
        Pattern pattern2 = Pattern.compile("label=\"(.+?)\"");

        Matcher matcher = pattern.matcher(source);
        Matcher srcTags = pattern2.matcher(source);

        List<String> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();

        while (matcher.find()) {
            if (matcher.group(1).contains(".mp4")) {
                list1.add(matcher.group(1));
            }
        }

        while (srcTags.find()) {
            if (srcTags.group(1).contains("0p")) {
                list.add(srcTags.group(1));
            }
        }

        // Pairing stops at the shorter list, so extra URLs or labels are dropped; for example,
        // a.mp4 and b.mp4 with 360p and 720p give a.mp4 as 360p and b.mp4 as 720p.
        for (int i = 0; i < Math.min(list.size(), list1.size()); i++) {
            Season videoItem = new Season();
            videoItem.setUrl(list1.get(i));
            videoItem.setName(list.get(i));
            videoItems.add(videoItem);

            Log.v("VIDEOS", "URL: " + list1.get(i) + " Quality: " + list.get(i));
        }

        if (videoItems.size() > 0 ) {
            showQualityDialog(videoItems);
        } else {
            finishEmpty();
        }
    }

    final void parseMp4Url(String responseString) {
        Document document = Jsoup.parse(responseString);
        String mp4HtmlString = document.html();
        Pattern p = Pattern.compile("file:\\s*\"(.+?).mp4\"");
        Matcher m = p.matcher(mp4HtmlString);
        if (m.find()) {
            String result = m.group(1);
            String fullUrl = result + ".mp4";
            returnVideoLink(fullUrl);
        } else {
            finishEmpty();
        }
    }

    final void parseSourcesSnippet(String responseString) {
        Pattern p = Pattern.compile("sources: \\[(.+?)\\\",\\\"(.+?)v.mp4\\\"\\]");
        Matcher m = p.matcher(responseString);
        if (m.find()) {
            String result = m.group(2);
            String fullUrl = result + "v.mp4";
            returnVideoLink(fullUrl);
        } else {
            finishEmpty();
        }
    }

    /**
     * Takes the text from sources: up to the first semicolon, removes backslashes, parses it as a
     * JSON array and returns the first entry whose file ends in .mp4 or .m3u8, so array order
     * decides which one wins.
     */
    private void parseSourcesPage(String result) {
        Pattern p = Pattern.compile("sources:(.+?);");
        Matcher m = p.matcher(result);
        if (m.find()) {
            String sources = m.group(1).replace("\\", "");

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(sources);
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    String src = object.optString("file");
                    if (src != null && src.endsWith(".mp4")) {
                        returnVideoLink(src);
                        return;
                    }
                    if (src != null && src.endsWith(".m3u8")) {
                        returnVideoLink(src);
                        return;
                    }
                }
                // Reached only when no entry has a playable extension, including when the array is
                // empty.
                finishEmpty();

            } catch (JSONException e) {
                e.printStackTrace();
                finishEmpty();
            }

        } else {
            finishEmpty();
        }
    }

    final void parseEvalScript(String responseString, String url) {
        Document document = Jsoup.parse(responseString);
        String evalCode = document.html();

        // Finds a packed eval(...) script that follows a closing tag in the reparsed HTML and
        // splits it at the first pipe into two groups.
        Pattern pattern = Pattern.compile(">eval\\(([^\\|]+)(.+?)\\.split\\('\\|'\\).*?\\)\\)");
        Matcher matcher = pattern.matcher(evalCode);
        if (matcher.find()) {
            String evalCode1 = matcher.group(1);
            // Spaces are removed only from the part before the first pipe. The expression is then
            // rebuilt as eval(... .split('|'))) for JsUnpacker, whose unpacked text is searched
            // for a sources list.
            evalCode1 = evalCode1.replace(" ", "");
            String evalCode2 = matcher.group(2);
            JsUnpacker jsUnpacker = new JsUnpacker("eval("+ evalCode1 + evalCode2 + ".split('|')))");

            String sourcesCode = jsUnpacker.unpacked;
            parseSourcesPage(sourcesCode);
        } else {
            finishEmpty();
        }

    }



    void showQualityDialog(ArrayList<Season> list) {

        // The names array shares indices with list, which SourceChoiceListener receives, so a
        // position chosen in the dialog maps straight back to a Season.
        String[] arraySpinner = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arraySpinner[i] = list.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Elegir calidad de vídeo");
        // The dialog is not cancelable, so it closes only through the Listo button, and the first
        // item is preselected.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(arraySpinner, 0, new NoOpClickListener(this));
        builder.setPositiveButton("Listo", new SourceChoiceListener(this, list));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void returnVideoLink(String link) {

        // The link is returned under the key link_v with RESULT_OK; finish then closes the
        // activity without a transition animation.
        Bundle conData = new Bundle();
        conData.putString("link_v", link);
        android.content.Intent intent = new android.content.Intent();
        intent.putExtras(conData);
        this.setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Starts loading an interstitial ad whose events go to SourceAdListener. onCreate calls this
     * in place of loadEmbedPage, so no page is loaded here.
     */
    private void setupInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.rewardAdId);
        interstitialAd.setAdListener(new SourceAdListener(this));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private void fetchUrl(Context context, String url){

        String requestUrl = url;
        if(url.contains("http://")){
            requestUrl = url.replace("http://", "https://");
        }
        // A new request queue is created on each call.
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        com.android.volley.Request<String> htmlRequest = new HtmlRequest(this, com.android.volley.Request.Method.GET, requestUrl, new VideoListCallback(this), new ErrorCallback(this), url);

        // The timeout is one hour (60 * 60 * 1000 ms), with one retry and a backoff multiplier of
        // 1.0, so the retry keeps the same timeout.
        htmlRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60 * 60 * 1000, 1, 1.0f));

        queue.add(htmlRequest);

    }

    /**
     * Returns the first single-quoted file: value in the reparsed HTML exactly as captured.
     */
    final void parseFileUrl(String responseString) {
        Document document = Jsoup.parse(responseString);
        String fileHtmlString = document.html();
        Pattern pattern = Pattern.compile("file: '(.+?)'");
        Matcher matcher = pattern.matcher(fileHtmlString);
        if (matcher.find()) {
            String result = matcher.group(1);
            returnVideoLink(result);
        } else {
            finishEmpty();
        }
    }

    /**
     * Registered as the script object android by loadEmbedPage. Bridge methods run off the UI
     * thread, so each one posts its work to the UI thread wrapped in BridgeCallRunnable, together
     * with webView, the current videoUrl and the refused fallback.
     */
    public class JsInterface {
        Context mContext;
        // Outer activity, used by the runnables posted from this interface
        final LoaderSourceActivity owner = LoaderSourceActivity.this;
        final LoaderSourceActivity activity = LoaderSourceActivity.this;
        // A call from a page off the host being resolved ends the loader empty
        final Runnable refused = new ErrorCheckRunnable(this, "error");

        /** Instantiate the interface and set the context */
        JsInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void setStreamplay(String url, String unused) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new DashManifestRunnable(this, url), refused));
        }

        @JavascriptInterface
        public void setVideoHtml5(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new ErrorCheckRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void setVideo(String url, String encodedSource) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new Mp4RouteRunnable(this, url, encodedSource), refused));
        }

        @JavascriptInterface
        public void setSrc(String url, String encodedSource) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new ManifestRouteRunnable(this, url, encodedSource), refused));
        }

        @JavascriptInterface
        public void setHtml(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new HtmlSourceRouteRunnable(this, body), refused));
        }

        /**
         * Opens an http or https address from the page in a browsable external activity. A null
         * address, any other scheme, or an address no activity can handle is dropped without
         * notice.
         */
        @JavascriptInterface
        public void openWeb(String url) {
            if (url == null) {
                return;
            }
            Uri web = Uri.parse(url);
            String scheme = web.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }

            // Unlike the other bridge methods, this one is not wrapped in BridgeCallRunnable and
            // starts the activity directly from the calling thread.
            Intent intent = new Intent(Intent.ACTION_VIEW, web);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the target to the system, resolved only
            // by action, category and data.
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        /**
         * getRapidvideo and getVimple send the page body to the same SourceSinkRunnable.
         */
        @JavascriptInterface
        public void getRapidvideo(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new SourceSinkRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void getVimple(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new SourceSinkRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void getEvalPacked(String url, String encodedSource) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new ContentUrlRouteRunnable(this, url, encodedSource), refused));
        }

        @JavascriptInterface
        public void  loadPlayer(String streamId, String trackSrc) {
            // streamId and trackSrc become OpenloadRunnable's url and quality.
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new OpenloadRunnable(this, streamId, trackSrc), refused));
        }

        @JavascriptInterface
        public void getStormo(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new SourceDecodeRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void getGamo(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new Mp4DecodeRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void getVidlox(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new SourceDispatchRunnable(this, body), refused));
        }

        @JavascriptInterface
        public void getVidoza(String body) {
            runOnUiThread(new BridgeCallRunnable(webView, videoUrl, new SourceHandoffRunnable(this, body), refused));
        }
    }

    /**
     * Sets up the WebView and picks a load route by substring of url. Checks run in order, so a
     * URL matching several host names takes the first branch; a URL containing both powvideo and
     * openload takes the powvideo route.
     */
    final void loadEmbedPage(String url) {

        final String embedUrl;
        WebSettings webSettings = webView.getSettings();
        // The bridge is added before any load, so script on the first page can already call
        // android.
        webView.addJavascriptInterface(new JsInterface(this), "android");
        webSettings.setSupportMultipleWindows(true);
        // Multiple windows are declared supported, while script cannot open them automatically;
        // DialogBlockingChromeClient receives window and dialog requests.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        webView.clearCache(true);

        DialogBlockingChromeClient webChromeClient = new DialogBlockingChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        SourceWebViewClient webViewClient = new SourceWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        if (url.contains("powvideo")) {
            String host;
            String token;

            if (url.contains("https://powvideo.net/")) {
                token = url.replace("https://powvideo.net/", "");
                host = "http://powvideo.net/iframe-" + token + "-560x315.html";
            } else {
                token = url.replace("http://powvideo.net/", "");
                host = "http://powvideo.net/iframe-" + token + "-560x315.html";
            }
            embedUrl = "http://powvideo.net/embed-" + token + "-560x315.html";
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", embedUrl);
            webView.loadUrl(host, headers);
        } else if (url.contains("streamplay.to")) {
            String host;
            String token;

            if (url.contains("https://streamplay.to/")) {
                token = url.replace("https://streamplay.to/", "");
                host = "https://streamplay.to/player-" + token + "-470x289.html";
            } else {
                token = url.replace("http://streamplay.to/", "");
                host = "https://streamplay.to/player-" + token + "-470x289.html";
            }
            embedUrl = "https://streamplay.to/embed-" + token + ".html";
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", embedUrl);
            webView.loadUrl(host, headers);
        } else if (url.contains("vidlox.me")) {
            String host;
            String token;

            if (url.contains("https://vidlox.me/")) {
                token = url.replace("https://vidlox.me/", "");
                host = "https://vidlox.me/embed-" + token + ".html";
            } else {
                token = url.replace("http://vidlox.me/", "");
                host = "https://vidlox.me/embed-" + token + ".html";
            }
            // For this host the loaded page and the Referer are the same embed URL.
            embedUrl = "https://vidlox.me/embed-" + token + ".html";

            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", embedUrl);

            webView.loadUrl(host, headers);
        } else if (url.contains("openload")) {

            // Turns a file page such as .../f/ID into .../embed/ID; no Referer is sent.
            url = url.replace("/f/", "/embed/");

            webView.loadUrl(url);

        } else if (url.contains("yourporn.sexy")) {
            webView.loadUrl(url);
        } else if (url.contains("ok.ru")) {
            // ok.ru pages are downloaded directly and handled by VideoListCallback rather than by
            // page script.
            fetchUrl(this, url);
        } else if (url.contains("streamango")) {
            // Within the streamango branch, a URL that also contains gamovideo loads unchanged.
            if (!url.contains("gamovideo")) {
                url = url.replace("/f/", "/embed/");
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    private void startStatusTextAnimation() {
        // animate text
        ObjectAnimator textAnimator =
                ObjectAnimator.ofFloat(statusText, View.ALPHA, 1.0f, 0.0f);
        // Fades statusText from opaque to transparent and back, one second each way, repeating
        // without end.
        textAnimator.setDuration(1000);
        textAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        textAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(textAnimator);
        animatorSet.start();
    }

    /**
     * Ends the activity with RESULT_CANCELED and an intent without extras; every parser falls back
     * to this when it finds no link.
     */
    final void finishEmpty() {
        Intent conData = new Intent();
        setResult(RESULT_CANCELED, conData);
        finish();
    }

    @Override
    public void finish() {
        // Every exit, including returnVideoLink and finishEmpty, goes through here and so skips
        // the transition animation.
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back shows a wait message and the activity ends only through a
        // result.
        AppUtils.showToast(this, "Espere que se termine de obtener el vídeo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loader_second);

        // Permits every operation on this thread, including disk and network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intent          = getIntent();
        videoUrl            = intent.getStringExtra("extra_url");
        // show_ad defaults to true when the caller leaves it out.
        showAd              = intent.getBooleanExtra("show_ad", true);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        typeface = Typeface.createFromAsset(getAssets(),  "fonts/Montserrat-Bold.otf");
        premiumStatus = new AppPreferences(this);

        toolbar = findViewById(R.id.toolbar);
        playButton = findViewById(R.id.button);
        statusText = findViewById(R.id.status_text);
        statusTextTest = findViewById(R.id.status_text_test);

        setSupportActionBar(toolbar);
        setupActionBar();

        posterUrl  = intent.getStringExtra("poster");
        coverImage = findViewById(R.id.coverImage);
        webView    = findViewById(R.id.webview);

        statusText.setTypeface(typeface);
        statusTextTest.setTypeface(typeface);

        if ((posterUrl != null) && (!TextUtils.isEmpty(posterUrl))) {
            Glide
                    .with(getApplicationContext())
                    .load(posterUrl)
                    .into(coverImage);
        }

        openloadCodeId = remoteConfig.getString(AppConfig.codeOpenloadKey);

        // Pro users, or callers passing show_ad false, load the page at once; everyone else loads
        // the ad first.
        if (premiumStatus.isPro() || !showAd) {
            loadEmbedPage(videoUrl);
        } else {
            setupInterstitialAd();
        }
        startStatusTextAnimation();
        statusTextTest.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Loading a blank page before destroy stops the current page, then the parsed items are
        // emptied.
        webView.loadUrl("about:blank");
        webView.destroy();

        if (videoItems.size() > 0)
            videoItems.clear();

        super.onDestroy();
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
