// Stand-in for gms Tasks' OnSuccessListener (play-services-tasks, not served on Maven Central).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
