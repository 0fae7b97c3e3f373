/*
 * Download button handler. On API 23 and later without the write-storage permission, it only
 * requests the permission and the download waits. Otherwise it calls startDownload at once.
 */
package com.calvavo.play.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Asks for the storage permission first (code 112); with it, starts the download.
 */
class StoragePermissionClickListener implements View.OnClickListener {
    final LoadActivity activity;

    StoragePermissionClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 the permission is granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 112. This listener does not start the download after a grant.
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        } else {
            activity.startDownload();
        }
    }
}
