package editor.dialogs;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import model.BackgroundImage;

/**
 * Item click of the background grid: the picked image becomes the background in place of any
 * colour, the image is redrawn and the dialog closes.
 */
public final class BackgroundImageClickListener implements AdapterView.OnItemClickListener {
    public final EditorImagemActivity activity;
    public final ResourceAdapter adapter;
    public final AlertDialog dialog;
    public final int kind;

    public BackgroundImageClickListener(EditorImagemActivity activity, ResourceAdapter adapter,
            AlertDialog dialog, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.backgroundResId = ((BackgroundImage) adapter.getItem(position)).imageId;
        activity.backgroundColor = 0;
        EditorImagemActivity.refreshImage(activity);
        dialog.dismiss();
    }
}
