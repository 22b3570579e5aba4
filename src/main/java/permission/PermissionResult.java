package permission;

/**
 * The answer a permission request hands to its listeners: the request that asked, and whether
 * every permission was granted.
 */
public final class PermissionResult {
    public final PermissionRequest request;
    private final boolean allGranted;

    public PermissionResult(PermissionRequest request, boolean allGranted) {
        this.request = request;
        this.allGranted = allGranted;
    }

    public final boolean isAllGranted() {
        return allGranted;
    }
}
