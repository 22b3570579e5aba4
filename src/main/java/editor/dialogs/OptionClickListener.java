/*
 * Applies the index clicked in the editor's list dialogs to the shared EditorImagemActivity: it
 * sets the font path, filter level, text size or text margin, or it opens a color picker. The
 * first four cases are followed by refreshImage. Color pickers opened here end in
 * ConfirmClickListener and then ChoiceClickListener, which store the color. The default branch
 * restarts a permission request instead. Each branch dismisses the list dialog when one is passed.
 */
package editor.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import app.drawing.phyllotaxis.WheelRenderer;
import app.imagesave.DialogDismissListener;
import app.util2.AppUtils;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import permission.PermissionResult;

import colorpicker.ColorPickerView;
import colordialog.ColorPickerDialog;

/**
 * Item-click handler for the editor's list dialogs, where action decides how the clicked index is
 * applied. args must be the activity for actions 0 to 4, and a PermissionResult for any other
 * action.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final Object args;
    public final int action;

    /**
     * Fixes action 0, and the clicked index is later resolved against the static list from
     * ResourceAdapter.getFonts().
     */
    public OptionClickListener(EditorImagemActivity activity, ResourceAdapter adapter) {
        action = 0;
        args = activity;
    }

    public OptionClickListener(Object args, int action) {
        this.action = action;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                ResourceAdapter.getFonts();
                EditorImagemActivity activity = (EditorImagemActivity) args;
                // getFonts() creates the list on first use, so it is filled even if no adapter was
                // built. which must fall within its eight entries; for example, 2 gives
                // fonts/fonte3.ttf.
                activity.fontPath = ResourceAdapter.getFonts().get(which).path;
                EditorImagemActivity.refreshImage(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                final EditorImagemActivity activity = (EditorImagemActivity) args;
                // Example: which 0 gives 75, 1 gives 0, and 2 or any larger index gives -75.
                if (which == 0) activity.filterLevel = 75;
                else if (which == 1) activity.filterLevel = 0;
                else activity.filterLevel = -75;

                EditorImagemActivity.refreshImage(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                final EditorImagemActivity activity = (EditorImagemActivity) args;
                // As above, any index past 1 falls to the last value, 1.2.
                if (which == 0) activity.textSize = 10.0f;
                else if (which == 1) activity.textSize = 2.0f;
                else activity.textSize = 1.2f;

                EditorImagemActivity.refreshImage(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                final EditorImagemActivity activity = (EditorImagemActivity) args;
                // Margins are offsets from baseMargin: with baseMargin 20, index 0 gives 44 and
                // index 4 gives 6. An index outside 0 to 4 keeps the old margin but still
                // refreshes.
                if (which == 0) {
                    activity.textMargin = activity.baseMargin + 24;
                } else if (which == 1) {
                    activity.textMargin = activity.baseMargin + 12;
                } else if (which == 2) {
                    activity.textMargin = activity.baseMargin;
                } else if (which == 3) {
                    activity.textMargin = activity.baseMargin - 7;
                } else if (which == 4) {
                    activity.textMargin = activity.baseMargin - 14;
                }
                EditorImagemActivity.refreshImage(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                final EditorImagemActivity activity = (EditorImagemActivity) args;
                // Index 0 edits the text color (target 1) and any other index edits the border
                // color (target 0, stored as shadowColor). Both pickers hide the alpha slider and
                // start from a preset color.
                if (which == 0) {
                    final ColorPickerDialog picker = ColorPickerDialog.newInstance(activity);
                    final AlertDialog.Builder builder = picker.builder;
                    builder.setTitle("Cor do texto");
                    final WheelRenderer renderer = AppUtils.createColorPicker(2);
                    final ColorPickerView colorPicker = picker.colorPicker;
                    colorPicker.setRenderer(renderer);
                    colorPicker.setDensity(6);
                    picker.alphaSliderEnabled = false;
                    picker.initialColors[0] = Color.parseColor("#37b457");
                    // Ok hands the picker to ConfirmClickListener, which reads its selected color
                    // and passes it to the ChoiceClickListener.
                    builder.setPositiveButton("Ok", new ConfirmClickListener(1, picker, new ChoiceClickListener(activity, 1)));
                    builder.setNegativeButton("Cancelar", new DialogDismissListener(10));
                    picker.build().show();
                } else {
                    final ColorPickerDialog picker = ColorPickerDialog.newInstance(activity);
                    final AlertDialog.Builder builder = picker.builder;
                    builder.setTitle("Cor da Borda");
                    final WheelRenderer renderer = AppUtils.createColorPicker(2);
                    final ColorPickerView colorPicker = picker.colorPicker;
                    colorPicker.setRenderer(renderer);
                    colorPicker.setDensity(6);
                    picker.alphaSliderEnabled = false;
                    picker.initialColors[0] = Color.parseColor("#FFa102");
                    builder.setPositiveButton("Ok", new ConfirmClickListener(1, picker, new ChoiceClickListener(activity, 0)));
                    builder.setNegativeButton("Cancelar", new DialogDismissListener(1));
                    picker.build().show();
                }
                // The list closes right away while the picker stays open in its own dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // The result's request is started again.
                final PermissionResult result = (PermissionResult) args;
                result.request.start();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
