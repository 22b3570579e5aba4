/*
 * Positive-button handler whose action decides how first and second are cast. Action 0 takes the
 * editor activity and an EditText and applies the field's text. Any other action takes a
 * ColorPickerDialog and a ColorSelectListener and forwards the picker's selected color.
 */
package editor.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import colordialog.ColorPickerDialog;
import colordialog.ColorSelectListener;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object first, second; public final int action;

    public ConfirmClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                EditorImagemActivity activity = (EditorImagemActivity) first;
                // Copies the field's current contents, so an empty field sets the text to an empty
                // string.
                activity.text = ((EditText) second).getText().toString();
                EditorImagemActivity.refreshImage(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                final ColorPickerDialog picker = (ColorPickerDialog) first;
                final ColorSelectListener listener = (ColorSelectListener) second;

                final int color = picker.colorPicker.getSelectedColor();
                picker.colorPicker.getAllColors();

                // The same dialog is passed on, so the listener does the dismissing, as
                // ChoiceClickListener does.
                listener.onClick(dialog, color);
            }
        }
    }
}
