package com.calvavo.play.activity;

import android.view.View;

/**
 * When task.e() holds, opens the splash; otherwise shows the service container.
 */
class InitCompleteListener implements b.e.b.a.g.c_2<Void> {

    final InitActivity activity;

    InitCompleteListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.e.b.a.g.h<Void> task) {
        if (task.e()) {
            activity.openSplash();

        } else {
            activity._containerService.setVisibility(View.VISIBLE);
        }
    }
}
