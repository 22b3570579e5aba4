/*
 * Violation recording the container a fragment was being added to. The constructor picks its
 * message from an int code.
 */
package app.fragment.violation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerViolation extends FragmentViolation {
    public final ViewGroup container;

    public FragmentContainerViolation(Fragment fragment, ViewGroup viewGroup, int i) {
        // Code 1 gives the non-FragmentContainerView message; any other value gives the <fragment>
        // tag message.
        super(fragment, i == 1
                ? "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView"
                : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup);
        this.container = viewGroup;
    }
}
