package app.imagesave;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import editor.dialogs.DismissClickListener;
import editor.dialogs.OpenSettingsClickListener;

import permission.PermissionDeniedListener;
import permission.PermissionResult;

/**
 * Immutable pair of a context and an integer code, both fixed at construction. As the listener of
 * a permission denied for good, it says the permission is needed and offers the app's settings.
 */
public final class ContextAndCode implements PermissionDeniedListener {
    public final int code;
    public final Context context;

    public ContextAndCode(Context context, int code) {
        this.code = code;
        this.context = context;
    }

    @Override
    public final void onDenied(PermissionResult result) {
        new AlertDialog.Builder(context)
                .setMessage("É necessário permissão para continuar. Permita o acesso nas configurações do app.")
                .setPositiveButton("Configurações", new OpenSettingsClickListener(result))
                .setNegativeButton("Cancelar", new DismissClickListener())
                .show();
    }
}
