/*
 * Abstract grouping level between FragmentViolation and its policy subtypes; it only forwards
 * fragment and message.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public abstract class FragmentPolicyViolation extends FragmentViolation {
    public FragmentPolicyViolation(Fragment fragment, String str) {
        super(fragment, str);
    }
}
