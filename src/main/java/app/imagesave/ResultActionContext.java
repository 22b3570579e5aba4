/*
 * Forwards a denied permission's result, together with the context kept at construction, to
 * AppUtils.showPermissionDialog and adds no handling of its own.
 */
package app.imagesave;

import android.content.Context;

import permission.PermissionResult;

import permission.PermissionDeniedListener;

import app.util2.AppUtils;

public final class ResultActionContext implements PermissionDeniedListener {

    public final Context context;

    public ResultActionContext(Context context) {
        this.context = context;
    }

    @Override
    public final void onDenied(PermissionResult result) {
        AppUtils.showPermissionDialog(context, result);
    }
}
