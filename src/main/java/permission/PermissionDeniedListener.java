/*
 * Called by PermissionRequest when permissions are denied, once or for good.
 */
package permission;

public interface PermissionDeniedListener {
    void onDenied(PermissionResult request);
}
