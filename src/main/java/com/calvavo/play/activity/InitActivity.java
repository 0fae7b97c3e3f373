/*
 * Start-up screen that binds its layout, wires the cancel and update buttons to their listeners
 * and asks Google Play services to become available, passing the outcome to a completion listener.
 * openSplash moves on to the splash screen and closes this one with a fade.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calvavo.play.R;

public class InitActivity extends AppCompatActivity {
    LinearLayout _containerService;
    Button _cancel;
    Button _update;


    public void openSplash(){
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here removes this screen from the back stack; overridePendingTransition must
        // follow startActivity or finish directly to replace the default animation with the fade.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        ButterKnife.bind(this);

        _containerService = findViewById(R.id.containerService);
        _cancel= findViewById(R.id.cancel);
        _update= findViewById(R.id.update);


        _cancel.setOnClickListener(new InitCloseListener(this));
        _update.setOnClickListener(new InitUpdateListener(this));

        com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        apiAvailability.isGooglePlayServicesAvailable(InitActivity.this);
        // makeGooglePlayServicesAvailable returns a Task that completes once Play services are
        // usable or the attempt fails, and InitCompleteListener receives that result.
        apiAvailability
                .makeGooglePlayServicesAvailable(InitActivity.this)
                .addOnCompleteListener(new InitCompleteListener(this));



    }
}
