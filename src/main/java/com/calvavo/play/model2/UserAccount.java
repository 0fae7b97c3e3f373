/*
 * Account record read from and written to Firebase Realtime Database. The public fields and the
 * no-argument constructor let DataSnapshot.getValue fill it, IgnoreExtraProperties makes stored
 * keys without a matching field be skipped, and toMap returns the same fields as a map for writes.
 */
package com.calvavo.play.model2;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class UserAccount {

    public String email;
    public String dateExpire;
    /**
     * These defaults apply whenever a stored record lacks the key, since getValue starts from the
     * no-argument constructor.
     */
    public int limitDevice = 1;
    public int deviceCount = 0;
    public Map<String, Boolean> devices = new HashMap<>();
    public String pinCode = "2772";
    public boolean isPro = false;


    public UserAccount() {
        // Default constructor required for calls to DataSnapshot.getValue(UserAccount.class)
    }

    public UserAccount(String email, String dateExpire) {
        this.email = email;
        this.dateExpire = dateExpire;
    }

    /**
     * Exclude keeps Firebase from treating toMap as a property when serializing the object.
     */
    @Exclude
    public Map<String, Object> toMap() {
        // Keys match the field names, so a map written here reads back into the same fields.
        HashMap<String, Object> result = new HashMap<>();
        result.put("email", email);
        result.put("limitDevice", limitDevice);
        result.put("deviceCount", deviceCount);
        result.put("dateExpire", dateExpire);
        result.put("devices", devices);
        result.put("pinCode", pinCode);
        result.put("isPro", isPro);
        return result;
    }

}
