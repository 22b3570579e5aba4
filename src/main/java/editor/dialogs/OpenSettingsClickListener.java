/*
 * Dialog button handler that opens the system app-details settings screen for this app, using the
 * activity held by the permission request.
 */
package editor.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionResult;

import java.lang.ref.Reference;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionResult result;

    public OpenSettingsClickListener(PermissionResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Reference<FragmentActivity> activityRef = result.request.activityRef;
        // The reference may be absent or its activity gone; then the click does nothing, and this
        // handler does not dismiss the dialog.
        final FragmentActivity activity = activityRef != null ? activityRef.get() : null;

        if (activity != null) {
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            activity.startActivity(i);
        }
    }
}
