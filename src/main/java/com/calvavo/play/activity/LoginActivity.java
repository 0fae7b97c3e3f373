/*
 * Signs users in with email and password through Firebase Auth. The auth state listener is built
 * once in onCreate and is registered only between onStart and onStop. fetchUser then reads
 * users/<uid> once, and onLoginSuccess replaces this screen with MainActivity. attemptLogin
 * validates the form, swaps it for the progress view and passes the result to
 * SignInCompleteListener. An AdvertisingIdThread is started at creation.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvavo.play.R;
import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Email and password sign-in. A signed-in state (from the form or from before) reads the user
 * record, creating it on the first login, and then opens the main screen.
 */
public class LoginActivity extends BaseActivity {

    com.google.firebase.database.DatabaseReference database;
    AppPreferences sessionManager;
    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info advertisingIdInfo;

    EditText emailView;
    EditText passwordView;
    Button loginButton;
    Button messengerButton;
    View loginFormView;
    View progressView;

    /**
     * Both are created in onCreate. The listener is added in onStart and removed in onStop, so it
     * only fires while the screen is started.
     */
    private FirebaseAuth auth;
    private FirebaseAuth.AuthStateListener authStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        sessionManager = new AppPreferences(this);

        emailView = findViewById(R.id.email);
        passwordView = findViewById(R.id.password);
        loginButton = findViewById(R.id.email_sign_in_button);
        messengerButton = findViewById(R.id.messenger);
        loginFormView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);

        passwordView.setOnEditorActionListener(new LoginEditorActionListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        messengerButton.setOnClickListener(new MessengerClickListener(this));

        // Must exist before onStart, which adds this field to auth.
        authStateListener = new AuthStateListener(this);
        new AdvertisingIdThread(this).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Firebase calls a newly added listener with the current state, so a saved session
        // proceeds without the form.
        auth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        auth.removeAuthStateListener(authStateListener);
    }

    /**
     * Checks the form (empty or malformed email, empty password) and signs in when it is valid.
     */
    void attemptLogin() {
        // Clears old errors so only this attempt's problems show.
        emailView.setError(null);
        passwordView.setError(null);

        // The email is trimmed, but the password is kept exactly as typed.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();

        View focusView = null;

        // The password is checked first and the email second. When both fail, both show errors and
        // focus ends on the email field.
        if (TextUtils.isEmpty(password)) {
            passwordView.setError("Ingrese su contraseña.");
            focusView = passwordView;
        }

        if (TextUtils.isEmpty(email)) {
            emailView.setError("Ingrese su correo electrónico.");
            focusView = emailView;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailView.setError("El correo electrónico no es válido.");
            focusView = emailView;
        }

        if (focusView != null) {
            focusView.requestFocus();
            return;
        }

        // The form is hidden while the request runs, so it cannot be submitted again.
        showProgress(true);
        // Passing this activity scopes the listener, so it is dropped if the activity stops before
        // the sign-in completes.
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new SignInCompleteListener(this));
    }

    /**
     * Shows the progress instead of the form (true), or the form again (false).
     */
    void showProgress(boolean show) {
        // Visibility changes at once and the alpha animation follows. Each listener class gets
        // show so it can act when its fade ends.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        loginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1)
                .setListener(new LoginFormAnimatorListener(this, show));

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                .setListener(new LoginProgressAnimatorListener(this, show));
    }

    /**
     * A single read of users/<uid>. uid and email are handed to UserRecordCallback, so it has them
     * whatever the read returns.
     */
    void fetchUser(String uid, String email) {
        database.child("users").child(uid)
                .addListenerForSingleValueEvent(new UserRecordCallback(this, uid, email));
    }

    void onLoginSuccess() {
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Called after startActivity, so the fade replaces the default animation for this
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
