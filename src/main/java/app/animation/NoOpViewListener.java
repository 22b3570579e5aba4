package app.animation;

import androidx.core.view.p0_2;

/**
 * Declares no members, so all behaviour is inherited from p0_2 as is.
 */
public final class NoOpViewListener extends p0_2 {

}
