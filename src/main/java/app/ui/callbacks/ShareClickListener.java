/*
 * Click handler for the share screen's buttons; shareID picks the action. Codes 0 to 3 hand the
 * bitmap to a fixed app package through AppHelpers.shareBitmap, 4 opens a system chooser, and any
 * other value saves the image. Every branch first checks activity.image and shows the failure
 * toast when it is null. Otherwise it sets showAdOnRestart before sharing or saving.
 */
package app.ui.callbacks;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.imagesave.ContextAndCode;
import app.imagesave.ResultActionContext;
import app.imagesave.SaveBitmapCallback;
import app.util2.AppHelpers;
import app.util2.AppUtils;

import elementare.frasesindiretas.presentation.share.ShareActivity;

import java.io.File;
import java.util.List;

import permission.PermissionRequest;

import v4.BitmapUriWriter;

public final class ShareClickListener implements View.OnClickListener {

    // 0 - WhatsApp
    // 1 - Facebook
    // 2 - Instagram
    // 3 - Telegram
    // 4 - Outros
    // other - save
    public final ShareActivity activity;
    /**
     * Any value outside 0 to 4, negatives included, falls to the save branch.
     */
    public final int shareID;

    public ShareClickListener(ShareActivity _activity, int _shareID) {
        shareID = _shareID;
        activity = _activity;
    }

    @Override
    public void onClick(View v) {

        switch (shareID) {
            case 0:
                if (activity.image != null) {
                    // The flag is set before the share starts, so it is true even if the target
                    // app is missing.
                    activity.showAdOnRestart = true;
                    AppHelpers.shareBitmap(activity, activity.image, "com.whatsapp");
                } else ShareActivity.showFailureToast(activity);
                break;
            case 1:
                if (activity.image != null) {
                    activity.showAdOnRestart = true;
                    AppHelpers.shareBitmap(activity, activity.image, "com.facebook.katana");
                } else ShareActivity.showFailureToast(activity);
                break;
            case 2:
                if (activity.image != null) {
                    activity.showAdOnRestart = true;
                    AppHelpers.shareBitmap(activity, activity.image, "com.instagram.android");
                } else ShareActivity.showFailureToast(activity);
                break;
            case 3:
                if (activity.image != null) {
                    activity.showAdOnRestart = true;
                    AppHelpers.shareBitmap(activity, activity.image, "org.telegram.messenger");
                } else ShareActivity.showFailureToast(activity);
                break;
            case 4:
                if (activity.image != null) {
                    activity.showAdOnRestart = true;
                    // When the bitmap cannot be written to a Uri, nothing more happens, though
                    // showAdOnRestart stays set.
                    Uri fileUri = BitmapUriWriter.toUri(activity, activity.image);
                    if (fileUri != null) {
                        PackageManager pm = activity.getPackageManager();
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // Lets the receiving app read the content Uri without a storage
                        // permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // On API 28 and up, NEW_TASK is added to the share intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // getType returns the MIME type that the content resolver reports for this
                        // Uri.
                        shareIntent.setDataAndType(fileUri, activity.getContentResolver().getType(fileUri));
                        ClipData clip = ClipData.newRawUri("", fileUri);
                        shareIntent.setClipData(clip);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        // setType clears the data set above, so the Uri reaches the receiver
                        // through the ClipData and EXTRA_STREAM instead.
                        shareIntent.setType("image/*");
                        Intent chooser = Intent.createChooser(shareIntent, "Compartilhar com:");
                        // Grant every app that can receive the share access to the image
                        List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Each package that can handle the send intent is granted read and write
                        // access to the Uri, as the chooser may route the share to any of them.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // The chooser wraps the share intent, so the user picks the target app.
                        activity.startActivity(chooser);
                    }
                } else ShareActivity.showFailureToast(activity);
                break;
            default:
                if (activity.image != null) {
                    activity.showAdOnRestart = true;
                    // On API 28 and below, saving goes through a WRITE_EXTERNAL_STORAGE request;
                    // on newer versions the image is saved at once.
                    if (Build.VERSION.SDK_INT <= 28) { // up to API 28 the storage permission is requested first
                        String[] permissions = new String[]{};
                        PermissionRequest request = new PermissionRequest(activity);
                        request.addPermissions(permissions);
                        request.addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Adds a permission listener.
                        SaveBitmapCallback listener = new SaveBitmapCallback(activity, activity.image);
                        // On grant, SaveBitmapCallback gets the activity and the current bitmap
                        // and performs the save.
                        request.grantedListeners.add(listener);

                        ResultActionContext contextInfo = new ResultActionContext(activity);
                        // Denial and permanent denial have separate listeners, the latter tagged
                        // with code 0.
                        request.deniedListeners.add(contextInfo);
                        ContextAndCode contextAndCode = new ContextAndCode(activity, 0);
                        request.permanentlyDeniedListeners.add(contextAndCode);

                        // Finally request permissions to the user.
                        request.start();
                    } else {
                        // Save the image to the gallery
                        File uri = AppUtils.saveImageToGallery(activity, activity.image);
                        Toast toast;
                        // A non-null File means the save succeeded, and that toast is shown at the
                        // top of the screen.
                        if (uri != null) { //success
                            toast = Toast.makeText(activity.getApplicationContext(), "Imagem salva.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP, 0, 0);
                            toast.show();
                        } else {
                            toast = Toast.makeText(activity.getApplicationContext(), "N\u00e3o foi poss\u00edvel salvar.", Toast.LENGTH_SHORT);
                            // The failure toast is centred, unlike the success toast.
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                } else ShareActivity.showFailureToast(activity);
                break;
        }
    }
}
