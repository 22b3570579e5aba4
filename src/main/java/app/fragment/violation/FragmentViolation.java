/*
 * Unchecked exception that keeps the offending fragment next to its message; a null fragment makes
 * the constructor throw.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public abstract class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String str) {
        super(str);
        fragment.getClass();
        this.fragment = fragment;
    }
}
