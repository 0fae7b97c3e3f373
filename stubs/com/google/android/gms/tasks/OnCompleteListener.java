// Stand-in for gms Tasks' OnCompleteListener (play-services-tasks, not served on Maven Central).
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
