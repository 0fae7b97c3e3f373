// Stand-in for Firebase Auth (not served on Maven Central): a plain sign-in service with its accounts
// held in memory for the process; createUserWithEmailAndPassword adds one (and signs it in, as
// Firebase does), signInWithEmailAndPassword fails its task for an unknown email or a wrong password.
// Auth-state listeners are called when added and on every sign-in or sign-out, on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Any password and any email text are accepted here; Firebase fails the task for a password
     * under six characters or a badly formatted email address.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (this) {
            if (users.containsKey(email)) {
                // Failures here are plain Exceptions carrying Firebase's messages; Firebase fails
                // with FirebaseAuthException subclasses, which callers can tell apart by type.
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            }
            passwords.put(email, password);
            users.put(email, new FirebaseUser(email));
        }
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (this) {
            if (!users.containsKey(email)) {
                return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
            }
            if (!passwords.get(email).equals(password)) {
                return Tasks.forException(new Exception("The password is invalid."));
            }
            currentUser = users.get(email);
        }
        notifyListeners();
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }
}
