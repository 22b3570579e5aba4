package permission;

import androidx.appcompat.app.w0_2;

public interface PermissionDeniedListener {
    void onDenied(w0_2 request);
}
