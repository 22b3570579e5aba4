/*
 * Violation that reportReuse in FragmentStrictMode builds from the fragment and its previous ID.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public final class FragmentReuseViolation extends FragmentViolation {
    public FragmentReuseViolation(Fragment fragment, String str) {
        super(fragment, str);
    }
}
