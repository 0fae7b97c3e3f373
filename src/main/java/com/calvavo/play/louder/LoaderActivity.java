/*
 * Shows a video's cover and, once a playable link comes back from LoaderSourceActivity, reveals
 * the action buttons wired in onCreate. The launching intent supplies url, title, poster, category
 * and id, and a delayed runnable is posted at creation. Each quality menu choice starts
 * LoaderSourceActivity for a result with request code 0, and onActivityResult stores the returned
 * link in downloadUrl and switches between the controls and an error message with a report button.
 * The hand-off methods build ACTION_VIEW intents, mostly bound to one package, finish on success
 * and show an install dialog when starting them throws. Downloads go through the platform
 * DownloadManager after a storage permission check, tied to onRequestPermissionsResult by request
 * code 112.
 */
package com.calvavo.play.louder;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.FirebaseDatabase;

import com.calvavo.play.R;
import com.calvavo.play.dialog.PlayerChoiceDialog;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class LoaderActivity extends AppCompatActivity {

    Toolbar toolbar;
    AppPreferences preferences;
    com.google.firebase.database.DatabaseReference database;

    Button copyButton;

    private Button downloadButton;
    private Button playButton;
    private Button reportButton;
    private Button tvButton;
    private Button castButton;
    ImageView coverImage;
    TextView statusText;
    private Typeface buttonTypeface;

    private Typeface boldTypeface;
    private Typeface regularTypeface;

    private Handler mHandler;
    private Runnable delayedTask;
    int openSourceDelayMillis = 1000;

    boolean linkReady = false;

    /**
     * Source address from the launching intent. showErrorState calls contains on it, and each
     * quality choice appends "&q=..." to it, so it must be non-null and should already hold a
     * query string.
     */
    String url;

    /**
     * Filled from the "link_v" extra of a RESULT_OK result and parsed by startDownload; it stays
     * null until the first such result arrives.
     */
    String downloadUrl;

    String title;
    String poster;
    String category;
    String videoId;
    String admPackage = "com.dv.adm";
    String idmPackage = "idm.internet.download.manager";
    String webVideoCastPackage = "com.instantbits.cast.webvideo";
    private String mxPlayerPackage = "com.mxtech.videoplayer.ad";
    private String mxPlayerProPackage = "com.mxtech.videoplayer.pro";
    private String vlcPackage = "org.videolan.vlc";

    private long downloadId;
    private DownloadManager downloadManager;

    /**
     * Controls whether the quality menu item is visible. It is true after any result for request 0
     * and false while a new quality is loading.
     */
    private boolean resultReceived = false;

    InterstitialAd interstitialAd;

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // Request code 0 is the one the quality menu items pass to startActivityForResult. Result
        // codes other than OK and CANCELED change nothing here.
        if (reqCode == 0) {
            if (resCode == RESULT_OK) {
                downloadUrl = data.getExtras().getString("link_v");

                linkReady = true;
                resultReceived = true;

                // showControls calls invalidateOptionsMenu, so onCreateOptionsMenu runs again and
                // now shows the quality item because resultReceived is true.
                showControls();

            }

            if (resCode == RESULT_CANCELED) {
                linkReady = false;
                resultReceived = true;

                // A cancelled load also sets resultReceived, so the quality item stays reachable
                // and the user can try another quality after an error.
                showErrorState();

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader_first);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        poster = intent.getStringExtra("poster");
        category = intent.getStringExtra("category");
        videoId = intent.getStringExtra("id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupActionBar();
        preferences = new AppPreferences(this);
        database = FirebaseDatabase.getInstance().getReference();

        // buttonTypeface and boldTypeface are loaded from the same asset file as separate Typeface
        // objects.
        buttonTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");

        downloadButton = (Button) findViewById(R.id.btn_groovy_dl);
        playButton = (Button) findViewById(R.id.btn_groovy_play);
        reportButton = (Button) findViewById(R.id.btn_groovy_report);
        castButton = (Button) findViewById(R.id.btn_groovy_cc);
        tvButton = (Button) findViewById(R.id.btn_groovy_tv);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        statusText = (TextView) findViewById(R.id.status_text);
        copyButton = (Button) findViewById(R.id.btn_copy);

        boldTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/Montserrat-Bold.otf");

        regularTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/Montserrat-Regular.otf");

        playButton.setTypeface(buttonTypeface);
        downloadButton.setTypeface(buttonTypeface);
        reportButton.setTypeface(buttonTypeface);
        castButton.setTypeface(buttonTypeface);
        tvButton.setTypeface(buttonTypeface);
        statusText.setTypeface(buttonTypeface);

        // Each listener gets this activity and presumably calls back into one of the
        // package-private final methods below. Their own code decides which one.
        downloadButton.setOnClickListener(new StoragePermissionClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        castButton.setOnClickListener(new CastClickListener(this));
        tvButton.setOnClickListener(new TvClickListener(this));
        reportButton.setOnClickListener(new ReportClickListener(this));

        // Glide is only asked to load when the poster extra is present and non-empty. Otherwise
        // the cover keeps whatever the layout gives it.
        if (poster != null && !TextUtils.isEmpty(poster)) {
            Glide.with(getApplicationContext()).load(poster).into(coverImage);
        }

        // The runnable fires once, openSourceDelayMillis (1000 ms) after creation; onDestroy removes
        // it so it cannot run on a destroyed activity.
        mHandler = new Handler();
        delayedTask = new OpenSourceRunnable(this);

        mHandler.postDelayed(delayedTask, openSourceDelayMillis);

        copyButton.setOnClickListener(new CopyLinkClickListener(this));

        // The copy button becomes visible only when the signed-in user's email equals one fixed
        // address. With no user, no email or any other address, it keeps its layout visibility.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getEmail() != null) {
            if (user.getEmail().equals("developer@support.example")) {
                copyButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each call runs a transaction of its own, so calling it twice on one record counts two plays.
     */
    final void incrementPlayCount(com.google.firebase.database.DatabaseReference statisticsRef) {
        PlayCountInterceptor listener = new PlayCountInterceptor(this);
        statisticsRef.runTransaction(listener);
    }

    /**
     * Any exception from startActivity, such as no installed app handling the Matroska type, is
     * caught. A player choice dialog is then shown through this activity's fragment manager, even
     * when targetActivity is a different activity.
     */
    final void playMatroska(Activity targetActivity, String uri) {

        try {

            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(Uri.parse(uri), "video/x-matroska");
            targetActivity.startActivity(viewIntent);

        } catch (Exception e) {
            PlayerChoiceDialog playerChoiceDialog = PlayerChoiceDialog.newInstance();
            playerChoiceDialog.show(getSupportFragmentManager(), "show");
        }
    }

    final void showDownloadModeChooser(final Activity targetActivity, final String uri) {

        // The choices come from a string array resource. checkedItem 0 preselects the first entry,
        // so pressing the positive button without touching the list acts on that entry.
        String[] options = getResources().getStringArray(R.array.app_dl);

        final AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
        builder.setTitle("Elegir modo de descarga");
        int checkedItem = 0;

        builder.setSingleChoiceItems(options, checkedItem, new LoaderDialogIgnoreListener(this));

        // The uri is handed to the positive button's listener. The single-choice listener is a
        // separate object, so this method does not read the selection itself.
        builder.setPositiveButton("Seleccionar",
                new AdThenChoiceListener(this, targetActivity, uri))
                    .setNegativeButton(android.R.string.cancel,
                            new DismissDialogListener(this));

        builder.create().show();
    }

    final void openWithDownloadApp(final Activity targetActivity, String uri, final String targetPackage) {

        // The icon is chosen before the attempt so the fallback dialog can use it. idmPackage gets
        // the idm drawable, and any other package, not only admPackage, gets the adm drawable.
        Drawable downloadAppIcon = ContextCompat.getDrawable(this,
                targetPackage.equals(idmPackage) ? R.drawable.idm : R.drawable.adm);

        try {
            Intent admIntent = new Intent(Intent.ACTION_VIEW);
            admIntent.setDataAndType(Uri.parse(uri), "video/mp4");
            // Binding the intent to one package makes startActivity throw when that app is missing
            // instead of offering other apps, which is what sends control to the install dialog.
            admIntent.setPackage(targetPackage);

            startActivity(admIntent);

            // finish runs only after a successful start. On failure the activity stays open
            // beneath the dialog.
            finish();

        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);

            builder.setIcon(downloadAppIcon);

            builder.setTitle("Aplicación no instalada");
            builder.setMessage("Debe instalar la aplicación de gestor de descargas para guardar este contenido en su dispositivo.")
                    .setCancelable(true)
                    .setPositiveButton("Instalar", new DownloadAppInstallListener(this, targetPackage, targetActivity));

            AlertDialog alert = builder.create();
            alert.show();

        }

    }

    /**
     * Same pattern as showDownloadModeChooser, with a different option array, no negative button,
     * and the link passed to the positive button's listener.
     */
    final void showTvPluginChooser(final Activity targetActivity, final String link) {
        String[] options = getResources().getStringArray(R.array.plugins_tv);

        final AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
        builder.setTitle("Seleccionar aplicación");
        int checkedItem = 0;

        builder.setSingleChoiceItems(options, checkedItem, new LoaderDialogNoOpListener(this));

        builder.setPositiveButton("Enviar",
                new TvAppChoiceListener(this, targetActivity, link));

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The intent is bound to webVideoCastPackage, so a missing app makes startActivity throw and
     * the install dialog appears. finish is skipped in that case.
     */
    final void sendToWebVideoCast(final Activity targetActivity, String uri) {

        try {
            Intent wvcIntent = new Intent(Intent.ACTION_VIEW);
            wvcIntent.setDataAndType(Uri.parse(uri), "video/x-matroska");
            wvcIntent.setPackage(webVideoCastPackage);
            startActivity(wvcIntent);
            finish();

        } catch (Exception e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
            builder.setIcon(R.drawable.wvc);
            builder.setTitle("Instalar Web Video Cast");
            builder.setMessage("Debe instalar la aplicación Web Video Cast para enviar este contenido a su Smart TV")
                    .setCancelable(true)
                    .setPositiveButton("Instalar", new WebVideoCastInstallListener(this, targetActivity));

            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    final void sendBrokenLinkReport() {

        // The subject and body go through Uri.encode. A title such as "A & B" therefore becomes
        // "A%20%26%20B" and cannot cut the query short at the ampersand.
        String mailSubject = "Play! v." + "1.8.9" + " (Reporte)";
        String mailBody = "Enlace roto: " + title + " " + url;

        // Whatever getSupportMail returns is used as the start of the URI, with the subject and
        // body appended as its query string.
        Uri uri = Uri.parse(preferences.getSupportMail()+"?subject=" + Uri.encode(mailSubject) + "&body=" + Uri.encode(mailBody));
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setData(uri);
        // The chooser lets the user pick among the apps that handle ACTION_SENDTO for this URI.
        startActivity(Intent.createChooser(emailIntent, "Enviar reporte"));
    }

    /**
     * Called when a new quality is requested, so no action acts on the old link while the new one
     * loads. The error text and report button are hidden too.
     */
    private void hideControls() {

        playButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        castButton.setVisibility(View.GONE);
        tvButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
    }

    /**
     * The status text and report button are hidden so a success after an earlier error shows no
     * stale message.
     */
    private void showControls() {

        playButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        castButton.setVisibility(View.VISIBLE);
        tvButton.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }


    private void showErrorState() {
        String message;

        // The message depends only on whether the source url contains one particular host string.
        // Any other url gets the generic text asking for a report.
        if (url.contains("rapidvideo.com")) {
            message = "Contenido no disponible. Intente probar cambiando la calidad de vídeo ó cargando otro enlace.";
        } else {
            message = "Hubo un error al obtener el vídeo. Reportar enlace.";
        }

        statusText.setText(message);
        playButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        castButton.setVisibility(View.GONE);
        tvButton.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        reportButton.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
    }

    /**
     * The same pluginUri is built in sendToGroovySmartTv; only the target package and fallback
     * dialog differ.
     */
    final void sendToGroovyPlugin(final Activity targetActivity, String videoUri) {

        try {
            // title and poster are encoded, so characters like '?', '&' or '#' in them stay theirs.
            String pluginUri = "http://media-plugin.example/plugin/"+videoUri+"?8"+Uri.encode(title)+"=8"+Uri.encode(poster);

            Intent pluginIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pluginUri));
            pluginIntent.setPackage("com.butaca.plugincc");
            targetActivity.startActivity(pluginIntent);
            finish();

        } catch (Exception e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
            builder.setTitle("Chromecast Control");
            builder.setMessage("Necesita instalar el plugin de Groovy para enviar contenido a su dispositivo Chromecast.")
                    .setCancelable(true)
                    .setPositiveButton("Instalar", new GroovyPluginInstallListener(this, targetActivity));

            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    final void sendToGroovySmartTv(final Activity targetActivity, String videoUri) {

        try {
            String pluginUri = "http://media-plugin.example/plugin/"+videoUri+"?8"+Uri.encode(title)+"=8"+Uri.encode(poster);

            Intent directIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pluginUri));
            // The package differs from sendToGroovyPlugin, so the two methods can succeed or fail
            // independently depending on which app is installed.
            directIntent.setPackage("com.butaca.groovy.smart");
            targetActivity.startActivity(directIntent);
            finish();

        } catch (Exception e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
            builder.setTitle("Groovy TV Control");
            builder.setMessage("Debe instalar la aplicación de Groovy para enviar contenido a su Smart TV")
                    .setCancelable(true)
                    .setPositiveButton("Instalar", new GroovyTvInstallListener(this, targetActivity));

            AlertDialog alert = builder.create();
            alert.show();
        }

    }


    final void startDownload() {
        boolean permissionGranted = true;

        // Below API 23 storage permission is granted at install time, so permissionGranted keeps
        // its default of true and the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGranted = (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
        }

        if (!permissionGranted) {

            // Request code 112 is matched in onRequestPermissionsResult. After a grant, that
            // method reopens the download mode chooser rather than calling this method again.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112 );

        } else {

            // Spaces become underscores for the saved file name, so a title of "My Film" is saved
            // as "My_Film.mp4" in the public Downloads directory. title must be non-null here.
            String fileName = title.replace(" ", "_");
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // Both Wi-Fi and mobile data are allowed, but roaming is excluded by the next call.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(title);
            request.setMimeType("video/mp4");
            request.setDescription("Descargando vídeo...");

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".mp4");

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // enqueue returns the id the DownloadManager assigns to this request. It is kept in
            // downloadId.
            downloadId = downloadManager.enqueue(request);

            AppUtils.showToast(LoaderActivity.this, "Descargando "+title+"...");

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 112) {

            // An empty grantResults, which is what an interrupted request delivers, is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showDownloadModeChooser(this, downloadUrl);

            } else {
                AppUtils.showToast(LoaderActivity.this,
                        "No se le permitió guardar archivos a su almacenamiento. No podrá descargar contenido de Groovy.");
            }

        }

    }

    /**
     * Runs after setSupportActionBar in onCreate, so the action bar normally exists. The null
     * check only guards the case where it does not.
     */
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_loader, menu);
        // The quality item is hidden while a link is loading and shown again once any result for
        // request 0 has arrived.
        menu.findItem(R.id.action_quality).setVisible(resultReceived);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // finishAfterTransition finishes the activity and plays a shared element return
            // transition where the platform supports one.
            ActivityCompat.finishAfterTransition(this);
            return true;

        } else if (id == R.id.action_1) {
            preferences.setQuality("1080p");
            // The checked state is flipped rather than set, so choosing the same item twice
            // unchecks it while still reloading that quality.
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            // The flags are reset and the menu is rebuilt before launching, so the quality item
            // disappears until onActivityResult sets resultReceived again.
            linkReady = false;
            resultReceived = false;
            invalidateOptionsMenu();
            hideControls();

            Intent i = new Intent(LoaderActivity.this, LoaderSourceActivity.class);

            i.putExtra("extra_url", url+"&q=1080p");
            i.putExtra("poster", poster);
            // show_ad is false for every reload started from this menu. The result returns to
            // onActivityResult under request code 0.
            i.putExtra("show_ad", false);
            startActivityForResult(i, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;

        } else if (id == R.id.action_2) {
            preferences.setQuality("720p");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            linkReady = false;
            resultReceived = false;
            invalidateOptionsMenu();
            hideControls();

            Intent i = new Intent(LoaderActivity.this, LoaderSourceActivity.class);

            i.putExtra("extra_url", url+"&q=720p");
            i.putExtra("poster", poster);
            i.putExtra("show_ad", false);
            startActivityForResult(i, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;

        } else if (id == R.id.action_3) {
            preferences.setQuality("480p");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            linkReady = false;
            resultReceived = false;
            invalidateOptionsMenu();
            hideControls();

            Intent i = new Intent(LoaderActivity.this, LoaderSourceActivity.class);

            i.putExtra("extra_url", url+"&q=480p");
            i.putExtra("poster", poster);
            i.putExtra("show_ad", false);
            startActivityForResult(i, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;

        } else if (id == R.id.action_4) {
            preferences.setQuality("360p");
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            linkReady = false;
            resultReceived = false;
            invalidateOptionsMenu();
            hideControls();

            Intent i = new Intent(LoaderActivity.this, LoaderSourceActivity.class);

            i.putExtra("extra_url", url+"&q=360p");
            i.putExtra("poster", poster);
            i.putExtra("show_ad", false);
            startActivityForResult(i, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;

        }

        // Items not handled above fall through to the superclass, which returns false for unknown
        // ids.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // mHandler is created in onCreate, so it is non-null here. removeCallbacks drops only
        // pending posts of this exact delayedTask instance.
        mHandler.removeCallbacks(delayedTask);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
