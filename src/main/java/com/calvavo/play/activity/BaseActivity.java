/*
 * Base screen for the app. A static helper gives the signed-in Firebase user's uid, and a shared
 * progress dialog is closed when the screen stops.
 */
package com.calvavo.play.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class BaseActivity extends AppCompatActivity {

	public ProgressDialog progressDialog;

	/**
	 * Returns null when nobody is signed in, so callers must check before using the result as a
	 * key.
	 */
	public static String getCurrentUserId() {
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if(user != null) {
			return user.getUid();
		} else {
			return null;
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The toolbar's up arrow closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		super.onStop();
		// A dialog still showing when the screen stops is closed here rather than left attached to
		// a hidden screen.
		dismissProgressDialog();
	}
}
