// Stand-in for Firebase Auth's AuthResult (not served on Maven Central): the result type of the sign-in
// tasks; the app reads none of its members.
package com.google.firebase.auth;

public interface AuthResult {
}
