// Stand-in for uCrop's crop screen (not served by the package registries): a small working
// replacement with no crop UI. It reads the extras that EditorImagemActivity.startCrop puts,
// crops the centre of the input to the aspect ratio, scales it down to the maximum size, writes it
// as JPEG to the output URI and finishes with RESULT_OK and the output URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + "InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + "OutputUri");
        float ratioX = intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioY", 0f);
        int maxX = intent.getIntExtra(EXTRA_PREFIX + "MaxSizeX", 0);
        int maxY = intent.getIntExtra(EXTRA_PREFIX + "MaxSizeY", 0);
        int quality = intent.getIntExtra(EXTRA_PREFIX + "CompressionQuality", 90);

        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = source.getWidth();
            int height = source.getHeight();
            // The largest centred area of the aspect ratio.
            if (ratioX > 0f && ratioY > 0f) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            float scale = 1f;
            if (maxX > 0) scale = Math.min(scale, (float) maxX / width);
            if (maxY > 0) scale = Math.min(scale, (float) maxY / height);
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            result.compress(Bitmap.CompressFormat.JPEG, quality, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + "OutputUri", output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
