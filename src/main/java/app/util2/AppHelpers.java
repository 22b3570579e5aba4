package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import elementare.frasesindiretas.R;

import java.io.File;

import v4.BitmapUriWriter;

public final class AppHelpers {

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * The camera's file for request code name, the same on every call, in the app's cache.
     */
    public static File createTempImageFile(Context context, String name) {
        return new File(context.getCacheDir(), "foto_" + name + ".jpg");
    }

    /**
     * A chooser of a gallery image or a camera shot into createTempImageFile(activity, "456"); the
     * result comes back with request code 456.
     */
    public static void openImagePicker(Activity activity) {
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getString(R.string.id_app_provider),
                createTempImageFile(activity, "456"));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(gallery, "Escolher imagem");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, 456);
    }

    /**
     * Sends the image to the app of packageName; where that app is not installed a toast says so.
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, String packageName) {
        Uri uri = BitmapUriWriter.toUri(activity, bitmap);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Aplicativo não instalado.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
