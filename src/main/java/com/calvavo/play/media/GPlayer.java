/*
 * Full-screen video activity. onCreate reads the stream URL and metadata from the launching
 * intent, binds views and calls initPlayer, which creates the ExoPlayer, picks a source by
 * sourceType and starts a self-reposting 200 ms progress tick. Overlay touches go through
 * PlayerGestureListener: horizontal drags only preview a seek target, while vertical drags change
 * volume or brightness directly, and onGestureEnded then queues messages for MessageHandler, which
 * applies the seek and hides the indicator boxes. Controls and system UI are shown and hidden by
 * runnables posted on uiHandler, and each show or hide cancels the other's pending runnable.
 * Casting hands the URL to an external app through a VIEW intent and finishes the activity.
 */
package com.calvavo.play.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.utils.AppUtils;
import com.calvavo.play.utils.CustomTypefaceSpan;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

public class GPlayer extends AppCompatActivity implements
        HlsSampleSource.EventListener {

    /**
     * Read directly by MessageHandler and UpdateProgressRunnable, so it must exist before the
     * progress tick is first posted.
     */
    ExoPlayer player;
    String mediaUrl;
    String shareUrl;
    String shareImageUrl;
    String title;
    String category;
    /**
     * Seek target in ms picked by a horizontal drag; -1 means nothing pending. MessageHandler
     * seeks to it and resets it to -1.
     */
    long seekPosition = -1;
    private final Handler mHandler = new Handler();
    // Gestures:
    private float originalBrightness = -1;
    /**
     * Volume level captured at the start of a vertical drag; -1 means not yet captured. Each
     * scroll step is applied relative to this start value, and onGestureEnded resets it, along
     * with originalBrightness.
     */
    private int maxVolume, originalVolume = -1;
    private AudioManager audioManager;
    /**
     * Display width in pixels; a drag starting right of its midpoint adjusts volume, otherwise
     * brightness.
     */
    private int screenWidth;
    LinearLayout fastForwardBox;
    LinearLayout brightnessBox;
    /**
     * Mirrors whether the controls are meant to be shown; toggleControls reads it to pick hide or
     * show.
     */
    private boolean controlsVisible;
    boolean defaultPlayer = false;
    /**
     * Set to 1 only by the hls branch of createMediaSource; onCreateOptionsMenu then reveals the
     * cast action.
     */
    public int castAvailable = 0;
    /**
     * Slot 0 of the renderer array from onRenderersBuilt; null until then, and setSurfaceEnabled
     * returns early while it is null.
     */
    private TrackRenderer videoRenderer;
    private final Handler uiHandler = new Handler();
    private final Runnable hideSystemUiRunnable = new HideSystemUiRunnable(this);
    /**
     * Package-visible so UpdateProgressRunnable can repost this same instance, and onDestroy can
     * remove it.
     */
    final Runnable updateProgressRunnable = new UpdateProgressRunnable(this);
    Handler progressHandler;       // Drives the periodic progress updates.
    View contentView;
    View controlsView;
    TextView volumeText;
    TextView statusText;
    TextView fastForwardText;
    TextView fastForwardTargetText;
    TextView fastForwardTotalText;
    TextView brightnessText;
    TextView titleView;
    TextView subtitleView;
    ImageView volumeIcon;
    LinearLayout volumeBox;
    ImageView logoView;
    Toolbar toolbar;
    String sourceType;
    private SurfaceView surfaceView;
    private PlayerControl playbackControl;
    private PlayerSource playerSource;
    TextView currentTimeView;
    int resumePosition = 0;
    TextView endTimeView;
    SeekBar seekBar;
    // True while the user drags the seek bar's thumb
    boolean seeking;
    ProgressBar loadingBar;
    /**
     * Message codes understood by MessageHandler: apply the pending seek, and hide the volume,
     * brightness and seek boxes.
     */
    static final int HANDLER_PROGRESS_SEEK = 1;
    static final int HANDLER_VIEWS_VISIBILITY_BACK = 2;
    private ImageView playButton;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;

    // Firebase:
    com.google.firebase.auth.FirebaseUser currentUser;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    private final Runnable showControlsRunnable = new ShowControlsRunnable(this);
    private final Runnable hideControlsRunnable = new HideControlsRunnable(this);
    private final View.OnTouchListener touchListener = new ShowControlsTouchListener(this);
    /**
     * Bound to the main looper, so the seek and view changes it performs run on the UI thread.
     */
    private Handler messageHandler = new MessageHandler(this, Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvavo.play.R.layout.activity_player);
        // Intent extras are read before the null check below, so a missing URL ends the activity
        // without touching any view.
        mediaUrl = getIntent().getStringExtra("extra_url");
        title = getIntent().getStringExtra("extra_title");
        category = getIntent().getStringExtra("extra_cat");
        resumePosition = getIntent().getIntExtra("extra_resume", 0);
        shareUrl = getIntent().getStringExtra("extra_url_share");
        // Fixed to "others", so createMediaSource takes the URI branch unless this is changed
        // before initPlayer runs.
        sourceType = "others";

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (sharedPreferences.contains("pref_default_player")) {
            defaultPlayer = sharedPreferences.getBoolean("pref_default_player", false);
        }

        // Finishing here skips all player and handler setup, which leaves player and
        // progressHandler null; onDestroy guards against both.
        if (mediaUrl == null) {
            AppUtils.showToast(this, "No hay enlace disponible.");
            finish();
            return;
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // maxVolume scales vertical drags and is the denominator of the volume percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        progressHandler = new Handler();
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("news");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        currentUser = mAuth.getCurrentUser();

        // Matches the controls being visible in the layout; onPostCreate hides them 100 ms later.
        controlsVisible = true;
        controlsView = findViewById(com.calvavo.play.R.id.fullscreen_content_controls);
        contentView = findViewById(com.calvavo.play.R.id.fullscreen_content);
        toolbar = (Toolbar) findViewById(com.calvavo.play.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // bindViews must come first: initPlayer writes to subtitleView and loadingBar, and the hls
        // branch writes to seekBar and endTimeView.
        bindViews();
        initPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.calvavo.play.R.menu.menu_player, menu);

        // The hls branch of createMediaSource sets castAvailable and calls invalidateOptionsMenu,
        // which rebuilds this menu so the cast action can appear.
        if (castAvailable == 1) {
            menu.findItem(com.calvavo.play.R.id.action_cast).setVisible(true);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress tick before the player is released, since every tick reads the
        // player's state.
        if (progressHandler != null) {
            progressHandler.removeCallbacks(updateProgressRunnable);
        }
        if (player != null) {
            player.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
            case com.calvavo.play.R.id.action_cast:
                // The popup item ids 0 and 1 are the ones CastMenuListener switches on.
                PopupMenu popup = new PopupMenu(GPlayer.this, findViewById(com.calvavo.play.R.id.action_cast), Gravity.NO_GRAVITY);
                popup.setOnMenuItemClickListener(new CastMenuListener(this));
                Menu menuCast = popup.getMenu();
                menuCast.add(Menu.NONE, 0, 0, "Transmitir a Chromecast");
                menuCast.add(Menu.NONE, 1, 1, "Transmitir a Smart TV");
                popup.show();
                break;
            default:
        }

        // Home finishes the activity and still falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(
            Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideControlsDelayed(100);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Converts ms to mm:ss, or to hh:mm:ss from one hour up. For example 3,725,000 ms is 3725 s,
     * giving 01:02:05, and 65,000 ms gives 01:05.
     */
    private String formatTime(long time) {
        String timeString;
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeString = String.format("%02d:%02d", minutes, seconds);
        }
        return timeString;
    }

    // Hands the stream over to the external Chromecast plugin app.
    void castToChromecast(
            Activity activity,
            String streamUrl) {
        // The launch URL concatenates the stream URL, title and shareImageUrl around fixed
        // separators.
        try {
            String castUrl = "http://plugins.example/plugin/" + streamUrl + "?8" + title + "=8" + shareImageUrl;
            Uri intentUri = Uri.parse(castUrl);
            Intent castIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            // setPackage limits the VIEW intent to a single app; if that app is missing,
            // startActivity throws ActivityNotFoundException, and the catch offers to install it
            // instead.
            castIntent.setPackage("com.butaca.plugincc");
            activity.startActivity(castIntent);
            // The player closes once the hand-off starts, so only the external app keeps playing.
            finish();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Chromecast Control");
            builder.setMessage("Necesita instalar el plugin de Groovy para enviar contenido a su dispositivo Chromecast.").setCancelable(false).setPositiveButton("Instalar", new InstallChromecastPluginListener(this, activity)).setNegativeButton("Cancelar", new ChromecastDialogDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // Hands the stream over to the external Smart TV plugin app.
    final void castToSmartTv(
            Activity activity,
            String streamUrl) {
        // Same flow as castToChromecast, aimed at a different package and using the TV dialog
        // listeners.
        try {
            String castUrl = "http://plugins.example/plugin/" + streamUrl + "?8" + title + "=8" + shareImageUrl;
            Uri intentUri = Uri.parse(castUrl);
            Intent castIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            castIntent.setPackage("com.butaca.groovy.smart");
            activity.startActivity(castIntent);
            finish();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("TV Control");
            builder.setMessage("Necesita instalar el plugin de Groovy para enviar contenido a su Smart TV.").setCancelable(false).setPositiveButton("Instalar", new InstallTvPluginListener(this, activity)).setNegativeButton("Cancelar", new TvDialogDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Removing the pending runnable first restarts the countdown, so repeated calls push the hide
     * back instead of queuing several hides.
     */
    void hideControlsDelayed(int delay) {
        uiHandler.removeCallbacks(hideControlsRunnable);
        uiHandler.postDelayed(hideControlsRunnable, delay);
    }

    /**
     * Runs on an ACTION_UP that the gesture detector did not consume. Clearing the captured volume
     * and brightness makes the next drag recapture them. A pending seek is applied at once, and
     * the indicator boxes hide 500 ms later; removing queued messages first keeps at most one of
     * each.
     */
    void onGestureEnded() {
        originalVolume = -1;
        originalBrightness = -1;
        if(seekPosition >=0){
            messageHandler.removeMessages(HANDLER_PROGRESS_SEEK);
            messageHandler.sendEmptyMessage(HANDLER_PROGRESS_SEEK);
        }
        messageHandler.removeMessages(HANDLER_VIEWS_VISIBILITY_BACK);
        messageHandler.sendEmptyMessageDelayed(HANDLER_VIEWS_VISIBILITY_BACK, 500);
    }

    /**
     * Passes the surface view's current surface to the video renderer, asynchronously when enabled
     * is true and with a blocking call when it is false.
     */
    private void setSurfaceEnabled(
            boolean enabled) {
        if (videoRenderer == null) {
            return;
        }
        if (enabled) {
            player.sendMessage(videoRenderer, 1, surfaceView.getHolder().getSurface());
        } else {
            player.blockingSendMessage(videoRenderer, 1, surfaceView.getHolder().getSurface());
        }
    }

    @SuppressLint("InlinedApi")
    private void showControls() {
        // Only layout flags are set here, so the system bars reappear. The controls view itself
        // turns visible 300 ms later through showControlsRunnable, and any pending immersive hide
        // is cancelled.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        controlsVisible = true;
        uiHandler.removeCallbacks(hideSystemUiRunnable);
        uiHandler.postDelayed(showControlsRunnable, 300);
    }

    private void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * The icon is refreshed right away instead of waiting for the next 200 ms progress tick.
     */
    final void togglePlayback() {
        if (playbackControl.isPlaying()) {
            playbackControl.pause();
        } else {
            playbackControl.start();
        }
        updatePlayButton();
    }

    /**
     * delta is the drag distance as a fraction of surface width, positive to the right. The jump
     * is scaled from the smaller of 100 s and the remaining time. For example, position 60,000
     * with duration 120,000 and delta 0.5 gives deltaMax 60,000, a jump of 30,000 and a target of
     * 90,000, shown as "+30s", "01:30/" and "02:00". Only the target is stored here; the seek
     * happens in onGestureEnded.
     */
    private void seekByGesture(float delta) {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        long deltaMax = Math.min(100000, duration - position);
        int jumpMs = (int) (deltaMax * delta);
        seekPosition = position + jumpMs;
        if (seekPosition > duration) {
            seekPosition = duration;
        } else if (seekPosition <= 0) {
            seekPosition = 0;
            jumpMs = -(int) position;
        }
        int jumpSeconds = jumpMs / 1000;
        // Jumps under one second leave the indicator box unchanged.
        if (jumpSeconds != 0) {
            fastForwardBox.setVisibility(View.VISIBLE);
            String text = jumpSeconds > 0 ? ("+" + jumpSeconds) : "" + jumpSeconds;
            fastForwardText.setText(text + "s");
            fastForwardTargetText.setText(formatTime(seekPosition) + "/");
            fastForwardTotalText.setText(formatTime(duration));
        }
    }

    /**
     * delta is the vertical drag as a fraction of surface height, positive upward, and it scales
     * the full volume range. For example, with maxVolume 15, a start level of 5 and delta 0.4, the
     * volume becomes 5 + 6 = 11, shown as 73%.
     */
    private void adjustVolume(
            float delta) {
        // The start level is captured once per drag, so each step sets start plus offset instead
        // of compounding the changes.
        if (originalVolume == -1) {
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (originalVolume < 0) {
                originalVolume = 0;
            }
        }
        int volumeToSet = originalVolume + (int) (delta * maxVolume);
        if (volumeToSet > maxVolume) {
            volumeToSet = maxVolume;
        } else if (volumeToSet < 0) {
            volumeToSet = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToSet, 0);
        int percent = (int) ((1.0 * volumeToSet / maxVolume) * 100);
        String text = percent == 0 ? "off" : percent + "%";
        volumeIcon.setImageResource(percent == 0 ? R.drawable.ic_volume_off_white : R.drawable.ic_volume_up_white);
        // Hides the brightness box so only one indicator shows during a volume drag.
        brightnessBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);
        volumeText.setText(text);
    }

    /**
     * delta works as in adjustVolume but is added to a 0–1 brightness. For example, a start of 0.5
     * with delta 0.3 gives 0.8, shown as "80%"; results are clamped to 0.01–1.0.
     */
    private void adjustBrightness(
            float delta) {
        if (originalBrightness < 0) {
            originalBrightness = getWindow().getAttributes().screenBrightness;
            // A negative window brightness means no override and the window follows the system
            // setting; a captured value at or below 0 starts the drag from 0.5 instead.
            if (originalBrightness <= 0.00f) {
                originalBrightness = 0.50f;
            } else if (originalBrightness < 0.01f) {
                originalBrightness = 0.01f;
            }
        }
        Log.d(GPlayer.class.getSimpleName(), "brightness:" + originalBrightness + ",percent:" + delta);
        brightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.screenBrightness = originalBrightness + delta;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        } else if (layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        brightnessText.setText(((int) (layoutParams.screenBrightness * 100)) + "%");
        this.getWindow().setAttributes(layoutParams);
    }

    private PlayerSource createMediaSource() {
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));

        // The hls branch also hides the seek bar and end time, and it enables the cast action
        // before returning a manifest-based source. Any other type throws.
        switch (sourceType) {
            case "hls":
                this.seekBar.setVisibility(View.GONE);
                this.endTimeView.setVisibility(View.GONE);
                this.castAvailable = 1;
                invalidateOptionsMenu();

                return new ManifestPlayerSource(this, userAgent, mediaUrl);

            case "others":
                return new UriPlayerSource(this, userAgent, Uri.parse(mediaUrl));

            default: {
                throw new IllegalStateException("Unsupported type: " + mediaUrl);
            }
        }
    }

    /**
     * Back works as a double press. A press more than 2 s after the last one that showed the toast
     * shows the toast again and restarts the window; a press within 2 s finishes the activity.
     */
    public void handleBackPress() {

        long clickTime = System.currentTimeMillis();
        if (clickTime - lastBackPressTime > 2000) {

            AppUtils.showToast(this, getString(R.string.player_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    Handler getProgressHandler() {
        return progressHandler;
    }

    /**
     * The controls hide at once, but the immersive flags are deferred 300 ms through
     * hideSystemUiRunnable. Any pending show is cancelled so a quick toggle can't bring the
     * controls back.
     */
    final void hideControls() {
        controlsView.setVisibility(View.GONE);
        controlsVisible = false;
        uiHandler.removeCallbacks(showControlsRunnable);
        uiHandler.postDelayed(hideSystemUiRunnable, 300);
    }

    private void bindViews() {
        logoView = (ImageView) toolbar.findViewById(R.id.logo);
        titleView = (TextView) toolbar.findViewById(R.id.action_bar_title);
        subtitleView = (TextView) toolbar.findViewById(R.id.action_bar_subtitle);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        volumeIcon = (ImageView) findViewById(R.id.app_video_volume_icon);
        volumeBox = (LinearLayout) findViewById(R.id.app_video_volume_box);
        volumeText = (TextView) findViewById(R.id.app_video_volume);
        fastForwardBox = (LinearLayout) findViewById(R.id.app_video_fastForward_box);
        fastForwardText = (TextView) findViewById(R.id.app_video_fastForward);
        fastForwardTargetText = (TextView) findViewById(R.id.app_video_fastForward_target);
        fastForwardTotalText = (TextView) findViewById(R.id.app_video_fastForward_all);
        brightnessBox = (LinearLayout) findViewById(R.id.app_video_brightness_box);
        brightnessText = (TextView) findViewById(R.id.app_video_brightness);
        statusText = (TextView) findViewById(R.id.app_video_status_text);
        currentTimeView = (TextView) findViewById(R.id.app_video_currentTime);
        endTimeView = (TextView) findViewById(R.id.app_video_endTime);
        seekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        playButton = (ImageView) findViewById(R.id.app_video_play);
        loadingBar = (ProgressBar) findViewById(R.id.load);
        logoView.setOnClickListener(new CloseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton.setOnClickListener(new ControlClickListener(this));
        titleView.setSelected(true);
        // Overlay touches go through PlayerTouchListener, which feeds this detector and reports
        // any unconsumed ACTION_UP to onGestureEnded.
        GestureDetector detector = new GestureDetector(this, new PlayerGestureListener());
        View playerOverlay = findViewById(R.id.app_video_box);
        playerOverlay.setClickable(true);
        playerOverlay.setOnTouchListener(new PlayerTouchListener(this, detector));
        // Before Lollipop the spinner is tinted through a DrawableCompat wrapper; from Lollipop
        // on, a SRC_IN color filter tints the drawable directly.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            Drawable drawable = DrawableCompat.wrap(loadingBar.getIndeterminateDrawable());
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.progress_bar_player));
            loadingBar.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
        }else{
            loadingBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.progress_bar_player), PorterDuff.Mode.SRC_IN);
        }
    }

    private void initPlayer() {
        SpannableString subtitle = new SpannableString(title);
        subtitle.setSpan(new CustomTypefaceSpan(this, "Montserrat-Bold.otf"), 0, subtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString appTitle = new SpannableString(getString(R.string.app_name));
        appTitle.setSpan(new CustomTypefaceSpan(this, "Montserrat-Bold.otf"), 0, appTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleView.setText(subtitle);
        titleView.setText(appTitle);
        titleView.setVisibility(View.GONE);

        // The argument is the renderer count given to the ExoPlayer factory.
        player = ExoPlayer.Factory.newInstance(2);

        playbackControl = new PlayerControl(player);

        if (player != null) {
            playerSource = createMediaSource();
            // The source is prepared with this activity as its listener, and the spinner shows
            // until the progress tick sees a ready or idle state.
            playerSource.prepare(this);
            loadingBar.setVisibility(View.VISIBLE);
            // The first tick is posted here; after that it reposts itself every 200 ms until
            // onDestroy removes it.
            progressHandler.postDelayed(updateProgressRunnable, 200);

        }
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
        // Do nothing.
    }

    final void updatePlayButton() {
        if (playButton != null) {
            boolean visible = playbackControl.isPlaying();
            playButton.setImageResource(visible ? R.drawable.ic_action_name : R.drawable.ic_play_arrow_white_24dp);
        }
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs) {

    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                                long loadDurationMs) {

    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {

    }

    @Override
    public void onLoadError(int sourceId, IOException e) {

    }

    /**
     * Null slots become DummyTrackRenderer so that prepare gets a complete array. Slot 0 is
     * treated as the video renderer and gets the surface through a blocking call before prepare,
     * and playback starts as soon as the player is ready. The array needs at least one element.
     */
    public void onRenderersBuilt(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        for (int i = 0; i < renderers.length; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }

        videoRenderer = renderers[0];
        setSurfaceEnabled(false);

        player.prepare(renderers);
        player.setPlayWhenReady(true);
    }

    void onPlayerError(Exception exception) {
    }

    /**
     * Classifies each drag once, on its first scroll, as horizontal (seek) or vertical (volume on
     * the right half, brightness on the left), and keeps that mode until the next onDown.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isNewGesture;
        private boolean isHorizontal;
        private boolean onRightSide;
        @Override
        public boolean onDown(MotionEvent e) {
            isNewGesture = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(
                MotionEvent e) {
            // Double taps are consumed with no action.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            toggleControls();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            final float surfaceHeight = surfaceView.getHeight();
            float oldY = e1.getY();
            float newY = e2.getY();
            // Deltas are measured from the gesture's start point e1, not from the last step, so
            // each call passes the total offset so far; this matches the start values captured in
            // adjustVolume and adjustBrightness.
            float deltaY = oldY - newY;
            float oldX = e1.getX();
            float newX = e2.getX();
            float deltaX = oldX - newX;
            if(isNewGesture){
                // The mode follows the direction of the first scroll step only.
                isHorizontal = Math.abs(distanceX) >= Math.abs(distanceY);
                float halfScreen = screenWidth*0.5f;
                onRightSide = oldX > halfScreen;
                isNewGesture = false;
            }
            if (isHorizontal) {
                // deltaX is start minus current, so negating it makes a rightward drag a forward
                // seek.
                seekByGesture(-deltaX / surfaceView.getWidth());
            } else {
                float percent = deltaY / surfaceHeight;
                if (onRightSide) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
