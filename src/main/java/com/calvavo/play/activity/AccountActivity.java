/*
 * Runs the account screen, which has a poster-size switch, a player-type choice, a pro or support
 * button, logout and a version label. onCreate binds the views, sets the switch and radio group
 * from AppPreferences and hands each interaction to a small listener class that gets this
 * activity. While the activity is started, AccountInfoCallback listens on the user's database
 * node. The listener is added in onStart and removed in onStop.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import butterknife.ButterKnife;

import com.calvavo.play.R;
import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;

public class AccountActivity extends BaseActivity {

    TextView mEmail;
    TextView mExpire;
    ProgressBar mProgressBar;
    SwitchCompat mSize;
    Button mLogout;
    TextView mVersion;
    Button mPro;

    private com.google.firebase.database.DatabaseReference userRef;
    private com.google.firebase.database.ValueEventListener userListener;
    AppPreferences preferences;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    RadioGroup playerTypeGroup;
    RadioButton chromecastButton;
    RadioButton tvButton;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            getSupportActionBar().setTitle("Cuenta");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Finishing right after starting InitActivity takes this screen off the back stack, so Back
     * cannot return to the account after sign-out.
     */
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(AccountActivity.this, InitActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run before mSize, mPro, mLogout and mVersion are used below, because only the
        // binding fills those fields; using them earlier throws NullPointerException.
        ButterKnife.bind(this);
        setupToolbar();
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        preferences = new AppPreferences(this);
        // Points at users/<id>, with the id from getCurrentUserId; onStart attaches to this
        // reference, so it has to be set here first.
        userRef = FirebaseDatabase.getInstance().getReference().child("users").child(getCurrentUserId());

        playerTypeGroup = (RadioGroup) findViewById(R.id.radiogroup);
        chromecastButton = (RadioButton) playerTypeGroup.findViewById(R.id.chromecast);
        tvButton = (RadioButton) playerTypeGroup.findViewById(R.id.tv);

        if (!preferences.getPosterSize()) {
            mSize.setChecked(false);
        } else {
            mSize.setChecked(true);
        }

        // The switch takes the saved value before its listener is attached, so this initial sync
        // does not fire PosterSizeSwitchListener.
        mSize.setOnCheckedChangeListener(new PosterSizeSwitchListener(this));
        // Pro users see this button as their support button.
        if (preferences.isPro()) {
            mPro.setVisibility(View.VISIBLE);
            mPro.setText("Soporte");
        }
        // The click listener is set whether or not the user is pro; pro status changes only the
        // label and visibility.
        mPro.setOnClickListener(new SupportEmailClickListener(this));
        mLogout.setOnClickListener(new LogoutClickListener(this));

        playerTypeGroup.setOnCheckedChangeListener(new PlayerTypeListener(this));

        RadioButton radioButton;

        // A saved value containing "chromecast" selects the Chromecast button; any other value
        // selects TV.
        if (preferences.getFavoriteCast().contains("chromecast")) {
            radioButton = chromecastButton;
        } else {
            radioButton = tvButton;
        }

        // Here the group listener is already attached, so checking a button also runs
        // PlayerTypeListener for this initial selection.
        radioButton.setChecked(true);

        mVersion.setText(getString(R.string.version, "1.8.9"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start adds a new callback and keeps it in userListener, so onStop removes exactly
        // that one and a stopped screen gets no updates.
        AccountInfoCallback callback= new AccountInfoCallback(this);
        userRef.addValueEventListener(callback);
        userListener = callback;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userListener != null) {
            userRef.removeEventListener(userListener);
        }
    }
}
