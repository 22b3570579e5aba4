/*
 * Builds an 800x760 image of a phrase and lets the user restyle and share it. Each bottom-toolbar
 * action opens a dialog and stores the choice in a field: font file path, text size, baseline,
 * text or border colour, background drawable, background colour or the user's cropped photo. The
 * whole bitmap is then redrawn from scratch through reloadImage or one of the desenhar methods,
 * which share the same paint setup and DrawCanvas text layout. The field backgroundImage picks the
 * drawing path: 0 means the user photo, otherwise it is a drawable id, and backgroundColor is only
 * read when that id is fundo_1. Gallery picking and sharing first pass a storage permission check,
 * with abrirMetodo naming the action to resume, and the interstitial ad is shown at most once per
 * activity instance.
 */
package elementare.frasesindiretas.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mvc.imagepicker.ImagePicker;
import com.soundcloud.android.crop.Crop;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.utils.AnalyticsTracker;
import elementare.frasesindiretas.utils.DrawCanvas;
import elementare.frasesindiretas.utils.FontManager;
import elementare.frasesindiretas.utils.ImageCrop;
import elementare.frasesindiretas.utils.ImageModel;
import elementare.frasesindiretas.utils.RecyclerViewOnClickListenerHack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All editing state lives in instance fields that the dialogs write and the drawing methods read.
 * The orientation is fixed to portrait in onCreate, so rotating the device does not recreate the
 * activity and lose these fields.
 */
public class EditorImagemActivityAntigo extends ActionBarActivity {

    private ImageView imageView;
    private String frase;
    private Toolbar mToolbar;
    private InterstitialAd interstitial;
    private String fontSelected;
    private MaterialDialog materialDialog;
    private AlertDialog alertDialog;
    /**
     * Last rendered image. It is what the ImageView shows and what shareImage writes to the
     * gallery, so every edit path must assign it before displaying.
     */
    private Bitmap imagemBitmap;
    /**
     * Decoded cropped photo, kept without text so that each redraw in photo mode paints the phrase
     * over a clean copy instead of over earlier text.
     */
    private Bitmap imagemUser;
    /**
     * Drawable id of the current background, or 0 when the user photo is the background.
     * reloadImage and desenharImagemCorText branch on this value, and desenharImagemUser and
     * desenharImagemDrawable keep it in step.
     */
    private int backgroundImage;
    /**
     * backgroundColor uses 0 to mean that no gradient colour has been chosen, so a fundo_1
     * background is then drawn from the drawable.
     */
    private int textColor, backgroundColor;
    private int fontSize;
    /**
     * Y coordinate, in bitmap pixels, where the phrase's first line is drawn. It is set to 80, 280
     * or 490 by verticalPositionPicker.
     */
    private int verticalPos;
    private int boarderColor;
    /**
     * Name of the action waiting on storage permission, either "userImagePicker" or "shareImage".
     * onRequestPermissionsResult compares against these exact strings to resume it.
     */
    private String abrirMetodo;
    /**
     * Set by shareImage so that onResume shows the interstitial when the user comes back from the
     * share chooser.
     */
    private boolean exibirIntersticial;
    /**
     * Becomes true once the interstitial has been shown and is never reset after onCreate, which
     * limits the ad to one showing per activity instance.
     */
    private boolean exibidoIntersticial;
    private Tracker mTracker;
    private AdView adView;
    /**
     * Gallery Uri of the most recently shared bitmap. It is overwritten on each share.
     */
    private Uri imagem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping portrait also keeps the 800x760 layout and the fixed text coordinates used by
        // the drawing methods consistent on screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_editor_imagem_novo);

        exibirIntersticial = false;
        exibidoIntersticial = false;

        // Defaults for the first redraw: white text, black shadow outline, size 48, baseline 80
        // and the bundled font, since a null fontSelected selects the asset font.
        textColor = Color.rgb(255,255,255);
        fontSelected = null;
        this.materialDialog = null;
        // The image passed in the intent is shown first, but backgroundImage already says fundo_1.
        // The first edit that redraws therefore paints over fundo_1, not over the passed image.
        backgroundImage = R.drawable.fundo_1;
        backgroundColor = 0;
        fontSize = 48;
        verticalPos = 80;
        boarderColor = Color.rgb(0,0,0);


        this.alertDialog = null;

        adView = (AdView) findViewById(R.id.adView);

