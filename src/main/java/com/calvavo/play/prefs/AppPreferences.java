/*
 * Typed getters and setters over one private SharedPreferences file named by AppConfig.playAppKey.
 * A single Editor is opened in the constructor and reused by every setter; each setter puts one
 * value and commits at once, so the write completes before it returns. Each getter reads its own
 * key with a fixed default that is returned while the key has never been set.
 */
package com.calvavo.play.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvavo.play.utils.AppConfig;

public class AppPreferences {

    /**
     * MODE_PRIVATE makes the file readable by this app alone.
     */
    private int mode = Context.MODE_PRIVATE;
    SharedPreferences preferences;
    /**
     * One editor per instance; each commit writes every value pending on it.
     */
    SharedPreferences.Editor editor;
    Context context;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(AppConfig.playAppKey, mode);
        editor  = preferences.edit();
    }

    public void setPosterSize(boolean value) {
        editor.putBoolean("key_poster_size", value);
        // commit is synchronous and returns whether the write succeeded; the void setters ignore
        // that result.
        editor.commit();
    }
    public boolean getPosterSize() {
        return preferences.getBoolean("key_poster_size", false);
    }

    /**
     * Returns false without writing for null or empty input, otherwise the result of commit;
     * setQuality("") gives false and leaves the stored value unchanged.
     */
    public boolean setQuality(String quality) {
        if (TextUtils.isEmpty(quality)) {
            return false;
        }
        editor.putString("quality", quality);
        return editor.commit();
    }

    public String getSupportMail() {
        // This default is returned until setSupportMail stores a value.
        return preferences.getString("pref_mail_support", "mailto:help@mail.example");
    }

    /**
     * Same rule as setQuality: null or empty input is rejected with false and nothing is written.
     */
    public boolean setSupportMail(String mail) {
        if (TextUtils.isEmpty(mail)) {
            return false;
        }
        editor.putString("pref_mail_support", mail);
        return editor.commit();
    }

    /*************** Preferences ********************/


    public void setPrivacyAccepted(boolean value) {
        editor.putBoolean("pref_privacy", value);
        editor.commit();
    }
    public boolean isPrivacyAccepted() {
        // Reads false until setPrivacyAccepted stores a value.
        return preferences.getBoolean("pref_privacy", false);
    }


    public void setNewVersionSeen(boolean value) {
        editor.putBoolean("pref_new_version1", value);
        editor.commit();
    }
    public boolean isNewVersionSeen() {
        return preferences.getBoolean("pref_new_version1", false);
    }


    public void setPro(boolean value) {
        editor.putBoolean("is_pro", value);
        editor.commit();
    }
    public boolean isPro() {
        return preferences.getBoolean("is_pro", false);
    }


    public void setTempDefault(String temp) {
        editor.putString("key_temp_default", temp);
        editor.commit();
    }
    public String getTempDefault() {
        // Returns null when never set, so callers must handle a missing value.
        return preferences.getString("key_temp_default", null);
    }


    public void setDeviceId(String deviceId) {
        editor.putString("key_device_id", deviceId);
        editor.commit();
    }

    public void setPinCode(String pinCode) {
        editor.putString("pin_code", pinCode);
        editor.commit();
    }
    public String getPinCode() {
        // Returns null when no PIN has been stored.
        return preferences.getString("pin_code", null);
    }


    public void setOnlyCc(boolean value) {
        editor.putBoolean("only_cc", value);
        editor.commit();
    }
    public boolean isOnlyCc() {
        return preferences.getBoolean("only_cc", false);
    }


    public void setFavoriteCast(String value) {
        editor.putString("favorite_cast", value);
        editor.commit();
    }
    public String getFavoriteCast() {
        // Unlike the other string getters here, this one falls back to a non-null default.
        return preferences.getString("favorite_cast", "chromecast");
    }


    public void setOverlayQuality(boolean value) {
        editor.putBoolean("overlay_quality", value);
        editor.commit();
    }
    public boolean isOverlayQuality() {
        return preferences.getBoolean("overlay_quality", false);
    }

    public void setOverlayTrailer(boolean value) {
        editor.putBoolean("overlay_trailer", value);
        editor.commit();
    }
    public boolean isOverlayTrailer() {
        return preferences.getBoolean("overlay_trailer", false);
    }

}
