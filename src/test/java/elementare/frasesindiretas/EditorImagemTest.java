/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, that check how each
 * tool of the image editor changes the rendered image. Before each test the editor is built with a
 * phrase, and its first render is kept in before. After an action, redrawn asserts that a new
 * bitmap replaced it, that the new one is the bitmap on screen and that its pixels differ. The
 * pixel helpers count or locate an exact colour, and fundo reads a background resource's top-left
 * pixel. The dialog helpers click a tile, choose a list item or pick a colour on the wheel, idling
 * the main looper each time so the choice is applied. Tests then compare the activity's fields
 * with pixels of the result.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorPickerView;

import colors.ColorPoint;

import com.yalantis.ucrop.UCropActivity;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;
import elementare.frasesindiretas.presentation.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorImagemTest {

    private EditorImagemActivity editor;
    private Bitmap before;

    @Before
    public void openEditor() throws Exception {
        // Calls TestData's reset of the file provider roots before the activity is built, as
        // ShareTest also does before each test.
        TestData.clearFileProviderRoots();
        Intent intent = new Intent().putExtra("frase", "Uma frase na imagem");
        editor = Robolectric.buildActivity(EditorImagemActivity.class, intent).setup().get();
        // Holds the first render so redrawn can compare later results against it by identity and
        // by pixels.
        before = editor.resultBitmap;
    }

    private Bitmap shown() {
        // The image view must hold a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image_view)).getDrawable()).getBitmap();
    }

    /** The image was drawn again and is the one on screen. */
    private Bitmap redrawn() {
        // The three checks: a new bitmap object, the one now displayed, and different pixels.
        // sameAs compares size, config and pixel data, so an identical redraw would fail here.
        assertNotSame(before, editor.resultBitmap);
        assertSame(editor.resultBitmap, shown());
        assertFalse(before.sameAs(editor.resultBitmap));
        return editor.resultBitmap;
    }

    /**
     * Counts exact ARGB matches only; pixels where the colour blends with the background are not
     * counted.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }

    /** The first row holding a pixel of color. */
    private static int topOf(Bitmap bitmap, int color) {
        // Scans rows from the top and returns the first row that holds the colour, or -1 if none
        // does. A smaller value means higher in the image.
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) return y;
        return -1;
    }

    private static int fundo(int resId) {
        // Decodes the resource and takes its top-left pixel. Tests compare it with pixel (0, 0) of
        // the render, which the text must not cover.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId).getPixel(0, 0);
    }

    private AlertDialog clickTile(int tile) {
        editor.findViewById(tile).performClick();
        // Idling lets the tile's dialog show before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void chooseItem(int tile, int item) {
        AlertDialog dialog = clickTile(tile);
        // Clicks a list entry by position; no row view or id is given, only the position.
        dialog.getListView().performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the open colour picker's window, sees each point of the wheel drawn at its place,
     * touches the wheel at (x, y) as fractions of its size and presses Ok.
     */
    private int pickColor(float x, float y) {
        // The whole dialog window is drawn into a bitmap so the wheel's pixels can be checked at
        // the wheel's place in the window. Each renderer point is expected at that place plus its
        // own offset, so a point drawn outside the view would be clipped and fail.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog, ColorPickerView.class);
        View window = dialog.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        for (ColorPoint point : wheel.renderer.points)
            assertEquals("the wheel fits its view", point.color, drawn.getPixel(at[0] + (int) point.x, at[1] + (int) point.y));
        long now = SystemClock.uptimeMillis();
        // The touch uses fractions of the view's size; for a wheel 400 px wide, x = 0.97 lands at
        // 388 px. A single ACTION_DOWN is enough to select a colour.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * wheel.getWidth(), y * wheel.getHeight(), 0));
        // The colour is read before Ok is pressed, so the test knows what should be applied.
        int picked = wheel.getSelectedColor();
        // Ok applies the colour, and the idle lets the redraw run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }

    /**
     * Breadth-first search of the view tree from the dialog's decor view. The list grows as
     * children are appended, so the first match in breadth-first order is returned, and an
     * AssertionError is thrown if there is none.
     */
    private static <T extends View> T find(AlertDialog dialog, Class<T> type) {
        ArrayList<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (type.isInstance(views.get(i))) return type.cast(views.get(i));
            if (views.get(i) instanceof ViewGroup)
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++)
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void firstRenderDrawsThePhraseOnFundo1() {
        // The first render uses fundo_1 and is 400 px wide.
        assertEquals(R.drawable.fundo_1, editor.backgroundResId);
        assertEquals(400, before.getWidth());
        assertSame(before, shown());
        assertEquals(fundo(R.drawable.fundo_1), before.getPixel(0, 0));
        // More than 200 white pixels shows the phrase is drawn in white.
        assertTrue("white text", count(before, Color.WHITE) > 200);
    }

    @Test
    public void upButtonIsShownAndClosesTheEditor() {
        // Masks out every display option but the up flag.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, editor.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void brightnessLightensTheBackground() {
        // The first entry of the brightness list sets filterLevel to 75.
        chooseItem(R.id.rl_brilho_imagem, 0);
        assertEquals(75, editor.filterLevel);
        int base = fundo(R.drawable.fundo_1);
        // Each channel of the base pixel is raised by 75 and capped at 255; for example 200
        // becomes 255 and 100 becomes 175.
        assertEquals(Color.rgb(Math.min(255, Color.red(base) + 75), Math.min(255, Color.green(base) + 75),
                Math.min(255, Color.blue(base) + 75)), redrawn().getPixel(0, 0));
    }

    @Test
    public void textSizeGrowsTheText() {
        // The first entry of the rl_tamanho tile sets textMargin 24 above baseMargin, and the
        // redraw holds more white pixels.
        chooseItem(R.id.rl_tamanho, 0);
        assertEquals(editor.baseMargin + 24, editor.textMargin);
        assertTrue(count(redrawn(), Color.WHITE) > count(before, Color.WHITE));
    }

    @Test
    public void textPositionMovesTheTextUp() {
        chooseItem(R.id.rl_posicao, 0);
        // The first entry of the rl_posicao tile sets textSize to 10, and the first white row
        // moves higher.
        assertEquals(10.0f, editor.textSize, 0f);
        assertTrue(topOf(redrawn(), Color.WHITE) < topOf(before, Color.WHITE));
    }

    @Test
    public void fontChangesTheTypeface() {
        // The third entry (index 2) selects fonts/fonte3.ttf. Only a changed image is required,
        // since glyph shapes cannot be matched here.
        chooseItem(R.id.rl_fonte, 2);
        assertEquals("fonts/fonte3.ttf", editor.fontPath);
        redrawn();
    }

    @Test
    public void editedTextIsDrawn() {
        AlertDialog dialog = clickTile(R.id.rl_editar_texto);
        EditText text = dialog.findViewById(R.id.et_dialog);
        // The edit dialog opens filled with the current phrase.
        assertEquals("Uma frase na imagem", text.getText().toString());
        text.setText("Outro texto bem maior que o primeiro, em duas linhas ou mais");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Outro texto bem maior que o primeiro, em duas linhas ou mais", editor.text);
        // A longer phrase over more lines draws more white pixels.
        assertTrue(count(redrawn(), Color.WHITE) > count(before, Color.WHITE));
    }

    @Test
    public void textColourIsPickedOnTheWheel() {
        chooseItem(R.id.rl_cor_texto, 0);
        // Touches near the right edge at mid height. The picked colour must differ from #37b457,
        // must become textColor and must fill more than 200 pixels.
        int picked = pickColor(0.97f, 0.5f);
        assertNotEquals(Color.parseColor("#37b457"), picked);
        assertEquals(picked, editor.textColor);
        assertTrue(count(redrawn(), picked) > 200);
    }

    @Test
    public void borderColourIsPickedOnTheWheel() {
        // The second entry of the same tile picks the border colour, stored in shadowColor, from a
        // touch near the bottom centre.
        chooseItem(R.id.rl_cor_texto, 1);
        int picked = pickColor(0.5f, 0.97f);
        assertEquals(picked, editor.shadowColor);
        redrawn();
    }

    @Test
    public void backgroundImageIsPickedInTheGridEvenAfterAColour() {
        AlertDialog dialog = clickTile(R.id.rl_galeria);
        GridView grid = find(dialog, GridView.class);
        // Grid position 4 selects fundo_5 and closes the dialog.
        grid.performItemClick(null, 4, 0);
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.fundo_5, editor.backgroundResId);
        assertEquals(fundo(R.drawable.fundo_5), redrawn().getPixel(0, 0));

        clickTile(R.id.rl_cor_fundo);
        // A colour background is set first, to show that choosing an image afterwards replaces it.
        pickColor(0.03f, 0.5f);
        find(clickTile(R.id.rl_galeria), GridView.class).performItemClick(null, 0, 0);
        assertEquals(R.drawable.fundo_1, editor.backgroundResId);
        // shown() is read directly, since this image is compared with fundo_1's pixel and not with
        // the first render.
        assertEquals(fundo(R.drawable.fundo_1), shown().getPixel(0, 0));
    }

    @Test
    public void backgroundColourFillsFundo1() {
        clickTile(R.id.rl_cor_fundo);
        // A touch near the left edge picks the background colour.
        int picked = pickColor(0.03f, 0.5f);
        assertEquals(picked, editor.backgroundColor);
        // A colour background keeps fundo_1 as the resource, and the picked colour fills pixel (0,
        // 0).
        assertEquals(R.drawable.fundo_1, editor.backgroundResId);
        assertEquals(picked, redrawn().getPixel(0, 0));
    }

    @Test
    public void photoFromThePickerAndTheCropBecomesTheBackground() throws Exception {
        // The camera tile starts a chooser for a result with request code 456.
        editor.findViewById(R.id.rl_camera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(456, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        // A 600 by 300 green PNG is written to the cache folder, and its file URI is given back as
        // the picker's result.
        File photo = new File(editor.getCacheDir(), "galeria.png");
        Bitmap green = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(0, 160, 0));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Receiving the photo makes the editor start the crop for a result with request code 69.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // Building uCrop's activity with the crop intent is enough for it to set RESULT_OK, and
        // its result intent is passed back to the editor.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // backgroundResId 0 marks that no drawable is the background; the cropped bitmap comes
        // back 300 wide from the 600 by 300 photo.
        assertEquals(0, editor.backgroundResId);
        assertEquals(300, editor.capturedBitmap.getWidth());
        int corner = redrawn().getPixel(0, 0);
        // The corner is checked loosely against the 0, 160, 0 source: green above 140 and red
        // below 20. The hex value is the failure message.
        assertTrue(Integer.toHexString(corner), Color.green(corner) > 140 && Color.red(corner) < 20);
    }

    @Test
    public void shareOpensTheShareScreenWithTheImageAsJpeg() {
        shadowOf(editor).clickMenuItem(R.id.action_share);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        byte[] jpeg = intent.getByteArrayExtra("image");
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes are a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The shared image decodes to the render's 400 px width.
        assertEquals(400, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }
}
