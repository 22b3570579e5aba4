/*
 * Rate-dialog button callback that ignores the pressed button entirely.
 */
package app.ui.handlers;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateButtonListener implements OnClickButtonListener {
    @Override
    public final void onClickButton(int i) {
    }
}
