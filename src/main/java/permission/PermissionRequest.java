package permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Asks Android for runtime permissions and hands the answer to the listener lists: all granted;
 * denied but may be asked again; denied for good. The rationale listeners get every answer.
 */
public final class PermissionRequest {
    private static int requestCount = 0;

    public final Reference<FragmentActivity> activityRef;
    public final ArrayList<String> permissions = new ArrayList<>();
    public final ArrayList<PermissionRationaleListener> grantedListeners = new ArrayList<>();
    public final ArrayList<PermissionDeniedListener> deniedListeners = new ArrayList<>();
    public final ArrayList<PermissionDeniedListener> permanentlyDeniedListeners = new ArrayList<>();
    public final ArrayList<PermissionRationaleListener> rationaleListeners = new ArrayList<>();

    public PermissionRequest(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final void addPermissions(String... names) {
        permissions.addAll(Arrays.asList(names));
    }

    /**
     * Each start registers a launcher of its own with the activity's result registry, which hands
     * the answer back once and is then unregistered.
     */
    public final void start() {
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        final ArrayList<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("permission_request_" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    deliver(activity, result);
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }

    private void deliver(FragmentActivity activity, Map<String, Boolean> result) {
        boolean allGranted = true;
        boolean askAgain = true;
        for (String permission : permissions) {
            if (!Boolean.TRUE.equals(result.get(permission))) {
                allGranted = false;
                // Android shows no rationale for a permission denied for good.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    askAgain = false;
                }
            }
        }
        PermissionResult answer = new PermissionResult(this, allGranted);
        if (allGranted) {
            for (PermissionRationaleListener listener : grantedListeners) listener.showRationale(answer);
        } else if (askAgain) {
            for (PermissionDeniedListener listener : deniedListeners) listener.onDenied(answer);
        } else {
            for (PermissionDeniedListener listener : permanentlyDeniedListeners) listener.onDenied(answer);
        }
        for (PermissionRationaleListener listener : rationaleListeners) listener.showRationale(answer);
    }
}
