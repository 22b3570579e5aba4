package permission;

import androidx.appcompat.app.w0_2;

public interface PermissionRationaleListener {
    void showRationale(w0_2 request);
}
