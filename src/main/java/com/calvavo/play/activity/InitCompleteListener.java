package com.calvavo.play.activity;

import android.view.View;

/**
 * When the task succeeds, opens the splash; otherwise shows the service container.
 */
class InitCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    final InitActivity activity;

    InitCompleteListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            activity.openSplash();

        } else {
            activity._containerService.setVisibility(View.VISIBLE);
        }
    }
}
