/*
 * Click handler that checks write permission for external storage before opening the download mode
 * chooser for loaderActivity.downloadUrl. On Android 6.0 and later, a missing permission starts a
 * runtime request with code 112 and the chooser is not shown on that click; the answer reaches the
 * activity's onRequestPermissionsResult. On older versions the permission comes at install, so the
 * chooser opens at once.
 */
package com.calvavo.play.louder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class StoragePermissionClickListener implements View.OnClickListener {
    final LoaderActivity loaderActivity;

    StoragePermissionClickListener(LoaderActivity loaderActivity) {
        this.loaderActivity = loaderActivity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int result = ContextCompat.checkSelfPermission(this.loaderActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean granted = (result == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                ActivityCompat.requestPermissions(this.loaderActivity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            } else {
                this.loaderActivity.showDownloadModeChooser(this.loaderActivity, this.loaderActivity.downloadUrl);
            }
        }
        else
        {
            this.loaderActivity.showDownloadModeChooser(this.loaderActivity, this.loaderActivity.downloadUrl);
        }
    }
}
