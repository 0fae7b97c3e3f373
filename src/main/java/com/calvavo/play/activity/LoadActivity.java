/*
 * Resolves one video, passed in through the intent extras, into a playable media address and then
 * offers play, download, cast and report actions for it. Free users first get an interstitial
 * handled by LoadAdCallback, while pro users go straight to loadVideoPage. That method chooses a
 * path from the url field: load an embed page into a WebView whose script calls back through
 * WebBridge, fetch the page with Volley, or use the address as it is. The parse methods either
 * store the result in mediaUrl or fill videoSources for a quality dialog, and showPlayButtons or
 * showError then switches the visible buttons. The action methods read mediaUrl, title and
 * posterUrl from shared fields.
 */
package com.calvavo.play.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.calvavo.play.R;
import com.calvavo.play.utils.BridgeCallRunnable;
import com.calvavo.play.utils.ScreenUtils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LoadActivity extends AppCompatActivity {

    Toolbar toolbar;
    private ImageView loadingImage;
    private Typeface typeface;
    /**
     * isPro decides between the ad path and the direct path, and isOverlayQuality decides whether
     * the quality tip is shown.
     */
    com.calvavo.play.prefs.AppPreferences preferences;
    AnimatorSet animatorSet;
    TextView statusLabel;
    // Data
    String url;
    String title;
    String posterUrl;
    String videoId;
    // Buttons
   Button playButton;
   Button downloadButton;
    Button reportButton;
   Button castChromecastButton;
    Button castTvButton;
    Button copyButton;
    // Images
    ImageView posterImage;
    // Text
    TextView statusText;
    /**
     * Quality entries are added by parseSourcesFromHtml and parseSourcesJson and shown by
     * showQualityDialog; this class clears them only in onDestroy, so entries from earlier parses
     * in the same activity stay in the list.
     */
    ArrayList<com.calvavo.play.model.Season> videoSources = new ArrayList<>();
    // Webview
    WebView webView;
    /**
     * Root reference of the Firebase database, obtained once in onCreate.
     */
    com.google.firebase.database.DatabaseReference database;

    /**
     * The resolved address that play, download and cast use; it stays null until a parse method or
     * the direct-link branch of loadVideoPage sets it.
     */
    String mediaUrl;
    // Admob ad
    InterstitialAd interstitialAd;


    // Download feature
    long downloadId;
    /**
     * Looked up from the system service inside enqueueDownload; the id of the last enqueued
     * request is kept in downloadId.
     */
    DownloadManager downloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every view lookup returns
        // null.
        setContentView(R.layout.activity_load);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setupToolbar reads the support action bar, so it has to run after setSupportActionBar.
        setupToolbar();

        // Get the data
        Intent intent = getIntent();
        // The "url" extra is required: loadVideoPage and onCreateOptionsMenu call contains on it
        // without a null check.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("name");
        posterUrl = intent.getStringExtra("poster");
        videoId = intent.getStringExtra("id");

        preferences = new com.calvavo.play.prefs.AppPreferences(this);
        database = com.google.firebase.database.FirebaseDatabase.getInstance().getReference();
        // Set fonts
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
        // Images
        loadingImage = (ImageView) findViewById(R.id.imageView);
        posterImage = (ImageView) findViewById(R.id.posterImage);
        // Texts
        statusText = (TextView) findViewById(R.id.status_text);
        // Webviews
        webView = (WebView) findViewById(R.id.webview);
        // Buttons
        downloadButton = (Button) findViewById(R.id.btn_groovy_dl);
        playButton = (Button) findViewById(R.id.btn_groovy_play);
        reportButton = (Button) findViewById(R.id.btn_groovy_report);
        castChromecastButton = (Button) findViewById(R.id.btn_groovy_cc);
        castTvButton = (Button) findViewById(R.id.btn_groovy_tv);
        copyButton = (Button) findViewById(R.id.btn_copy);
        statusLabel = (TextView) findViewById(R.id.status);
        // Set fonts
        playButton.setTypeface(typeface);
        downloadButton.setTypeface(typeface);
        castChromecastButton.setTypeface(typeface);
        reportButton.setTypeface(typeface);
        castTvButton.setTypeface(typeface);
        copyButton.setTypeface(typeface);
        // Click events
        copyButton.setOnClickListener(new CopyLinkListener(this));
        downloadButton.setOnClickListener(new StoragePermissionClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        castChromecastButton.setOnClickListener(new ChromecastClickListener(this));
        castTvButton.setOnClickListener(new SmartTvClickListener(this));
        reportButton.setOnClickListener(new ReportClickListener(this));
        // Load Admob Ad
        loadInterstitialAd();
        // Show loading animation
        showLoadingAnimation();
    }
    /**
     * Pro users load the page immediately; otherwise a new interstitial is built with the
     * configured ad unit and its events go to LoadAdCallback, and this branch does not load the
     * page itself.
     */
    public void loadInterstitialAd() {
        if (preferences.isPro()){
            loadVideoPage(url);
        } else {
            interstitialAd = new InterstitialAd(LoadActivity.this);
            interstitialAd.setAdUnitId(com.calvavo.play.utils.AppConfig.rewardAdId);
            interstitialAd.setAdListener(new LoadAdCallback(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    protected void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Above API 18 the status bar is made translucent, so the toolbar is lengthened by the
            // status bar height and padded by it at the top. For example, with a 168px bar height
            // and a 72px status bar, the toolbar becomes 240px tall with 72px top padding. Its
            // right padding is set to the navigation bar width.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                @SuppressLint("WrongConstant") RelativeLayout.LayoutParams toolBarparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)+ ScreenUtils.getStatusBarHeight(this));
                toolbar.setLayoutParams(toolBarparams);
                toolbar.setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusBarHeight(this), ScreenUtils.getNavigationBarWidth(this), toolbar.getPaddingBottom());
            }
        }
    }

    /**
     * Any exception, including no app able to view the typed URI, leads to a non-cancelable dialog
     * whose only button opens the player's store listing. It tries the market scheme first and
     * falls back to the web store address when no app handles that scheme.
     */
    @SuppressLint("NewApi")
    void openInMxPlayer(Activity activityContext, String mediaUrl) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(Uri.parse(mediaUrl), "video/x-matroska");
            activityContext.startActivity(viewIntent);
        } catch (Exception e) {
            AlertDialog.Builder videoDialog = new AlertDialog.Builder(activityContext);
            videoDialog.setTitle("Instalar reproductor");
            videoDialog.setMessage("Debe instalar el reproductor MX para poder ver este contenido.")
                    .setCancelable(false)
                    .setPositiveButton("Instalar ahora", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.mxtech.videoplayer.ad&hl=es")));

                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=es")));
                            }
                        }
                    });
            AlertDialog alert = videoDialog.create();
            alert.show();
        }
    }
    /**
     * The host branch below tests the url field, while the address loaded is url_; the two differ
     * when the quality menu appends "&q=…" to url.
     */
    @SuppressLint("AddJavascriptInterface")
    void loadVideoPage(String url_) {
        // Hide action buttons
        hideActionButtons();
        // Set the poster
        if (posterUrl != null) {
            Glide.with(this).load(posterUrl).into(posterImage);
        }
        // Webview settings
        WebSettings webViewSettings = webView.getSettings();
        // Allow JS<>JAVA
        webView.addJavascriptInterface(new WebBridge(LoadActivity.this), "android");
        // Allow multi window
        webViewSettings.setSupportMultipleWindows(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Set default JS
        webViewSettings.setJavaScriptEnabled(true);
        // Allow local storage
        webViewSettings.setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        // Cache
        webView.clearCache(true);
        webView.setWebChromeClient(new LoadChromeClient(this));
        webView.setWebViewClient(new PlayerWebViewClient(this));
        // Check if certain site or load direct link
        if (url.contains("openload")){
            webView.loadUrl(url_.replace("/f/","/embed/"));
        } else if (url.contains("rapidvideo")) {
            webView.loadUrl(url_.replace("/f/","/embed/"));
        } else if (url.contains("streamango")) {
            webView.loadUrl(url_.replace("/f/","/embed/"));
        } else if (url.contains("ok.ru")){
            // This host is not rendered in the WebView; its page is downloaded and parsed through
            // fetchPage.
            fetchPage(this, url_);
        } else {
            // Set media url to old url
            mediaUrl = url;
            showPlayButtons();
        }
    }

    private void fetchPage(Context context, String link){
        String secureLink = link;
        if (link.contains("http://")){
            secureLink = link.replace("http://","https://");
        }
        // Instantiate the RequestQueue
        ArrayList<com.calvavo.play.model.Season> qualities = new ArrayList<>();
        qualities.clear();
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        // Request a string response from the provided URL.
        com.android.volley.Request<String> stringRequest = new UserAgentPageRequest(this, com.android.volley.Request.Method.GET, secureLink,
                new VideoListResponseListener(this, qualities, context),
                new MediaErrorListener(this), link);
        // The initial timeout is 1000*60*60 = 3,600,000 ms (one hour), with one retry; a backoff
        // multiplier of 1.0 doubles the timeout to two hours for that retry.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(1000 * 60 * 60, 1,  1.0f));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Labels come from getName in list order, and item 0 is preselected. Taps on items go to
     * DialogDismissListener and the "Listo" button goes to QualitySelectListener with the whole
     * list. The dialog is not cancelable, and both parse methods in this class call it only with a
     * non-empty list.
     */
    void showQualityDialog(Context context, final ArrayList<com.calvavo.play.model.Season> sourceList){
        final String[] items = new String[sourceList.size()];
        for (int i=0;i<sourceList.size();i++) {
            items[i] = sourceList.get(i).getName();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Seleccionar calidad");
        dialog.setCancelable(false);
        dialog.setSingleChoiceItems(items,  0,
                new DialogDismissListener(this));
        // Add the buttons
        dialog.setPositiveButton("Listo", new QualitySelectListener(this, sourceList));
        // Create the AlertDialog and show it
        AlertDialog materialDialog = dialog.create();
        materialDialog.show();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

   /**
    * Exposed to page script as "android". Script calls arrive on a WebView background thread, so
    * each method posts its work to the UI thread wrapped in a BridgeCallRunnable that also gets
    * webView and url.
    */
   public class WebBridge {

       Context mContext;
       final LoadActivity outer = LoadActivity.this;

       /** Instantiate the interface and set the context */
       WebBridge(Context c) {
           mContext = c;
       }

       /**
        * Only methods with this annotation can be called from script on API 17 and above.
        */
       @android.webkit.JavascriptInterface
       public void setStreamango(final String videoSrc, final String pageSource) {
           runOnUiThread(new BridgeCallRunnable(webView, url, new SourceLoadTask( this, videoSrc, pageSource)));
       }

       @android.webkit.JavascriptInterface
       public void loadPlayer(final String streamId, final String trackSrc) {
           runOnUiThread(new BridgeCallRunnable(webView, url, new OpenloadStreamRunnable(this, streamId, trackSrc)));
       }

       // Parse webpage method
       @android.webkit.JavascriptInterface
       public void parseWeb(final String src) {
           runOnUiThread(new BridgeCallRunnable(webView, url, new SourceDecodeTask(this, src)));
       }

       @android.webkit.JavascriptInterface
       public void getRapidvideo(final String src) {
          runOnUiThread(new BridgeCallRunnable(webView, url, new DecodeSourceRunnable(this, src)));
        }
    }

    /**
     * Runs r once on the next global layout pass; the listener removes itself first so later
     * layouts don't run r again.
     */
    static void runWhenLaidOut(final View view, final Runnable r) {
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeLayoutListener(vto, this);
                r.run();
            }
        });
    }
    /**
     * Below API 16 only the older, differently named removal method exists.
     */
    static void removeLayoutListener(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            vto.removeGlobalOnLayoutListener(listener);
        else
            vto.removeOnGlobalLayoutListener(listener);
    }
    /**
     * The animator repeats forever, so it is cancelled here. Loading about:blank before destroy
     * stops whatever the page was playing.
     */
    @Override
    public void onDestroy() {
        animatorSet.cancel();
        webView.loadUrl("about:blank");
        webView.destroy();
        // Empty the list
        if (videoSources.size()>0)
            videoSources.clear();
        super.onDestroy();
    }

    /**
     * A transaction retries its handler on concurrent writes, so counts from several devices are
     * not overwritten; the update itself is done by PlayCountInterceptor.
     */
    void incrementPlayCount(final com.google.firebase.database.DatabaseReference statisticsRef) {
        statisticsRef.runTransaction(new PlayCountInterceptor(this));
    }

    /**
     * Takes the argument of the first "srces.push(…)" call, wraps it as a "sources" array and
     * removes everything from "src" up to "),height". For example, `src:x("a"),height:720` becomes
     * `height:720`, so the JSON parser never sees the call.
     */
    void parseSourcesFromHtml(String html_, String url_parse){
        Pattern ysubRegex = Pattern.compile("srces.push\\((.+?)\\);");
        Matcher allMatchers;
        String url_ = url_parse;
        allMatchers = ysubRegex.matcher(html_);
        if (allMatchers.find()) {
            html_ = "{\n" +
                    "        \"sources\": [" + allMatchers.group(1) +"]\n" +
                    "}";
            html_ = html_.replaceAll("src(.+?)\\),height", "height");
            JSONObject jObject;
            try {
                jObject = new JSONObject(html_);
                JSONArray sourcesList = jObject.getJSONArray("sources");
                for (int i = 0 ; i<sourcesList.length(); i++)
                {
                    JSONObject jsonObject =  (JSONObject) sourcesList.get(i);
                    // An entry without height triggers showError, but the loop goes on, so later
                    // entries can still be added.
                    String label = jsonObject.optString("height", null);
                    String bitrate = jsonObject.optString("bitrate");
                    if (label != null) {
                        String finalSourceUrl = url_.replace(url_.substring(url_.length()-4),"");
                        com.calvavo.play.model.Season mModel = new com.calvavo.play.model.Season();
                        mModel.setUrl(finalSourceUrl + "/" + label);
                        mModel.setName(label+"p"+" (" + bitrate + "/bitrate)");
                        videoSources.add(mModel);
                    } else {
                        showError(getString(R.string.error_media_delete));
                    }
                }
                // With no entries, or with JSON that cannot be parsed, the passed address itself
                // becomes mediaUrl.
                if (videoSources.size()>0){
                    showQualityDialog(this, videoSources);
                }else{
                    if (url_ != null){
                        mediaUrl = url_;
                        showPlayButtons();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (url_ != null){
                    mediaUrl = url_;
                    showPlayButtons();
                }
            }
        } else {
            // With no push call in the page, a non-null address is used directly; otherwise the
            // deleted-media error is shown.
            if (url_parse != null){

                mediaUrl = url_parse;

                showPlayButtons();
            }else{
                showError(getString(R.string.error_media_delete));
            }
        }
    }

    void parseLinkFromHtml(String html){

        Document document = Jsoup.parse(html);
        String parsedHtml = document.html();

        Pattern ysubRegex= Pattern.compile("https%3A%2F%2F(.+?)u0026");
        Matcher allMatchers = ysubRegex.matcher(parsedHtml);

        if (allMatchers.find()) {

            parsedHtml = "https%3A%2F%2F"+allMatchers.group(1);
            parsedHtml = parsedHtml.replace("%3A",":");
            parsedHtml = parsedHtml.replace("%2F","/");
            parsedHtml = parsedHtml.replace("%3F","?");
            parsedHtml = parsedHtml.replace("%3D","=");
            parsedHtml = parsedHtml.replace("%26","&");
            parsedHtml = parsedHtml.replace("%2C",",");
            parsedHtml = parsedHtml.replace("%3B",";");
            Log.v("LINK",parsedHtml);
            mediaUrl = parsedHtml;
            showPlayButtons();

        } else {

            // Unlike showError, this only sets the text, so the buttons hidden in loadVideoPage
            // stay hidden and the report button stays hidden too.
            com.calvavo.play.utils.AppUtils.showToast(this, "Ooops!");
            statusText.setText(getString(R.string.error_media_delete));
        }
    }

    void parseSourcesJson(String html) {

        Pattern ysubRegex= Pattern.compile("\"sources\":(.+?);");
        Matcher allMatchers = ysubRegex.matcher(html);

        if (allMatchers.find()) {

            html = allMatchers.group(1).replace("\\","");

            JSONArray arrayList = null;

            try {
                arrayList = new JSONArray(html);

                for (int i = 0 ; i<arrayList.length(); i++)
                {
                    JSONObject jsonObject = arrayList.getJSONObject(i);
                    String src = jsonObject.optString("file");
                    String label = jsonObject.optString("label");
                    // optString returns an empty string when "file" is missing, so the .mp4 check
                    // is what sends such entries to the error branch; the loop still continues.
                    if (src != null && src.endsWith(".mp4")) {
                        com.calvavo.play.model.Season mModel = new com.calvavo.play.model.Season();
                        mModel.setUrl(src);
                        mModel.setName(label);
                        videoSources.add(mModel);
                    } else {
                        showError(getString(R.string.error_media_delete));
                    }

                }

                // If no entry qualified, nothing more happens after the errors already shown.
                if (videoSources.size()>0)
                    showQualityDialog(this, videoSources);

            } catch (JSONException e) {
                e.printStackTrace();
                showError(getString(R.string.error_media_delete));
            }
        } else {

                // Fallback: the first source tag's src attribute is used as a direct address.
                ysubRegex= Pattern.compile("source src=\"(.+?)\"");
                allMatchers = ysubRegex.matcher(html);

                if (allMatchers.find()) {
                    mediaUrl = allMatchers.group(1);
                    showPlayButtons();

                }else{
                    showError(getString(R.string.error_media_delete));
                }

        }


    }
    /**
     * Hides the four action buttons and shows the message together with the report button, so a
     * failed load can still be reported.
     */
    void showError(String message){
        playButton.setVisibility(View.GONE);
        castChromecastButton.setVisibility(View.GONE);
        castTvButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        statusText.setText(message);
        statusText.setVisibility(View.VISIBLE);
        reportButton.setVisibility(View.VISIBLE);
    }
    /**
     * All five buttons are hidden, including report; the status text is left as it is.
     */
    private void hideActionButtons(){
        playButton.setVisibility(View.GONE);
        castChromecastButton.setVisibility(View.GONE);
        castTvButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
    }

     /**
      * Free users get a toast and a new interstitial whose events go to VideoDownloadAdCallback;
      * this replaces the interstitial built at load time.
      */
     void startDownload() {
        // Check if app pro
        if (( preferences.isPro())) {
            enqueueDownload();
        } else {
            com.calvavo.play.utils.AppUtils.showToast(this, "Espere un momento por favor...");
            interstitialAd = new InterstitialAd(LoadActivity.this);
            interstitialAd.setAdUnitId(com.calvavo.play.utils.AppConfig.rewardAdId);
            interstitialAd.setAdListener(new VideoDownloadAdCallback(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The download request itself, asking for the storage permission first (code 112); a pro user
     * reaches it at once, a free one after the interstitial.
     */
    void enqueueDownload() {
            // On API 23 and above, a missing permission only triggers the request for code 112 and
            // returns. onRequestPermissionsResult just shows a toast, so the user has to press
            // download again after granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int permission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if( permission != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            112
                    );
                }else {
                    // Only spaces are replaced: "Mi Video 2" is saved as Mi_Video_2.mp4 in the
                    // public Downloads folder. title must be non-null here.
                    String dlName = title.replace(" ", "_");
                    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(mediaUrl);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    //Restrict the types of networks over which this download may proceed.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    //Set whether this download may proceed over a roaming connection.
                    request.setAllowedOverRoaming(false);
                    //Set the title of this download, to be displayed in notifications (if enabled).
                    request.setTitle(title);
                    //Set the MIME content type of this download. This will override the content type declared in the server's response.
                    request.setMimeType("video/mp4");
                    //Set a description of this download, to be displayed in notifications (if enabled)
                    request.setDescription("Descargando vídeo...");
                    //Set the local destination for the downloaded file to a path within the public external storage directory (Environment.getExternalStoragePublicDirectory(String)).
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dlName + ".mp4");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The system service carries on with the download independently of this
                    // activity; only its id is kept.
                    downloadId = downloadManager.enqueue(request);
                    com.calvavo.play.utils.AppUtils.showToast(this, "Descargando " + title + "...");
                }
            } else {
                // Below API 23 the storage permission is granted at install time, so the same
                // request is built without a check.
                String dlName = title.replace(" ", "_");

                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(mediaUrl);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                //Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                //Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
                //Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle(title);
                //Set the MIME content type of this download. This will override the content type declared in the server's response.
                request.setMimeType("video/mp4");
                //Set a description of this download, to be displayed in notifications (if enabled)
                request.setDescription("Descargando vídeo...");
                //Set the local destination for the downloaded file to a path within the public external storage directory (Environment.getExternalStoragePublicDirectory(String)).
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dlName + ".mp4");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadId = downloadManager.enqueue(request);
                com.calvavo.play.utils.AppUtils.showToast(this, "Descargando " + title + "...");
            }
    }

    void sendToChromecast(LoadActivity context, String mediaUrl){

        String url="http://plugin-host.example/plugin/"+mediaUrl+"?8"+Uri.encode(title)+"=8"+Uri.encode(posterUrl);
        try{
            Uri deepLinkUri = Uri.parse(url);
            Intent appStartIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
            appStartIntent.setPackage("com.butaca.plugincc");
            context.startActivity(appStartIntent);
            com.calvavo.play.activity.LoadActivity.this.finish();
        }catch(Exception e) {
            AlertDialog.Builder chromecastDialog = new AlertDialog.Builder(context);
            chromecastDialog.setTitle("Instalar plugin");
            chromecastDialog.setMessage("Necesita instalar el plugin para enviar contenido a su Chromecast.")
                    .setCancelable(false)
                    .setPositiveButton("Instalar ahora", new ChromecastPluginInstallListener(this, context))
                    .setNegativeButton("Cancelar", new DismissListener(this));
            AlertDialog alert = chromecastDialog.create();
            alert.show();
        }
    }

    /**
     * Same deep link and flow as sendToChromecast, aimed at a different package and with different
     * dialog text.
     */
    void sendToSmartTv(LoadActivity context, String mediaUrl){

        String url="http://plugin-host.example/plugin/"+mediaUrl+"?8"+Uri.encode(title)+"=8"+Uri.encode(posterUrl);
        try{
            Uri deepLinkUri = Uri.parse(url);
            Intent appStartIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
            appStartIntent.setPackage("com.butaca.groovy.smart");
            context.startActivity(appStartIntent);
            LoadActivity.this.finish();
        }catch(Exception e) {
            AlertDialog.Builder smartTvDialog = new AlertDialog.Builder(context);
            smartTvDialog.setTitle("Instalar plugin");
            smartTvDialog.setMessage("Necesita instalar el plugin para enviar contenido a su Smart TV.")
                    .setCancelable(false)
                    .setPositiveButton("Instalar ahora", new SmartTvPluginInstallListener(this, context))
                    .setNegativeButton("Cancelar", new DismissListener(this));
            AlertDialog alert = smartTvDialog.create();
            alert.show();
        }
    }

    /**
     * Subject and body are encoded separately, so spaces and symbols in the title or url cannot
     * break the mailto query.
     */
    void reportBrokenLink(){

            Uri uri = Uri.parse("mailto:help@mail.example?subject="
                    + Uri.encode("Play! v." + "1.8.9" + " (Reporte)")
                    + "&body=" + Uri.encode("Enlace roto: " + title + " "+ url));

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            startActivity(Intent.createChooser(intent, "Enviar reporte"));
    }

    /**
     * The quality item is shown only for that host, and the tip is scheduled for after the
     * toolbar's next layout, once that item is visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_loader, menu);
        if (url.contains("rapidvideo.com")) {
            menu.findItem(R.id.action_quality).setVisible(true);
            runWhenLaidOut(toolbar, new QualityTipRunnable(this));
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);
            finish();
            return true;
        } else if (id == R.id.action_1) {
            // Show loading animation
            showLoadingAnimation();
            loadVideoPage(url + "&q=360p" +
                    "");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            return true;
        } else if (id == R.id.action_2) {
            showLoadingAnimation();
            loadVideoPage(url + "&q=480p" +
                    "");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            return true;
        } else if (id == R.id.action_3) {
            showLoadingAnimation();
            loadVideoPage(url + "&q=720p" +
                    "");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The previous set is cancelled so repeated calls don't leave two infinite animators running.
     * The image and label fade from 1 to 0 over 1000 ms and back, a two-second pulse.
     */
    private void showLoadingAnimation() {
        if (animatorSet != null) animatorSet.cancel();
        statusLabel.setVisibility(View.VISIBLE);
        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(loadingImage,View.ALPHA, 1,
                0);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(statusLabel, View.ALPHA, 1,
                0);
        scaleIn.setDuration(1000);
        scaleIn.setRepeatCount(ObjectAnimator.INFINITE);
        scaleIn.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown2.setDuration(1000);
        scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleIn, scaleDown2);
        animatorSet.start();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {
                // If request is cancelled, the result arrays are empty.
                String message = "No se le permitió guardar archivos a su almacenamiento. No podrá descargar contenido de" +
                        " Play!.";
                // A cancelled request arrives with empty results and is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = "¡Ya puede iniciar la descarga!";
                }
                com.calvavo.play.utils.AppUtils.showToast(this, message);
            }
        }
    }

    /**
     * The tip is shown only while the preference is unset; QualityTipListener receives its events.
     */
    void showQualityTip() {
        if (!preferences.isOverlayQuality()) {
            TapTarget tPrompt = TapTarget.forToolbarMenuItem(toolbar, R.id.action_quality, "Cambiar calidad", "Ahora puedes cambiar la calidad de vídeo cuando veas la rueda");
            tPrompt.dimColor(android.R.color.black);
            tPrompt.outerCircleColor(R.color.white);
            tPrompt.targetCircleColor(R.color.colorAccent);
            tPrompt.transparentTarget(true);
            tPrompt.titleTextDimen(R.dimen.title_text_size);
            tPrompt.textColor(android.R.color.black);
            TapTargetView.showFor(this, tPrompt, new QualityTipListener(this));
        }
    }

    /**
     * The reverse of showError: the four action buttons are shown and report is hidden.
     */
    void showPlayButtons(){
        playButton.setVisibility(View.VISIBLE);
        castChromecastButton.setVisibility(View.VISIBLE);
        castTvButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        reportButton.setVisibility(View.GONE);
    }
}
