/*
 * Robolectric tests of the share screen: the share buttons, saving through the MediaStore, how
 * permission answers reach their listener lists, and the interstitial on back. openShare builds
 * the screen with or without a 40 by 30 JPEG in the "image" extra, and assertReadsBackAsTheImage
 * opens a content URI and checks that it decodes to that size. RefusingMediaStore is registered
 * under the MediaStore authority so that saving fails.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import app.imagesave.ContextAndCode;

import elementare.frasesindiretas.presentation.share.ShareActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import permission.PermissionDeniedListener;
import permission.PermissionRationaleListener;
import permission.PermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** A MediaStore of the test's own that refuses every insert. */
    public static final class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning null from insert is how this provider refuses a save; the other methods return
         * empty values.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * All six share buttons, each of which must report the failure when there is no image.
     */
    private static final int[] BUTTONS = {R.id.bt_whatsapp, R.id.bt_facebook, R.id.bt_instagram,
            R.id.bt_telegram, R.id.bt_share, R.id.bt_download};

    @Before
    public void clearFileProviderRoots() throws Exception {
        TestData.clearFileProviderRoots();
    }

    private static ShareActivity openShare(boolean withImage) {
        Intent intent = new Intent();
        if (withImage) {
            Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Quality 100 JPEG; only the 40 by 30 size is checked after the round trip.
            image.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
            intent.putExtra("image", jpeg.toByteArray());
        }
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    private static void assertReadsBackAsTheImage(Uri uri) throws Exception {
        // A content URI means the image is handed over through a provider rather than as a file
        // path.
        assertEquals("content", uri.getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            assertEquals(40, image.getWidth());
            assertEquals(30, image.getHeight());
        }
    }

    @Test
    public void withoutAnImageEveryButtonSaysSo() {
        ShareActivity share = openShare(false);
        for (int button : BUTTONS) {
            // Resetting before each click makes the latest toast this button's own and not the
            // previous one's.
            ShadowToast.reset();
            share.findViewById(button).performClick();
            assertEquals("Falha! Reinicie o app.", ShadowToast.getTextOfLatestToast());
        }
        // No button started anything without an image.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void whatsAppGetsTheImageAndAMissingAppIsToldOf() throws Exception {
        ShareActivity share = openShare(true);
        share.findViewById(R.id.bt_whatsapp).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertReadsBackAsTheImage(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checking on, an intent no installed app resolves fails to start, so the
        // Telegram button shows the missing-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.bt_telegram).performClick();
        assertEquals("Aplicativo não instalado.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartilharStartsAChooserWithTheImage() throws Exception {
        ShareActivity share = openShare(true);
        share.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertReadsBackAsTheImage(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void salvarWritesTheImageThroughTheMediaStore() throws Exception {
        ShareActivity share = openShare(true);
        // Two saves in a row both succeed.
        for (int tap = 0; tap < 2; tap++) {
            ShadowToast.reset();
            share.findViewById(R.id.bt_download).performClick();
            assertEquals("Imagem salva.", ShadowToast.getTextOfLatestToast());
        }
        try (Cursor rows = share.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // Both saves are rows in the MediaStore; each is a JPEG that reads back as the image.
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                assertEquals("image/jpeg", rows.getString(1));
                assertReadsBackAsTheImage(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0)));
            }
        }

        // Replaces the MediaStore provider, so the next insert returns null and the save reports
        // failure.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        share.findViewById(R.id.bt_download).performClick();
        assertEquals("Não foi possível salvar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionAnswersGoToTheirLists() {
        ShareActivity share = openShare(false);
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        List<String> heard = new ArrayList<>();
        PermissionRequest request = new PermissionRequest(share);
        request.addPermissions(permission);
        request.grantedListeners.add(answer -> heard.add("granted " + answer.isAllGranted()));
        request.deniedListeners.add(answer -> heard.add("denied " + answer.isAllGranted()));
        request.permanentlyDeniedListeners.add(answer -> heard.add("for good " + answer.isAllGranted()));
        // ContextAndCode is also told of permanent denials; the settings dialog checked below
        // comes from it.
        request.permanentlyDeniedListeners.add(new ContextAndCode(share, 0));
        // Despite the list's name, this listener hears every answer, as the expected list shows.
        request.rationaleListeners.add(answer -> heard.add("every answer"));

        // Three rounds: granted; denied while a rationale would be shown, counted as denied;
        // denied with no rationale, counted as denied for good.
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        boolean[] rationale = {false, true, false};
        for (int i = 0; i < answers.length; i++) {
            shadowOf(share.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale[i]);
            request.start();
            // Answers with the request code the request actually used, so the result reaches it.
            int code = shadowOf(share).getLastRequestedPermission().requestCode;
            share.onRequestPermissionsResult(code, new String[]{permission}, new int[]{answers[i]});
        }
        // Each round reaches its own listener first and then the listener that hears every answer.
        assertEquals(List.of("granted true", "every answer", "denied false", "every answer",
                "for good false", "every answer"), heard);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clearing earlier intents makes the next one the intent started from the dialog.
        shadowOf(share).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(share).getNextStartedActivity();
        // The dialog's positive button opens this app's details page in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + share.getPackageName(), settings.getDataString());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void backShowsTheInterstitialOnce() {
        ShareActivity share = openShare(true);
        // Under pt-rBR the interstitial has loaded before back is pressed.
        assertNotNull(share.interstitialAd);
        share.onBackPressed();
        assertTrue(share.interstitialShown);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
        assertNull(share.interstitialAd);
        // The buttons stay visible while the ad is shown and the screen finishes.
        assertEquals(android.view.View.VISIBLE, share.findViewById(R.id.bt_whatsapp).getVisibility());
    }
}
