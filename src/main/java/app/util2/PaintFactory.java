package app.util2;

import android.graphics.Paint;

public final class PaintFactory {

    /**
     * Holds one paint for a wheel renderer.
     */
    public static final class PaintHolder {
        public final Paint value;

        public PaintHolder(Paint value) {
            this.value = value;
        }
    }

    /**
     * An anti-aliased fill paint, as the renderers draw solid circles.
     */
    public static PaintHolder newPaintHolder() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return new PaintHolder(paint);
    }
}
