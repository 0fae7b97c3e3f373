/*
 * Hosts the catalogue fragment in R.id.container, plus a toolbar menu that filters it, opens
 * search or account, or swaps in PtFragment. When no user is signed in, onCreate hands off to
 * LoginActivity and stops early. Otherwise it reads remote config for the snowfall, sponsor strip
 * and version dialog, subscribes to the "news" topic and builds userRef. A value listener on
 * userRef is added in onStart and removed in onStop, so UserStatusCallback only sees changes while
 * the screen is started.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.calvavo.play.R;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.fragment.CastFragment;
import com.calvavo.play.fragment.PtFragment;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppConfig;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Main screen: hosts the catalogue, keeps the user record in sync while started, and shows the
 * new-version dialog, the sponsor banner and the snowfall as the remote config says.
 */
public class MainActivity extends BaseActivity {

    AppPreferences sessionManager;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    LinearLayout sponsorLayout;

    /**
     * Built at the end of onCreate. After the early return it stays null, but finishing inside
     * onCreate skips onStart and onStop, so neither reads it then.
     */
    private com.google.firebase.database.DatabaseReference userRef;
    private com.google.firebase.database.ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getCurrentUserId() == null) {
            // Signed out (a "news" notification opens Main after logout): the login instead.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sessionManager = new AppPreferences(this);
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        sessionManager.setTempDefault(TmdbClients.ssAllPath);
        // Repeating the subscription on each launch keeps a single membership in the topic.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        // There is no savedInstanceState check, so every onCreate, including after a rotation,
        // puts a new CastFragment in the container.
        showCatalogue(new CastFragment());

        // Only the exact string "true" shows the snow; "TRUE" or "1" do not.
        if ("true".equals(remoteConfig.getString(AppConfig.showSnowfallKey))) {
            findViewById(R.id.snow).setVisibility(View.VISIBLE);
        }

        sponsorLayout = (LinearLayout) findViewById(R.id.sponsor);
        // Any non-empty sponsor_app_link shows the strip and wires both of its buttons. Otherwise
        // the strip keeps its layout visibility.
        if (!TextUtils.isEmpty(remoteConfig.getString("sponsor_app_link"))) {
            sponsorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.sponsor_open).setOnClickListener(new SponsorClickListener(this));
            findViewById(R.id.sponsor_dismiss).setOnClickListener(new SponsorDismissClickListener(this));
        }

        String version = remoteConfig.getString(AppConfig.versionAppKey);
        // Shown when the remote version is non-empty, differs from the version written here and
        // has not been marked seen. An empty remote value never shows it.
        if (!TextUtils.isEmpty(version) && !version.equals("1.8.9") && !sessionManager.isNewVersionSeen()) {
            // Not cancelable, so only the Entendido button closes it.
            new AlertDialog.Builder(this)
                    .setTitle("Nueva versión")
                    .setMessage("La versión " + version + " ya está disponible.")
                    .setCancelable(false)
                    .setPositiveButton("Entendido", new MainDialogConfirmListener(this))
                    .show();
        }

        SwitchCompat onlyCc = (SwitchCompat) findViewById(R.id.only_cc);
        // Checked before the listener is attached, so setting the stored value does not trigger a
        // write back.
        onlyCc.setChecked(sessionManager.isOnlyCc());
        onlyCc.setOnCheckedChangeListener(new OnlyChromecastCheckedChangeListener(this));

        userRef = FirebaseDatabase.getInstance().getReference().child("users").child(getCurrentUserId());
    }

    void showCatalogue(Fragment fragment) {
        // replace drops the fragment the container held, so later filtering reaches the tabs of
        // the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView filter = (SearchView) menu.findItem(R.id.action_filter).getActionView();
        filter.setOnQueryTextListener(new CatalogueFilterListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_account) {
            startActivity(new Intent(this, AccountActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_pt) {
            showCatalogue(new PtFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new listener each start. onStop removes this same instance, so no listener stays
        // registered past the started state.
        userListener = new UserStatusCallback(this);
        userRef.addValueEventListener(userListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        userRef.removeEventListener(userListener);
    }
}
