/*
 * Denial listener that does nothing, so a refused permission request ends without any message.
 */
package editor.dialogs;

import permission.PermissionResult;

import permission.PermissionDeniedListener;

public final class EmptyPermissionCallback implements PermissionDeniedListener {
    @Override
    public void onDenied(PermissionResult request) {
        /* ignore */
    }
}
