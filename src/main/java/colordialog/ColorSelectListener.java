package colordialog;

import android.content.DialogInterface;

/**
 * Receives the colour picked in a colour picker dialog.
 */
public interface ColorSelectListener {
    void onClick(DialogInterface dialog, int selectedColor);
}
