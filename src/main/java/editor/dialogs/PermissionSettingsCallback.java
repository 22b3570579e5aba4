package editor.dialogs;

import android.app.Activity;

import permission.PermissionResult;

import app.util2.AppHelpers;

import permission.PermissionRationaleListener;

/**
 * On a rationale callback, the image picker opens only when every permission was granted. Otherwise
 * nothing happens.
 */
public final class PermissionSettingsCallback implements PermissionRationaleListener {
    public final Activity activity;

    public PermissionSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showRationale(PermissionResult request) {
        if (request.isAllGranted()) {
            AppHelpers.openImagePicker(activity);
        }
    }
}
