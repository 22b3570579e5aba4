/*
 * Lets the user put the phrase passed in the "frase" extra on a background and share the result.
 * The background is a drawable resource, a solid colour painted over fundo_1, or a photo from the
 * gallery or camera that is first cropped square through uCrop; backgroundResId 0 marks the photo
 * case. All settings live in public fields that every render method reads afresh, and each render
 * stores its composite in resultBitmap and shows it in imageView. The share menu item compresses
 * resultBitmap to JPEG and hands the bytes to ShareActivity. onCreate must create textPaint and
 * imageView before its first renderImage call.
 */
package elementare.frasesindiretas.presentation.editorimagem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.util2.AppHelpers;
import app.util2.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCropActivity;

import editor.dialogs.EditorMenuListener;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.share.ShareActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EditorImagemActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Decoded crop output, null until a crop result decodes; the photo renderers only read it and
     * draw on a scaled copy.
     */
    public Bitmap capturedBitmap = null;
    /**
     * Latest composite, shown in imageView and compressed for sharing; null until a render
     * succeeds.
     */
    public Bitmap resultBitmap = null;
    public AdView adView = null;
    public ImageView imageView = null;
    public FrameLayout adContainer = null;
    public TextPaint textPaint = null;
    /**
     * Phrase drawn on the image; onCreate replaces it with the "frase" extra.
     */
    public String text = "";
    public Typeface typeface = null;
    /**
     * Fill colour for fundo_1, where 0 means none; with 0, refreshImage uses renderImage instead
     * of renderColoredBackground.
     */
    public int backgroundColor;
    /**
     * Drawable to decode as the background. 0 selects capturedBitmap instead, and fundo_1 is the
     * only drawable that takes backgroundColor.
     */
    public int backgroundResId;
    /**
     * Passed as is to AppUtils.drawCenteredText; onCreate starts it at 2.0.
     */
    public float textSize;

    /**
     * Asset path of the chosen font. When it is non-null each render reloads typeface from it;
     * when null the current typeface is kept.
     */
    public String fontPath;

    public int baseMargin;
    public int textColor;
    public int shadowColor;
    /**
     * Passed with the text to AppUtils.drawCenteredText; onCreate starts it at 32.
     */
    public int textMargin;

    /**
     * 0, the default, leaves the background untouched; any other value runs it through
     * AppUtils.adjustBrightness before the text is drawn.
     */
    public int filterLevel;

    /**
     * Renders all three background cases in one place and, unlike the instance renderers,
     * reapplies textColor and shadowColor to textPaint first. If textPaint is null, or the photo
     * case has no capturedBitmap, nothing new is drawn and the previous resultBitmap is shown
     * again.
     */
    public static void renderPreview(EditorImagemActivity editorImagemActivity) {
        if (editorImagemActivity.fontPath != null) {
            editorImagemActivity.typeface = Typeface.createFromAsset(editorImagemActivity.getAssets(), editorImagemActivity.fontPath);
        }
        TextPaint textPaint = editorImagemActivity.textPaint;
        if (textPaint != null) {
            textPaint.setTypeface(editorImagemActivity.typeface);
            int resId = editorImagemActivity.backgroundResId;
            if (resId != 0) {
                // Any drawable other than fundo_1 is drawn without backgroundColor.
                if (resId != R.drawable.fundo_1) {
                    Bitmap bitmapDecodeSampledBitmap = AppUtils.decodeSampledBitmap(editorImagemActivity.getResources(), editorImagemActivity.backgroundResId);
                    int level = editorImagemActivity.filterLevel;
                    if (level != 0) {
                        bitmapDecodeSampledBitmap = AppUtils.adjustBrightness(bitmapDecodeSampledBitmap, level);
                    }
                    editorImagemActivity.textPaint.setColor(editorImagemActivity.textColor);
                    editorImagemActivity.textPaint.setShadowLayer(1.1f, 1.0f, 1.0f, editorImagemActivity.shadowColor);
                    // The text is drawn after the brightness step so the filter never alters it.
                    AppUtils.drawCenteredText(editorImagemActivity.textPaint, bitmapDecodeSampledBitmap, editorImagemActivity.text, editorImagemActivity.textSize, editorImagemActivity.textMargin);
                    editorImagemActivity.resultBitmap = bitmapDecodeSampledBitmap;
                } else {
                    Bitmap bitmapDecodeSampledBitmap2 = AppUtils.decodeSampledBitmap(editorImagemActivity.getResources(), editorImagemActivity.backgroundResId);
                    // The colour fills the decoded fundo_1 before the brightness step, so the
                    // filter also applies to the fill; an opaque colour hides the drawable
                    // entirely.
                    new Canvas(bitmapDecodeSampledBitmap2).drawColor(editorImagemActivity.backgroundColor);
                    int level = editorImagemActivity.filterLevel;
                    if (level != 0) {
                        bitmapDecodeSampledBitmap2 = AppUtils.adjustBrightness(bitmapDecodeSampledBitmap2, level);
                    }
                    editorImagemActivity.textPaint.setColor(editorImagemActivity.textColor);
                    editorImagemActivity.textPaint.setShadowLayer(1.1f, 1.0f, 1.0f, editorImagemActivity.shadowColor);
                    AppUtils.drawCenteredText(editorImagemActivity.textPaint, bitmapDecodeSampledBitmap2, editorImagemActivity.text, editorImagemActivity.textSize, editorImagemActivity.textMargin);
                    editorImagemActivity.resultBitmap = bitmapDecodeSampledBitmap2;
                }
            } else {
                Bitmap captured = editorImagemActivity.capturedBitmap;
                if (captured != null) {
                    // Scaled to 400 by 400 without filtering, matching the crop's maximum output
                    // size.
                    Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(captured, 400, 400, false);
                    // createScaledBitmap returns the source itself when it is already 400 by 400,
                    // so this mutable copy keeps the text off capturedBitmap and lets later
                    // renders start clean.
                    Bitmap bitmap = bitmapCreateScaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    int level = editorImagemActivity.filterLevel;
                    if (level != 0) {
                        bitmap = AppUtils.adjustBrightness(bitmap, level);
                    }
                    editorImagemActivity.textPaint.setColor(editorImagemActivity.textColor);
                    editorImagemActivity.textPaint.setShadowLayer(1.1f, 1.0f, 1.0f, editorImagemActivity.shadowColor);
                    AppUtils.drawCenteredText(editorImagemActivity.textPaint, bitmap, editorImagemActivity.text, editorImagemActivity.textSize, editorImagemActivity.textMargin);
                    editorImagemActivity.resultBitmap = bitmap;
                }
            }
        }
        Bitmap preview = editorImagemActivity.resultBitmap;
        // This point is also reached after a skipped render, so an earlier preview is shown again;
        // with no bitmap or no view there is nothing to show.
        if (preview == null || editorImagemActivity.imageView == null) {
            return;
        }
        editorImagemActivity.imageView.setImageBitmap(preview);
    }

    // Redraws with the renderer that fits the current background choice
    public static void refreshImage(EditorImagemActivity editorImagemActivity) {
        // For example, 0 gives the photo; fundo_1 with colour 0, or any other drawable, gives
        // renderImage; fundo_1 with a non-zero colour gives renderColoredBackground. A colour of 0
        // is transparent black as an ARGB int, so it counts as no colour.
        int resId = editorImagemActivity.backgroundResId;
        if (resId == 0) {
            editorImagemActivity.renderCapturedImage();
        } else if (resId != R.drawable.fundo_1 || editorImagemActivity.backgroundColor == 0) {
            editorImagemActivity.renderImage();
        } else {
            editorImagemActivity.renderColoredBackground();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 69: result of the crop screen
        if (requestCode == 69) {
            // A crop result without data is ignored.
            if (intent != null) {
                InputStream stream = null;
                try {
                    // uCrop returns the cropped file's URI under this extra; a missing URI leaves
                    // capturedBitmap and the image unchanged.
                    Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    if (uri != null) {
                        // ImageDecoder exists only from API 28; older versions decode through an
                        // input stream, which the finally block closes.
                        if (Build.VERSION.SDK_INT >= 28) {
                            this.capturedBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri));
                        } else {
                            stream = getContentResolver().openInputStream(uri);
                            this.capturedBitmap = BitmapFactory.decodeStream(stream);
                        }
                        // renderCapturedImage also sets backgroundResId to 0, so later refreshes
                        // stay on the photo.
                        renderCapturedImage();
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while opening or decoding shows this message instead of a new
                    // image.
                    Toast.makeText(getApplicationContext(), "Não foi possível definir imagem.", 1).show();
                    return;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            return;
        }
        // 456: picture picked from the gallery or taken with the camera
        if (requestCode == 456) {
            try {
                Uri uri = null;
                // -1 is Activity.RESULT_OK, so a cancelled pick or capture leaves uri null and
                // nothing is cropped.
                if (resultCode == -1 && requestCode == 456) {
                    File fileCreateTempImageFile = AppHelpers.createTempImageFile(this, String.valueOf(456));
                    // A returned data URI is used unless it is missing or contains the temp file's
                    // path. In those cases it falls back to a FileProvider content URI for the
                    // temp file, under the authority in id_app_provider.
                    if (intent != null && intent.getData() != null && !intent.getData().toString().contains(fileCreateTempImageFile.toString())) {
                        uri = intent.getData();
                    } else {
                        uri = FileProvider.getUriForFile(this, getString(R.string.id_app_provider), fileCreateTempImageFile);
                    }
                }
                if (uri != null) {
                    startCrop(uri);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor_imagem);
        // Start state: default font, plain fundo_1 with no fill colour, margin 32, text size 2.0,
        // and white text with a black shadow.
        this.fontPath = null;
        this.backgroundResId = R.drawable.fundo_1;
        this.backgroundColor = 0;
        this.baseMargin = 32;
        this.textMargin = 32;
        this.textSize = 2.0f;
        int white = Color.rgb(255, 255, 255);
        this.textColor = white;
        this.shadowColor = Color.rgb(0, 0, 0);
        // While fontPath is null, the renderers keep this default typeface.
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/fonte1.ttf");
        int color = this.textColor;
        int shadow = this.shadowColor;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the shadow below uses radius 1.1 and an offset of one
        // pixel down and right.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setFakeBoldText(true);
        textPaint.setShadowLayer(1.1f, 1.0f, 1.0f, shadow);
        this.textPaint = textPaint;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        toolbar.setTitle("Criar Imagem");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((HorizontalScrollView) findViewById(R.id.rl_editor)).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ((RelativeLayout) findViewById(R.id.rl_galeria)).setOnClickListener(new EditorMenuListener(this, 1));
        ((RelativeLayout) findViewById(R.id.rl_camera)).setOnClickListener(new EditorMenuListener(this, 2));
        ((RelativeLayout) findViewById(R.id.rl_cor_fundo)).setOnClickListener(new EditorMenuListener(this, 3));
        ((RelativeLayout) findViewById(R.id.rl_tamanho)).setOnClickListener(new EditorMenuListener(this, 4));
        ((RelativeLayout) findViewById(R.id.rl_posicao)).setOnClickListener(new EditorMenuListener(this, 5));
        ((RelativeLayout) findViewById(R.id.rl_fonte)).setOnClickListener(new EditorMenuListener(this, 6));
        ((RelativeLayout) findViewById(R.id.rl_editar_texto)).setOnClickListener(new EditorMenuListener(this, 7));
        ((RelativeLayout) findViewById(R.id.rl_cor_texto)).setOnClickListener(new EditorMenuListener(this, 8));
        ((RelativeLayout) findViewById(R.id.rl_brilho_imagem)).setOnClickListener(new EditorMenuListener(this, 0));
        // imageView and text must be set before renderImage so that the first composite has the
        // phrase and gets shown.
        this.imageView = (ImageView) findViewById(R.id.image_view);
        this.text = getIntent().getStringExtra("frase");
        renderImage();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adContainer = frameLayout;
        // The banner is only built when AppUtils.isPortugueseLocale() returns true and the layout
        // has the container.
        if (!AppUtils.isPortugueseLocale() || frameLayout == null) {
            return;
        }
        AdView adView = new AdView(this);
        this.adView = adView;
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_pequeno));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        // The adaptive size comes from the screen width in dp and must be set before loadAd.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, AppHelpers.getScreenWidthDp(this)));
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner and empties its container before super.onDestroy; the nulled fields
        // keep onPause and onResume from touching them.
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
            this.adView = null;
        }
        FrameLayout frameLayout = this.adContainer;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.adContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor_imagem, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item returns true, including ones not handled here.
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_share) {
            try {
                // Without a rendered bitmap, the share item does nothing.
                Bitmap bitmap = this.resultBitmap;
                if (bitmap != null) {
                    byte[] byteArray = null;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // JPEG at quality 100. If compression throws, byteArray stays null and
                        // ShareActivity still starts with a null "image" extra.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byteArray = byteArrayOutputStream.toByteArray();
                    } catch (Exception ignored) {
                    }
                    Intent intent = new Intent(this, (Class<?>) ShareActivity.class);
                    intent.putExtra("image", byteArray);
                    startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    @Override
    public final void onPause() {
        // The banner pauses before super.onPause and resumes after super.onResume, mirroring each
        // other.
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Opens uCrop on the picked image with a 1:1 aspect ratio and output capped at 400 by 400,
     * compressed as JPEG at quality 97. The output goes to the cache file "imagecrop", which each
     * crop overwrites, and the result returns to onActivityResult with request code 69.
     */
    public final void startCrop(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Cortar Imagem");
        bundle.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 2, 3});
        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 97);
        bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 25.0f);
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "imagecrop"));
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        // The options bundle is merged into the extras alongside the input and output URIs.
        bundle2.putAll(bundle);
        bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
        bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeX", 400);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeY", 400);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle2);
        startActivityForResult(intent, 69);
    }

    /**
     * Paints backgroundColor over the decoded background, applies the brightness step, draws the
     * text and shows the result. It does nothing while textPaint is null, and it leaves
     * textPaint's colour and shadow as last set.
     */
    public final void renderColoredBackground() {
        String str = this.fontPath;
        if (str != null) {
            this.typeface = Typeface.createFromAsset(getAssets(), str);
        }
        TextPaint textPaint = this.textPaint;
        if (textPaint != null) {
            textPaint.setTypeface(this.typeface);
            Bitmap bitmapDecodeSampledBitmap = AppUtils.decodeSampledBitmap(getResources(), this.backgroundResId);
            // Filling before adjustBrightness lets the brightness step apply to the colour as
            // well.
            new Canvas(bitmapDecodeSampledBitmap).drawColor(this.backgroundColor);
            int level = this.filterLevel;
            if (level != 0) {
                bitmapDecodeSampledBitmap = AppUtils.adjustBrightness(bitmapDecodeSampledBitmap, level);
            }
            AppUtils.drawCenteredText(this.textPaint, bitmapDecodeSampledBitmap, this.text, this.textSize, this.textMargin);
            this.resultBitmap = bitmapDecodeSampledBitmap;
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmapDecodeSampledBitmap);
            }
        }
    }

    /**
     * Draws the text on backgroundResId as decoded, with no colour fill, after the brightness
     * step, and shows the result. onCreate uses it for the first render; refreshImage picks it for
     * drawables other than fundo_1, and for fundo_1 when backgroundColor is 0.
     */
    public final void renderImage() {
        String str = this.fontPath;
        if (str != null) {
            this.typeface = Typeface.createFromAsset(getAssets(), str);
        }
        TextPaint textPaint = this.textPaint;
        if (textPaint != null) {
            textPaint.setTypeface(this.typeface);
        }
        Bitmap bitmapDecodeSampledBitmap = AppUtils.decodeSampledBitmap(getResources(), this.backgroundResId);
        int level = this.filterLevel;
        if (level != 0) {
            bitmapDecodeSampledBitmap = AppUtils.adjustBrightness(bitmapDecodeSampledBitmap, level);
        }
        AppUtils.drawCenteredText(this.textPaint, bitmapDecodeSampledBitmap, this.text, this.textSize, this.textMargin);
        this.resultBitmap = bitmapDecodeSampledBitmap;
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageBitmap(bitmapDecodeSampledBitmap);
        }
    }

    /**
     * Draws the text on a 400 by 400 mutable copy of capturedBitmap after the brightness step and
     * shows it. backgroundResId is set to 0 first, even when there is no photo, so later refreshes
     * choose the photo path. With capturedBitmap null, only a toast appears and resultBitmap is
     * kept.
     */
    public final void renderCapturedImage() {
        this.backgroundResId = 0;
        String str = this.fontPath;
        if (str != null) {
            this.typeface = Typeface.createFromAsset(getAssets(), str);
        }
        TextPaint textPaint = this.textPaint;
        if (textPaint != null) {
            textPaint.setTypeface(this.typeface);
        }
        Bitmap bitmap = this.capturedBitmap;
        if (bitmap != null) {
            Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
            // As in renderPreview, the mutable copy keeps the text off capturedBitmap, so
            // re-rendering with new settings never stacks old text.
            Bitmap bitmapCopy = bitmapCreateScaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            int level = this.filterLevel;
            if (level != 0) {
                bitmapCopy = AppUtils.adjustBrightness(bitmapCopy, level);
            }
            AppUtils.drawCenteredText(this.textPaint, bitmapCopy, this.text, this.textSize, this.textMargin);
            this.resultBitmap = bitmapCopy;
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmapCopy);
                return;
            }
            return;
        }
        Toast.makeText(getApplicationContext(), "Não foi possível definir imagem.", 1).show();
    }
}
