package editor.dialogs;

import android.app.Activity;

import androidx.appcompat.app.w0_2;

import app.util2.AppHelpers;

import permission.PermissionRationaleListener;

/**
 * On a rationale callback, the image picker opens only when request.l() is true. Otherwise nothing
 * happens.
 */
public final class PermissionSettingsCallback implements PermissionRationaleListener {
    public final Activity activity;

    public PermissionSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showRationale(w0_2 request) {
        if (request.l()) {
            AppHelpers.openImagePicker(activity);
        }
    }
}
