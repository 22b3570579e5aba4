/*
 * Receives a color chosen in a picker dialog and stores it on the editor activity: target 0 sets
 * shadowColor and every other target sets textColor. Either way the preview is re-rendered and the
 * dialog, if one is given, is dismissed.
 */
package editor.dialogs;

import android.content.DialogInterface;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import colordialog.ColorSelectListener;

public final class ChoiceClickListener implements ColorSelectListener {
    public final EditorImagemActivity activity;
    public final int target;

    public ChoiceClickListener(EditorImagemActivity activity, int target) {
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor) {
        // In the editor's color menu, the border choice passes target 0 and the text choice passes
        // target 1.
        switch (target) {
            case 0: {
                this.activity.shadowColor = selectedColor;
                EditorImagemActivity.renderPreview(this.activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                this.activity.textColor = selectedColor;
                EditorImagemActivity.renderPreview(this.activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
