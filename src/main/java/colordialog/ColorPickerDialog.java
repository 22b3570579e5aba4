package colordialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorPickerView;

/**
 * A dialog around a colour wheel. The caller sets up builder and colorPicker, then build() gives
 * the dialog, which starts on initialColors[0].
 */
public final class ColorPickerDialog {
    public final AlertDialog.Builder builder;
    public final ColorPickerView colorPicker;
    public boolean alphaSliderEnabled = false;
    public final int[] initialColors = new int[5];

    public ColorPickerDialog(Context context) {
        this.builder = new AlertDialog.Builder(context);
        this.colorPicker = new ColorPickerView(context);
    }

    public static ColorPickerDialog newInstance(Context context) {
        return new ColorPickerDialog(context);
    }

    public final AlertDialog build() {
        colorPicker.initialColor = initialColors[0];
        builder.setView(colorPicker);
        return builder.create();
    }
}
