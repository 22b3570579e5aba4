package app.ui.callbacks;

import android.content.DialogInterface;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import colordialog.ColorSelectListener;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

/**
 * Kind 10: target is the tab titles, and each tab gets its title. Kind 11: target is the image
 * editor, and the picked colour fills the background.
 */
public final class TabTitleOrColorCallback
        implements TabLayoutMediator.TabConfigurationStrategy, ColorSelectListener {
    public final Object target;
    public final int kind;

    public TabTitleOrColorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((String[]) target)[position]);
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor) {
        EditorImagemActivity activity = (EditorImagemActivity) target;
        // The colour is drawn over fundo_1, so refreshImage takes the coloured path.
        activity.backgroundColor = selectedColor;
        activity.backgroundResId = R.drawable.fundo_1;
        EditorImagemActivity.refreshImage(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
