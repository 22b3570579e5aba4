/*
 * Called by PermissionRequest when all are granted, and after every answer.
 */
package permission;

public interface PermissionRationaleListener {
    void showRationale(PermissionResult request);
}
