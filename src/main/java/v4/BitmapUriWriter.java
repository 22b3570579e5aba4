package v4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import elementare.frasesindiretas.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUriWriter {

    /**
     * Writes the bitmap as a JPEG in the app's cache and gives its FileProvider URI, or null when
     * the file cannot be written. Every call overwrites the same file.
     */
    public static Uri toUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "imagem_compartilhada.jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getString(R.string.id_app_provider), file);
    }
}
