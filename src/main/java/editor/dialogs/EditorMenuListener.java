/*
 * Click handler for the image editor's menu buttons, where action selects which dialog opens. Most
 * actions show a list dialog whose item clicks go to OptionClickListener with a matching action
 * number. The color and text actions pair a dialog with ConfirmClickListener, and the
 * background-image action shows a grid backed by ResourceAdapter. The option handlers write their
 * result into fields of the shared EditorImagemActivity and ask it to redraw, so this class only
 * builds dialogs and wires listeners.
 */
package editor.dialogs;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.drawing.phyllotaxis.WheelRenderer;
import app.imagesave.ContextAndCode;
import app.imagesave.DialogDismissListener;
import app.util2.AppHelpers;
import app.ui.callbacks.TabTitleOrColorCallback;
import app.util2.AppUtils;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import permission.PermissionRequest;

import colorpicker.ColorPickerView;
import colordialog.ColorPickerDialog;

public final class EditorMenuListener implements View.OnClickListener {
    public final EditorImagemActivity activity;
    public final int action;

    public EditorMenuListener(EditorImagemActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Brightness list: OptionClickListener action 1 turns index 0, 1 or 2 into filterLevel
            // 75, 0 or -75.
            case 0: {
                final CharSequence[] items = new CharSequence[]{"Muito", "Normal", "Pouco"};
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Brilho de fundo")
                        .setItems(items, new OptionClickListener(activity, 1))
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(5))
                        .show();
                break;
            }
            case 1: {
                // Mode 1 makes the adapter list the 86 background thumbnails, which are loaded
                // once into its static list.
                final ResourceAdapter adapter = new ResourceAdapter(activity, 1);
                final GridView gridView = new GridView(activity);
                gridView.setScrollbarFadingEnabled(false);
                gridView.setVerticalScrollBarEnabled(true);
                gridView.setVerticalFadingEdgeEnabled(false);
                gridView.setAdapter(adapter);
                // Three columns of thumbnails, and the scrollbar stays visible because fading is
                // disabled.
                gridView.setNumColumns(3);

                final AlertDialog picker = new MaterialAlertDialogBuilder(activity)
                        .setTitle("Imagens de Fundo")
                        .setView(gridView)
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(2))
                        .show();

                // The item listener is set only after show() because it receives the AlertDialog
                // that show() returns.
                gridView.setOnItemClickListener(new BackgroundImageClickListener(activity, adapter, picker, 1));
                break;
            }
            case 2: {
                // On API 28 and below the image picker is reached only through a
                // READ_EXTERNAL_STORAGE request; above that it opens directly.
                if (Build.VERSION.SDK_INT <= 28) {
                    final String[] permissions = {};

                    PermissionRequest request = new PermissionRequest(activity);
                    request.addPermissions(permissions);
                    request.addPermissions("android.permission.READ_EXTERNAL_STORAGE");
                    // PermissionSettingsCallback opens the picker once everything is granted, a
                    // denial is ignored, and a permanent denial is handed to ContextAndCode with
                    // code 1.
                    request.rationaleListeners.add(new PermissionSettingsCallback(activity));
                    request.deniedListeners.add(new EmptyPermissionCallback());
                    request.permanentlyDeniedListeners.add(new ContextAndCode(activity, 1));
                    request.start();
                } else {
                    AppHelpers.openImagePicker(activity);
                }
                break;
            }
            case 3: {
                // Background color wheel: the chosen color is not applied here but forwarded by
                // ConfirmClickListener's non-zero action to TabTitleOrColorCallback with code 11.
                final ColorPickerDialog picker = ColorPickerDialog.newInstance(activity);
                final AlertDialog.Builder builder = picker.builder;
                builder.setTitle("Cor de fundo");
                final WheelRenderer renderer = AppUtils.createColorPicker(2);
                final ColorPickerView colorPicker = picker.colorPicker;
                colorPicker.setRenderer(renderer);
                colorPicker.setDensity(7);
                picker.alphaSliderEnabled = false;
                picker.initialColors[0] = Color.parseColor("#2D2F9A");
                builder.setPositiveButton("Ok", new ConfirmClickListener(1, picker, new TabTitleOrColorCallback(activity, 11)));
                builder.setNegativeButton("Cancelar", new DialogDismissListener(8));
                picker.build().show();
                break;
            }
            case 4: {
                // OptionClickListener action 3 maps these five font-size labels to textMargin
                // offsets of +24, +12, 0, -7 and -14 from baseMargin.
                final CharSequence[] items = new CharSequence[]{
                        "Muito Grande", "Grande", "Normal", "Pequena", "Muito Pequena"
                };

                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Tamanho da fonte")
                        .setItems(items, new OptionClickListener(activity, 3))
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(7))
                        .show();
                break;
            }
            case 5: {
                // OptionClickListener action 2 maps these three position labels to textSize 10.0,
                // 2.0 and 1.2.
                final CharSequence[] items = new CharSequence[]{"Topo", "Centro", "Baixo"};
                final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity)
                        .setTitle("Posição do texto")
                        .setItems(items, new OptionClickListener(activity, 2))
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(6));
                dialog.show();
                break;
            }
            case 6: {
                // Mode 0 lists the eight font samples. The two-argument OptionClickListener
                // constructor fixes action 0, so the clicked index selects the font path at the
                // same position.
                final ResourceAdapter adapter = new ResourceAdapter(activity, 0);
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Modificar fonte")
                        .setAdapter(adapter, new OptionClickListener(activity, adapter))
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(3))
                        .show();
                break;
            }
            case 7: {
                // Inflated without a parent because the dialog hosts the view, and the field
                // starts with the current text.
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.item_dialog_edittext, null);
                final EditText editText = dialogView.findViewById(R.id.et_dialog);
                editText.setText(activity.text);
                editText.requestFocus();

                // The edit reaches activity.text only through OK, via ConfirmClickListener action
                // 0.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Editar texto")
                        .setView(dialogView)
                        .setCancelable(true)
                        .setPositiveButton("OK", new ConfirmClickListener(0, activity, editText))
                        .setNegativeButton("Cancelar", new DialogDismissListener(4))
                        .show();
                break;
            }
            default: {
                // Through OptionClickListener action 4, index 0 opens the text-color picker and
                // any other index opens the border-color picker.
                final CharSequence[] items = new CharSequence[] {"Texto", "Borda"};
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Modificar cores")
                        .setItems(items, new OptionClickListener(activity, 4))
                        .setCancelable(true)
                        .setNegativeButton("Cancelar", new DialogDismissListener(9))
                        .show();
                break;
            }
        }
    }
}