        // Requests made from the listed test devices or the emulator are served as test ads
        // instead of live ads.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4AC7B8A0A9D1B36FA90EB5A400801839")
                .addTestDevice("F454BFE54D18A3F05A55589D728EE6E9")
                .addTestDevice("497E4C8B3FDABBB62B4BD08B13FFDA74")
                .addTestDevice("F435F9B65B667A6EACFD8F76A5138411")
                .addTestDevice("5A2AD1135ED1D90EC86C5F652DD666A1")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) //Emulador
                .build();

        adView.loadAd(adRequest);

        final AdRequest adFullScreenRequest = new AdRequest.Builder()
                .addTestDevice("4AC7B8A0A9D1B36FA90EB5A400801839") //S5
                .addTestDevice("F454BFE54D18A3F05A55589D728EE6E9") //Tablet Antigo
                .addTestDevice("497E4C8B3FDABBB62B4BD08B13FFDA74") //Radar
                .addTestDevice("F435F9B65B667A6EACFD8F76A5138411") //Tablet Novo
                .addTestDevice("5A2AD1135ED1D90EC86C5F652DD666A1") //Moto G
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) //Emulador
                .build();

        // The interstitial is loaded once here. displayInterstitial only shows it once this load
        // has finished, and nothing in the file requests it again.
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(getString(R.string.admob_intersticial));
        this.interstitial.loadAd(adFullScreenRequest);
        this.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        mToolbar.setTitle("Criar Imagem");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AnalyticsTracker analytics = new AnalyticsTracker();
        mTracker = analytics.getDefaultTracker(this);
        mTracker.enableAdvertisingIdCollection(true);

        Toolbar toolbarBot = (Toolbar) findViewById(R.id.toolbar_bot);
        toolbarBot.inflateMenu(R.menu.menu_editor_toolbar_bot);

        // Each menu item first logs an analytics event and then opens its picker. The two
        // image-related entries differ: the app image dialog needs no permission, while the user
        // photo goes through checkPermissionGranted.
        toolbarBot.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_select_font) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Trocar fonte")
                            .build());
                    fontPicker();

                } else if (item.getItemId() == R.id.action_select_vertical_pos) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Trocar posição vert.")
                            .build());
                    verticalPositionPicker();

                } else if (item.getItemId() == R.id.action_select_text_size) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Trocar tamanho")
                            .build());
                    textSizePicker();

                } else if (item.getItemId() == R.id.action_select_color) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Trocar cor")
                            .build());
                    changeColor();

                } else if (item.getItemId() == R.id.action_select_image_app) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Selecionar imagem do app")
                            .build());
                    appImagePicker();

                } else if (item.getItemId() == R.id.action_select_image) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("Selecionar imagem do user")
                            .build());
                    // abrirMetodo must be set before the check, because when permission is
                    // requested the answer arrives later in onRequestPermissionsResult, which
                    // reads this field to call userImagePicker.
                    abrirMetodo = "userImagePicker";
                    if (checkPermissionGranted())
                        userImagePicker();
                }

                // Returning false reports the click as not consumed; every branch has already done
                // its work before this point.
                return false;
            }
        });

        imagem = null;

        imageView = (ImageView) findViewById(R.id.image_view);

        // frase is read before the image bytes, so it is kept even if decoding fails. A missing
        // "imagem" extra gives a null array, and the NullPointerException on length lands in the
        // catch, which only shows a toast and leaves the view empty.
        try {
            frase = getIntent().getStringExtra("frase");
            byte[] byteItem = getIntent().getByteArrayExtra("imagem");
            imagemBitmap = BitmapFactory.decodeByteArray(byteItem, 0, byteItem.length);

            imageView.setImageBitmap(imagemBitmap);

        } catch (Exception e) {
            Toast.makeText(this, "Erro ao tentar carregar a imagem.", Toast.LENGTH_LONG).show();
            Log.e("Imagem", "Falha ao converter String em Uri");
        }
    }

    /**
     * Writes the bitmap into the device MediaStore under the title "FrasesProntas" and returns the
     * resulting content Uri. Each call adds a new gallery entry, and shareImage and
     * onActivityResult call it on every use.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), inImage, "FrasesProntas", null);
        return Uri.parse(path);
    }

    /**
     * Redraws the phrase over a photo and switches the editor into photo mode by setting
     * backgroundImage to 0, which later redraws rely on. The photo is stretched to exactly 800x760
     * whatever its aspect ratio, so a 1000x500 crop is squeezed horizontally and stretched
     * vertically. Unlike the other drawing methods, no watermark line is added.
     */
    public Bitmap desenharImagemUser(Bitmap bitmap) {
        backgroundImage = 0;

        int largura = 800;
        int altura = 760;

        Bitmap workingBitmap = Bitmap.createScaledBitmap(bitmap, largura, altura, true);
        // The scaled bitmap may be immutable, and Canvas requires a mutable bitmap, so it is
        // copied as ARGB_8888 before drawing.
        Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        // The shadow is drawn 2 px right and 2 px down with a 2.2 px blur in boarderColor, which
        // gives the text its coloured border.
        paint.setShadowLayer(2.2f, 2, 2, boarderColor);

        int x = 70;

        // If the chosen font file cannot be loaded, the catch only logs the error. The paint keeps
        // its default typeface, so the phrase is still drawn at the chosen size.
        try {
            paint.setTextSize(fontSize);

            Typeface tf;

            if (fontSelected == null)
                tf = Typeface.createFromAsset(getAssets(), "fonts/TienneRegular.otf");
            else
                tf = Typeface.createFromFile(fontSelected);

            paint.setTypeface(tf);

        } catch (Exception e) {
            paint.setTextSize(fontSize);
            Log.e("Typeface", e.getMessage());
        }


        int y = verticalPos;

        // The phrase starts at x 70 and baseline verticalPos on the 800x760 canvas. Line splitting
        // and spacing are left to DrawCanvas, which receives fontSize.
        DrawCanvas.drawMultilineText(frase, x, y, paint, canvas, fontSize);

        return mutableBitmap;
    }

    /**
     * Draws the phrase over a bundled drawable stretched to 800x760 and records that drawable in
     * backgroundImage. It leaves backgroundColor unchanged, so the caller must clear it when a
     * picked image has to replace a gradient, as appImagePicker does.
     */
    public Bitmap desenharImagemDrawable(int fundo) {
        BitmapFactory.Options myOptions = new BitmapFactory.Options();
        myOptions.inDither = false;
        myOptions.inScaled = false;
        myOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        myOptions.inPurgeable = true;

        backgroundImage = fundo;

        int largura = 800;
        int altura = 760;
        Bitmap workingBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), fundo), largura, altura, true);
        Bitmap bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(2.2f, 2, 2, boarderColor);

        int x = 70;

        try {
            paint.setTextSize(fontSize);

            Typeface tf;

            if (fontSelected == null)
                tf = Typeface.createFromAsset(getAssets(), "fonts/TienneRegular.otf");
            else
                tf = Typeface.createFromFile(fontSelected);

            paint.setTypeface(tf);

        } catch (Exception e) {
            paint.setTextSize(fontSize);
            Log.e("Typeface", e.getMessage());
        }

        int y = verticalPos;

        DrawCanvas.drawMultilineText(frase, x, y, paint, canvas, fontSize);

        // The watermark is drawn after the phrase with the same paint, so it keeps the text colour
        // and border shadow, but it is forced to size 21 and the default typeface. It sits at
        // (545, 725), near the bottom-right of the 760-pixel-high canvas.
        paint.setTextSize(21);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("App Frases de Indiretas", 545, 725, paint);

        return bitmap;
    }

    /**
     * Returns the same RGB with alpha fixed at 225 out of 255, about 88% opaque. For example,
     * Color.rgb(255,0,0) becomes argb(225,255,0,0). The alpha of the input is ignored.
     */
    public int gerarCorTransparencia(int cor) {
        //Get the value of a color.
        int r = Color.red(cor);
        int g = Color.green(cor);
        int b = Color.blue(cor);
        int a = Color.alpha(cor);

        return Color.argb(225, r, g, b);
    }

    /**
     * Paints a vertical gradient background, then the phrase and the watermark. Unlike the other
     * drawing methods it does not change backgroundImage. It is only reached while backgroundImage
     * is fundo_1, which is the state where reloadImage reads backgroundColor.
     */
    public Bitmap desenharImagemCor(int cor) {
        int larg = 800;
        int alt = 760;

        Bitmap bitmap = Bitmap.createBitmap(larg, alt, Bitmap.Config.ARGB_8888); //use ARGB_8888 for better quality
        Canvas canvas = new Canvas(bitmap);

        Paint paintBackground = new Paint();
        // The gradient runs from y 0 to the full height, so the bitmap exactly spans one pass from
        // the opaque colour at the top to the 225-alpha colour at the bottom. The bottom pixels of
        // the result are therefore partly transparent.
        paintBackground.setShader(new LinearGradient(0, 0, 0, alt, cor, gerarCorTransparencia(cor), Shader.TileMode.MIRROR));

        canvas.drawPaint(paintBackground);


        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(2.2f, 2, 2, boarderColor);

        int x = 70;

        try {
            paint.setTextSize(fontSize);

            Typeface tf;

            if (fontSelected == null)
                tf = Typeface.createFromAsset(getAssets(), "fonts/TienneRegular.otf");
            else
                tf = Typeface.createFromFile(fontSelected);

            paint.setTypeface(tf);

        } catch (Exception e) {
            paint.setTextSize(fontSize);
            Log.e("Typeface", e.getMessage());
        }

        int y = verticalPos;

        DrawCanvas.drawMultilineText(frase, x, y, paint, canvas, fontSize);

        paint.setTextSize(21);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("App Frases de Indiretas", 545, 725, paint);

        return bitmap;
    }

    /**
     * Rebuilds the current background and draws the phrase with the latest text and border
     * colours; it is used by the two colour pickers. It chooses the background by the same cases
     * as reloadImage, but unlike desenharImagemUser it adds the watermark in every mode, including
     * photo mode.
     */
    public Bitmap desenharImagemCorText() {
        Bitmap bitmap;
        Canvas canvas;

        // Picks the canvas with the same rules as reloadImage. In user-photo mode (backgroundImage
        // 0) the text is drawn over imagemUser at 800x760, not over the imagemBitmap that already
        // holds the old text.
        if (backgroundImage != 0) {
            // fundo_1 is the only background that can carry a gradient colour, so it is the only
            // one where backgroundColor is checked.
            if (backgroundImage == R.drawable.fundo_1) {
                if (backgroundColor != 0) {
                    int larg = 800;
                    int alt = 760;

                    bitmap = Bitmap.createBitmap(larg, alt, Bitmap.Config.ARGB_8888); //use ARGB_8888 for better quality
                    canvas = new Canvas(bitmap);

                    Paint paintBackground = new Paint();
                    paintBackground.setShader(new LinearGradient(0, 0, 0, alt, backgroundColor, gerarCorTransparencia(backgroundColor), Shader.TileMode.MIRROR));

                    canvas.drawPaint(paintBackground);
                } else {
                    BitmapFactory.Options myOptions = new BitmapFactory.Options();
                    myOptions.inDither = false;
                    myOptions.inScaled = false;
                    myOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    myOptions.inPurgeable = true;

                    int largura = 800;
                    int altura = 760;
                    Bitmap workingBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fundo_1), largura, altura, true);
                    bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    canvas = new Canvas(bitmap);
                }
            } else {
                BitmapFactory.Options myOptions = new BitmapFactory.Options();
                myOptions.inDither = false;
                myOptions.inScaled = false;
                myOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                myOptions.inPurgeable = true;

                    int largura = 800;
                    int altura = 760;
                    Bitmap workingBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), backgroundImage), largura, altura, true);
                    bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    canvas = new Canvas(bitmap);
            }
        } else {
            // In photo mode the clean imagemUser is scaled and copied into a mutable bitmap. This
            // path assumes a photo was decoded earlier, which happens whenever backgroundImage
            // became 0 through onActivityResult.
            bitmap = Bitmap.createScaledBitmap(imagemUser, 800, 760, true).copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);

        }

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(2.2f, 2, 2, boarderColor);

        int x = 70;

        try {
            paint.setTextSize(fontSize);

            Typeface tf;

            if (fontSelected == null)
                tf = Typeface.createFromAsset(getAssets(), "fonts/TienneRegular.otf");
            else
                tf = Typeface.createFromFile(fontSelected);

            paint.setTypeface(tf);

        } catch (Exception e) {
            paint.setTextSize(fontSize);
            Log.e("Typeface", e.getMessage());
        }

        int y = verticalPos;

        DrawCanvas.drawMultilineText(frase, x, y, paint, canvas, fontSize);

        paint.setTextSize(21);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("App Frases de Indiretas", 545, 725, paint);

        return bitmap;
    }

    /**
     * Redraws from the stored state after a change of font, size or position. For example, with
     * backgroundImage fundo_1 and backgroundColor set, the gradient is redrawn; with
     * backgroundImage 0, the text is redrawn over imagemUser.
     */
    public void reloadImage() {
        if (backgroundImage == 0) {
            imagemBitmap = desenharImagemUser(imagemUser);
        } else if (backgroundImage == R.drawable.fundo_1) {
            if (backgroundColor != 0) {
                imagemBitmap = desenharImagemCor(backgroundColor);
            } else {
                imagemBitmap = desenharImagemDrawable(backgroundImage);
            }
        } else {
            imagemBitmap = desenharImagemDrawable(backgroundImage);
        }

        imageView.setImageBitmap(imagemBitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_editor_toolbar_top, menu);

        return true;
    }

    /**
     * Returns true for every item, including ones this switch does not handle. Sharing follows the
     * same permission-and-resume pattern as the user image picker.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.action_share:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Ação")
                        .setAction("Share imagem")
                        .build());
                abrirMetodo = "shareImage";
                if (checkPermissionGranted())
                    shareImage();
                break;

            case android.R.id.home:
                finish();
                break;
        }

        return true;

    }

    /**
     * Maps the three choices to baselines 80, 280 and 490 on the 760-pixel-high image. The
     * interstitial check runs before the redraw, so an ad may cover the screen while the new image
     * is set behind it.
     */
    public void verticalPositionPicker() {

        CharSequence[] items = {"Topo", "Centro", "Baixo"};

        new MaterialDialog.Builder(EditorImagemActivityAntigo.this)
                .title("Posição do texto")
                .items(items)
                .autoDismiss(true)
                .negativeText("Cancelar")
                .contentColor(getResources().getColor(R.color.content))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence text) {
                        if (pos == 0) {
                            verticalPos = 80;
                        } else if (pos == 1) {
                            verticalPos = 280;
                        } else {
                            verticalPos = 490;
                        }

                        if (!exibidoIntersticial)
                            displayInterstitial();

                        reloadImage();
                    }
                })
                .show();
    }

    /**
     * Maps the choices to text sizes 35, 48 and 65 px. The same fontSize is passed to DrawCanvas,
     * so line layout follows the new size on redraw.
     */
    public void textSizePicker() {

        CharSequence[] items = {"Pequeno", "Normal", "Grande"};

        new MaterialDialog.Builder(EditorImagemActivityAntigo.this)
                .title("Tamanho da fonte")
                .items(items)
                .autoDismiss(true)
                .negativeText("Cancelar")
                .contentColor(getResources().getColor(R.color.content))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence text) {
                        if (pos == 0) {
                            fontSize = 35;
                        } else if (pos == 1) {
                            fontSize = 48;
                        } else {
                            fontSize = 65;
                        }

                        if (!exibidoIntersticial)
                            displayInterstitial();

                        reloadImage();
                    }
                })
                .show();
    }

    /**
     * "Fundo" is offered only while fundo_1 is the background. This keeps backgroundColor from
     * being set in a state where reloadImage would ignore it, such as a photo or another drawable.
     */
    public void changeColor() {
        if (backgroundImage == R.drawable.fundo_1) {
            CharSequence[] items = {"Fundo", "Texto", "Borda do texto"};

            new MaterialDialog.Builder(EditorImagemActivityAntigo.this)
                    .title("Mudar as cores")
                    .items(items)
                    .autoDismiss(true)
                    .negativeText("Cancelar")
                    .contentColor(getResources().getColor(R.color.content))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence text) {
                            if (pos == 0) {
                                backgroundColorPicker();
                            } else if (pos == 1) {
                                textColorPicker();
                            } else {
                                boarderColorPicker();
                            }
                        }
                    })
                    .show();
        } else {
            // Without the background option the positions shift down by one, so here 0 means text
            // colour and anything else means border colour.
            CharSequence[] items = {"Texto", "Borda do texto"};

            new MaterialDialog.Builder(EditorImagemActivityAntigo.this)
                    .title("Mudar as cores")
                    .items(items)
                    .autoDismiss(true)
                    .negativeText("Cancelar")
                    .contentColor(getResources().getColor(R.color.content))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int pos, CharSequence text) {
                            if (pos == 0) {
                                textColorPicker();
                            } else {
                                boarderColorPicker();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Applies the picked colour at once through desenharImagemCor instead of reloadImage.
     * backgroundImage stays fundo_1, so later redraws take the gradient branch. Cancelling changes
     * nothing.
     */
    public void backgroundColorPicker() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Cor de fundo")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(6)
                .lightnessSliderOnly()
                .initialColor(Color.parseColor("#005B81"))
                .setPositiveButton("Ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        backgroundColor = selectedColor;
                        imagemBitmap = desenharImagemCor(backgroundColor);
                        imageView.setImageBitmap(imagemBitmap);

                        if (!exibidoIntersticial)
                            displayInterstitial();

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Only the text colour changes here. desenharImagemCorText redraws whichever background is
     * current, so a photo, a drawable or a gradient is kept.
     */
    public void textColorPicker() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Cor do texto")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(6)
                .lightnessSliderOnly()
                .initialColor(Color.parseColor("#00FFB5"))
                .setPositiveButton("Ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textColor = selectedColor;
                        imagemBitmap = desenharImagemCorText();
                        imageView.setImageBitmap(imagemBitmap);

                        if (!exibidoIntersticial)
                            displayInterstitial();

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * boarderColor feeds the paint's shadow layer, so this changes the outline around the text and
     * also the watermark's shadow.
     */
    public void boarderColorPicker() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Cor da Borda")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(6)
                .lightnessSliderOnly()
                .initialColor(Color.parseColor("#00FFB5"))
                .setPositiveButton("Ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        boarderColor = selectedColor;
                        imagemBitmap = desenharImagemCorText();
                        imageView.setImageBitmap(imagemBitmap);

                        if (!exibidoIntersticial)
                            displayInterstitial();

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Lists installed fonts, each shown in its own typeface, using two parallel lists. Index i in
     * listaNomes and listaCaminhos must describe the same font, because the name is shown and the
     * path at the same index is stored on click.
     */
    public class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.MyViewHolder> {

        private Context mContext;
        private List<String> listaCaminhos;
        private List<String> listaNomes;
        private LayoutInflater mLayoutInflater;
        private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;

        private int width;
        private int height;
        private float scale;

        /**
         * Row size is derived from the screen: the width is the screen width minus 14 dp, rounded,
         * and the height is a 16:9 share of that width. On a 1080 px screen at density 3, 14*3+0.5
         * truncates to 42, giving width 1038; 1038/16 is 64 in integer division, and times 9 gives
         * a height of 576.
         */
        FontPickerAdapter(Context c, List<String> listaNomes, List<String> listaCaminhos) {
            mContext = c;
            this.listaNomes = listaNomes;
            this.listaCaminhos = listaCaminhos;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.scale = mContext.getResources().getDisplayMetrics().density;
            this.width = mContext.getResources().getDisplayMetrics().widthPixels - (int) (14 * scale + 0.5f);
            this.height = (this.width / 16) * 9;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = mLayoutInflater.inflate(R.layout.item_dialog, viewGroup, false);
            MyViewHolder mvh = new MyViewHolder(v);
            return mvh;
        }

        /**
         * A Typeface is created from the font file on every bind, including rebinds while
         * scrolling. A file that cannot be read throws here rather than being skipped.
         */
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

            // The position is copied to a final local so that the click listener created below can
            // use it.
            final int pos = position;

            // Create a Typeface from the file and apply it to a TextView
            Typeface tface = Typeface.createFromFile(listaCaminhos.get(position));
            myViewHolder.tvFrase.setTypeface(tface);
            myViewHolder.tvFrase.setText(listaNomes.get(position));

            // The click is set on the TextView itself, so the font is chosen here rather than
            // through MyViewHolder's item-level listener.
            myViewHolder.tvFrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("FontPicker", "Click: " + listaNomes.get(pos));
                    fontSelected = listaCaminhos.get(pos);

                    // The dialog is closed and its reference cleared before redrawing, so onPause
                    // later finds nothing to dismiss. The redraw then reads the new fontSelected
                    // path.
                    if (materialDialog != null && materialDialog.isShowing())
                        materialDialog.dismiss();
                    materialDialog = null;

                    reloadImage();

                    if (!exibidoIntersticial)
                        displayInterstitial();

                }
            });

        }

        @Override
        public int getItemCount() {
            return listaNomes.size();
        }

        /**
         * Holds the row's TextView and forwards item clicks to mRecyclerViewOnClickListenerHack
         * only when one has been set; otherwise the click does nothing.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvFrase;

            MyViewHolder(View itemView) {
                super(itemView);
                tvFrase = (TextView) itemView.findViewById(R.id.tvObs);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mRecyclerViewOnClickListenerHack != null) {
                    mRecyclerViewOnClickListenerHack.onClickListener(v, getPosition());
                }
            }
        }
    }

    /**
     * FontManager's map holds font file paths as keys and display names as values; the keys feed
     * listaCaminhos and the values feed listaNomes. A null map means no list could be built, and
     * only a toast is shown.
     */
    public void fontPicker() {

        final HashMap<String, String> fonts = FontManager.enumerateFonts(this);
        final List<String> listaCaminhos = new ArrayList<>();
        final List<String> listaNomes = new ArrayList<>();

        if (fonts != null) {
            // Paths in the order of their names, so that each stays beside its name once
            // listaNomes is sorted.
            List<String> chaves = new ArrayList<>(fonts.keySet());
            // Sorting the paths by the names they map to puts both lists in the same order. For
            // example, {p1:"Roboto", p2:"Arial"} yields paths [p2, p1] and names [Arial, Roboto].
            Collections.sort(chaves, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return fonts.get(a).compareTo(fonts.get(b));
                }
            });
            for (String key : chaves) {
                listaCaminhos.add(key);
                listaNomes.add(fonts.get(key));
            }

            // The names were already added in ascending order by the comparator above, so this
            // sort keeps each name beside its path at the same index.
            Collections.sort(listaNomes);

            final FontPickerAdapter fontAdapter = new FontPickerAdapter(this, listaNomes, listaCaminhos);

            // The dialog is kept in materialDialog so that the adapter's click handler and onPause
            // can dismiss it.
            materialDialog = new MaterialDialog.Builder(this)
                    .adapter(fontAdapter, null)
                    .title("Mudar a fonte")
                    .negativeText("Cancelar")
                    .autoDismiss(true)
                    .show();


        } else
            Toast.makeText(this, "Não foi possível obter as fontes.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The picked image comes back through onActivityResult's non-crop branch, which then starts
     * the crop step.
     */
    public void userImagePicker() {
        ImagePicker.pickImage(this, "Selecione sua imagem:");
    }

    /**
     * Grid cell highlighted in the app image dialog. It is reset to white when another cell is
     * tapped, so only one cell is marked at a time.
     */
    View viewAnterior = null;
    // Drawable tapped in the app image dialog, drawn only on "Aplicar"; 0 when none was tapped.
    int fundoEscolhido = 0;

    /**
     * Shows the bundled backgrounds in a four-column grid of thumbnails. Tapping only marks a
     * choice; the image is drawn when "Aplicar" is pressed. fundoEscolhido is reset on each
     * opening, so a choice from an earlier dialog is not applied again.
     */
    public void appImagePicker() {
        final List<ImageModel> images = ImageModel.images();
        fundoEscolhido = 0;

        // Create basic AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecionar imagem");

        GridView gridView = new GridView(this);
        ImagesAdapter imagesAdapter = new ImagesAdapter(images, this);

        gridView.setScrollbarFadingEnabled(false);
        gridView.setVerticalScrollBarEnabled(true);
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setAdapter(imagesAdapter);
        gridView.setNumColumns(4);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the same list the adapter shows, so position maps to
                // the tapped thumbnail's ImageModel.
                ImageModel image = images.get(position);

                if (getViewAnterior() != null) {
                    getViewAnterior().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                setViewAnterior(view);

                view.setBackgroundColor(Color.parseColor("#3a2178"));
                // Only remembered here; "Aplicar" draws it, which also sets backgroundImage to that
                // drawable, so "Cancelar" leaves the image as it was.
                fundoEscolhido = image.drawableId;
            }
        });

        builder.setView(gridView);

        builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null)
                    dialog.cancel();
            }
        });

        // With no tap, fundoEscolhido stays 0, and the current imagemBitmap is simply shown again.
        builder.setPositiveButton("Aplicar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // A picked image replaces a picked colour, so later redraws keep the image.
                if (fundoEscolhido != 0) {
                    backgroundColor = 0;
                    imagemBitmap = desenharImagemDrawable(fundoEscolhido);
                }
                // imagemBitmap can still be null if the intent image failed to decode in onCreate
                // and nothing was drawn since, so the view is left as it is in that case.
                if (imagemBitmap != null)
                    imageView.setImageBitmap(imagemBitmap);

                if (dialog != null)
                    dialog.cancel();
            }
        });

        // Kept in alertDialog so that onPause can cancel it if the activity leaves while the
        // dialog is open.
        alertDialog = builder.create();
        alertDialog.show();

    }

    public void setViewAnterior(View view) {
        viewAnterior = view;
    }

    public View getViewAnterior() {
        return viewAnterior;
    }

    /**
     * Writes the current imagemBitmap to the gallery and offers its Uri to other apps through a
     * chooser. If the gallery insert fails, the inner catch shows a toast, and the chooser still
     * opens without an EXTRA_STREAM.
     */
    public void shareImage() {

        try {
            Intent it = new Intent(android.content.Intent.ACTION_SEND);
            it.setType("image/*");

            try {
                imagem = getImageUri(imagemBitmap);
                it.putExtra(Intent.EXTRA_STREAM, imagem);
            } catch (Exception e) {
                Log.e("EditorImagemActivity", e.getMessage());
                Toast.makeText(this, "Falha ao carregar a imagem, tente novamente.", Toast.LENGTH_LONG).show();
            }

            // Set before leaving for the chooser, so that onResume shows the interstitial once the
            // user returns.
            exibirIntersticial = true;
            // The read-Uri-permission flag lets the receiving app open the content Uri of the
            // stored image.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(it, "Compartilhar com:"));

        } catch (Exception e) {
            Toast.makeText(this, "Erro ao abrir aplicação.", Toast.LENGTH_SHORT).show();
            Log.e("EditorImagemActivity", e.getMessage());
        }
    }

    /**
     * The interstitial is shown here only after a share requested it and only if no ad was shown
     * yet. The analytics screen view is sent on every resume, including returns from pickers and
     * dialogs handled by other activities.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!exibidoIntersticial && exibirIntersticial)
            displayInterstitial();

        if (adView != null)
            adView.resume();


        if (mTracker != null) {
            mTracker.setScreenName("Editor");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

    /**
     * Dialogs are dismissed and their references cleared before the activity pauses, so none is
     * left attached to a window that may be destroyed. The ad banner is paused along with the
     * activity.
     */
    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();

        if (materialDialog != null && materialDialog.isShowing())
            materialDialog.dismiss();

        materialDialog = null;

        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.cancel();

        alertDialog = null;

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    /**
     * If the ad has not finished loading, nothing changes, so a later edit or resume tries again.
     * After a successful show, both flags are set so that the ad is never shown again by this
     * instance.
     */
    public void displayInterstitial() {

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            exibirIntersticial = false;
            exibidoIntersticial = true;
        }

    }

    /**
     * Supplies the thumbnails for the app image grid. Each cell shows drawablePeqId, while the
     * click handler in appImagePicker applies drawableId from the same ImageModel.
     */
    public final class ImagesAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        List<ImageModel> mImages = new ArrayList<ImageModel>();

        ImagesAdapter(List<ImageModel> images, Context c) {
            mInflater = LayoutInflater.from(c);

            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageModel getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The thumbnail resource id doubles as the item id.
            return mImages.get(position).drawablePeqId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = mInflater.inflate(R.layout.item_images, parent, false);

                // The ImageView is cached in the row's tag under R.id.iv_image, so recycled rows
                // skip findViewById and only swap the image resource.
                v.setTag(R.id.iv_image, v.findViewById(R.id.iv_image));
            }

            ImageView picture = (ImageView) v.getTag(R.id.iv_image);

            ImageModel image = getItem(position);

            picture.setImageResource(image.drawablePeqId);

            return v;
        }
    }


    /**
     * Handles both steps of choosing a photo. The picker result is written to the gallery and
     * passed to the cropper. When the crop result comes back, it is decoded into imagemUser and
     * drawn in photo mode. Any failure in either step only logs and shows a toast, leaving the
     * current image as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Crop.REQUEST_CROP && data != null) {
            try {
                Uri uri = Crop.getOutput(data);
                // try-with-resources closes the stream after decoding even if decodeStream throws,
                // and the outer catch then handles the error.
                try (InputStream image_stream = getContentResolver().openInputStream(uri)) {
                    imagemUser = BitmapFactory.decodeStream(image_stream);
                }
                imagemBitmap = desenharImagemUser(imagemUser);

                if (imagemBitmap != null) {
                    // The rendered bitmap is written to the gallery again and shown through that
                    // Uri rather than set directly, so each crop adds another gallery entry.
                    imageView.setImageURI(getImageUri(imagemBitmap));
                }

            } catch (Exception e) {
                Log.e("EditorImagemActivity", "Não conseguiu obter imagem bitmap: " + e.getMessage());
                Toast.makeText(this, "Erro! Talvez seu dispositivo não suporte essa funcionalidade!", Toast.LENGTH_LONG).show();
            }
        } else {
            try {
                // Every result other than the crop ends up here, including the settings screen
                // opened with request code 1 from onRequestPermissionsResult. The cropper starts
                // only when ImagePicker returns a bitmap.
                Bitmap bitmap = ImagePicker.getImageFromResult(EditorImagemActivityAntigo.this, requestCode, resultCode, data);
                if (bitmap != null) {
                    Uri uri = getImageUri(bitmap);
                    ImageCrop.beginCrop(this, uri);
                }

            } catch (Exception e) {
                Log.e("EditorImagemActivity", "Não conseguiu obter imagem bitmap: " + e.getMessage());
                Toast.makeText(this, "Erro! Talvez seu dispositivo não suporte essa funcionalidade!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The "Cancel" button has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(EditorImagemActivityAntigo.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Below API 23, storage permission is granted at install time, so the method returns true at
     * once. On 23 and later, a missing permission is requested with code 1 and false is returned.
     * The caller then does nothing until onRequestPermissionsResult resumes the action named by
     * abrirMetodo.
     */
    public boolean checkPermissionGranted() {

        boolean permissaoGarantida;

        if (Build.VERSION.SDK_INT >= 23) {

            int StorePermission = ActivityCompat.checkSelfPermission(EditorImagemActivityAntigo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (StorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(EditorImagemActivityAntigo.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                permissaoGarantida = false;
            } else
                permissaoGarantida = true;

        } else
            permissaoGarantida = true;

        return permissaoGarantida;

    }

    /**
     * Only request code 1, the one used by checkPermissionGranted, is handled. An empty
     * grantResults array, as when the request is interrupted, leaves everything unchanged, and the
     * user must repeat the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    // Each returned permission overwrites the default GRANTED entry, so the check
                    // below reads the user's actual answer for WRITE_EXTERNAL_STORAGE.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for WRITE_EXTERNAL_STORAGE
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        Log.d("Permission", "Services permission granted");
                        // The action that triggered the request is resumed here, so the user does
                        // not have to tap it again after granting.
                        if (abrirMetodo.compareTo("userImagePicker") == 0)
                            userImagePicker();
                        else if (abrirMetodo.compareTo("shareImage") == 0)
                            shareImage();

                    } else {
                        // Permission Denied
                        Log.d("Permission", "Some permissions are not granted ask again ");
                        // The settings prompt appears only when the system will no longer show its
                        // own request dialog. When a rationale may still be shown, nothing
                        // happens, and the next tap on the action asks again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            if (abrirMetodo.compareTo("userImagePicker") == 0) {

                                // Explain why the permission is needed and offer to open the app settings
                                showMessageOKCancel("Nós precisamos de permissões para obter imagens de sua galeria / câmera.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                intent.setData(uri);
                                                // Opens this app's system settings page so the user
                                                // can grant storage access by hand.
                                                startActivityForResult(intent, 1);
                                            }
                                        });

                            } else if (abrirMetodo.compareTo("shareImage") == 0) {

                                showMessageOKCancel("Nós precisamos de permissões para armazenar as imagens que você compartilhar.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                intent.setData(uri);
                                                startActivityForResult(intent, 1);

                                            }
                                        });
                            }

                        }
                    }
                }
            }
            break;
        }
    }

}
