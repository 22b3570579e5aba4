package androidx.appcompat.app;

import permission.PermissionRequest;

/**
 * The answer a permission request hands to its listeners: b is the request that asked, and l()
 * tells whether every permission was granted.
 */
public final class w0_2 {
    public final PermissionRequest b;
    public final boolean allGranted;

    public w0_2(PermissionRequest request, boolean allGranted) {
        this.b = request;
        this.allGranted = allGranted;
    }

    public final boolean l() {
        return allGranted;
    }
}
