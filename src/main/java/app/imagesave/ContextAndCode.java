package app.imagesave;

import android.content.Context;

/**
 * Immutable pair of a context and an integer code, both fixed at construction.
 */
public final class ContextAndCode {
    public final int code;
    public final Context context;

    public ContextAndCode(Context context, int code) {
        this.code = code;
        this.context = context;
    }
}
