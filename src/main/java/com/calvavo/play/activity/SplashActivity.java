/*
 * Start-up screen. onCreate fetches remote config; ConfigFetchCompleteListener takes over on
 * success and SplashFetchFailureListener on failure. scheduleNavigation picks the next screen once
 * consent is given, and free users wait splashDelay before navigateRunnable, an AdInitRunnable,
 * runs. goToMain and goToLogin both finish this activity so back does not return here, and
 * onDestroy drops a pending runnable.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calvavo.play.R;
import com.calvavo.play.prefs.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Splash screen: fetches the remote config, asks for the privacy consent on the first run, then
 * opens the login (signed out) or the main screen (pro at once, free after the delay and an ad).
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * In milliseconds, so 3000 means a free, signed-in user waits three seconds before moving on.
     */
    static int splashDelay = 3000;

    AppPreferences settings;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Handler mHandler;
    Runnable navigateRunnable;

    ImageView logo;
    ProgressBar progressBar;
    LinearLayout consentView;
    Button proceedButton;
    Button exitButton;
    Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        settings = new AppPreferences(this);
        mHandler = new Handler();
        // Kept in a field so onDestroy can remove the same instance from the handler.
        navigateRunnable = new AdInitRunnable(this);

        logo = findViewById(R.id.logo);
        progressBar = findViewById(R.id.progress);
        consentView = findViewById(R.id.consent);
        proceedButton = findViewById(R.id.proceed);
        exitButton = findViewById(R.id.exit);
        retryButton = findViewById(R.id.retry);

        proceedButton.setOnClickListener(new ProceedClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        retryButton.setOnClickListener(new RestartSplashClickListener(this));

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // A cache expiration of 0 seconds asks for fresh values on every launch instead of reusing
        // recently fetched ones.
        remoteConfig.fetch(0)
                .addOnCompleteListener(new ConfigFetchCompleteListener(this))
                .addOnFailureListener(new SplashFetchFailureListener(this));
    }

    /**
     * Swaps the spinner for the consent layout, whose proceed, exit and retry buttons already have
     * listeners from onCreate.
     */
    void showGdprDialog() {
        progressBar.setVisibility(View.GONE);
        consentView.setVisibility(View.VISIBLE);
    }

    /**
     * The decision ConfigFetchCompleteListener makes once the consent is given.
     */
    void scheduleNavigation() {
        consentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The checks run in order. With no signed-in user the app goes to login whatever the pro
        // flag is; pro users go straight to main; everyone else waits.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            goToLogin();
        } else if (settings.isPro()) {
            goToMain();
        } else {
            // Posted to the main-thread handler, and removed in onDestroy if the screen closes
            // first.
            mHandler.postDelayed(navigateRunnable, splashDelay);
        }
    }

    /**
     * interstitialAd must be assigned before this is called, because nothing in this class creates
     * it.
     */
    void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Called right after startActivity and finish, so the fade applies to this switch of
        // screens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops navigateRunnable from firing after the activity is gone if it closes within
        // splashDelay.
        mHandler.removeCallbacks(navigateRunnable);
    }
}
