package app.animation;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Declares no members, so all behaviour is inherited from ViewPropertyAnimatorListenerAdapter as is.
 */
public final class NoOpViewListener extends ViewPropertyAnimatorListenerAdapter {

}
