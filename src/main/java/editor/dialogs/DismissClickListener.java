/*
 * Button handler that dismisses the dialog it was clicked in, whichever button it was.
 */
package editor.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
