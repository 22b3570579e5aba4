package editor.dialogs;

import androidx.appcompat.app.w0_2;

import permission.PermissionDeniedListener;

/**
 * A denial has no effect: no message is shown and the request is not retried.
 */
public final class EmptyPermissionCallback implements PermissionDeniedListener {
    @Override
    public void onDenied(w0_2 request) {
        /* ignore */
    }
}
