// Stand-in for gms Tasks' OnFailureListener (play-services-tasks, not served on Maven Central).
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
