/*
 * FragmentPolicyViolation subtype distinguished only by its class; fragment and message pass
 * through unchanged.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public final class FragmentRetainViolation extends FragmentPolicyViolation {
    public FragmentRetainViolation(Fragment fragment, String str) {
        super(fragment, str);
    }
}
