/*
 * Saves the bitmap given at construction to the gallery, but only when result.isAllGranted() is
 * true, then reports the outcome with a short toast. A non-null return from saveImageToGallery
 * counts as success and shows "Imagem salva." at the top; null shows the failure text centred.
 */
package app.imagesave;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import permission.PermissionResult;

import permission.PermissionRationaleListener;

import app.util2.AppUtils;

public final class SaveBitmapCallback implements PermissionRationaleListener {

    public final Context context;
    public final Bitmap bitmap;

    public SaveBitmapCallback(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void showRationale(PermissionResult result) {

        // Nothing is saved and no toast is shown unless result.isAllGranted() is true.
        if (result.isAllGranted()) {
            // The toasts use the application context, while the save itself receives the original
            // context.
            Context appContext = context.getApplicationContext();

            if (AppUtils.saveImageToGallery(context, bitmap) != null) {
                Toast toast = Toast.makeText(appContext, "Imagem salva.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(appContext, "Não foi possível salvar.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
