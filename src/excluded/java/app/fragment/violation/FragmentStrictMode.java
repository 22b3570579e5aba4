/*
 * Resolves a strict-mode policy for a fragment and logs reuse violations. findPolicy climbs from
 * the fragment through its parent fragments, calling getParentFragmentManager on each added one
 * and discarding the result, then returns DEFAULT_POLICY whatever the chain holds. reportReuse
 * builds a FragmentReuseViolation, passes it to logViolation, which writes it at debug level only
 * when FragmentManager logging is on, and then resolves the policy.
 */
package app.fragment.violation;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStrictMode {
    public static final FragmentStrictModePolicy DEFAULT_POLICY = FragmentStrictModePolicy.DEFAULT;

    public static FragmentStrictModePolicy findPolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().getClass();
            }
            fragment = fragment.getParentFragment();
        }
        return DEFAULT_POLICY;
    }

    public static void logViolation(FragmentViolation fragmentViolation) {
        // Level 3 is Log.DEBUG, the same level Log.d writes at below.
        if (FragmentManager.isLoggingEnabled(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(fragmentViolation.fragment.getClass().getName()), fragmentViolation);
        }
    }

    public static final void reportReuse(Fragment fragment, String previousFragmentId) {
        // Each getClass call throws NullPointerException on a null argument before the message is
        // built.
        fragment.getClass();
        previousFragmentId.getClass();
        FragmentReuseViolation fragmentReuseViolation = new FragmentReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
        logViolation(fragmentReuseViolation);
        findPolicy(fragment).getClass();
    }
}
