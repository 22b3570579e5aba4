/*
 * Dismisses the clicked dialog in the way chosen by the action code given at construction. Code 0
 * dismisses and then cancels. Every other code, 1 through 9 or any other value, only dismisses. A
 * null dialog does nothing, and the button index passed to onClick is ignored.
 */
package app.imagesave;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Fixed when the listener is built; only 0 behaves differently from the rest.
     */
    public final int action;

    public DialogDismissListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch(action) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                    // For an Android Dialog, cancel also notifies its cancel listener if one is
                    // set; the other codes never reach that listener.
                    dialog.cancel();
                }
            break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 5:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 6:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 7:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 8:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            case 9:
                if (dialog != null) {
                    dialog.dismiss();
                }
            break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
