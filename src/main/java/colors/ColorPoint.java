package colors;

import android.graphics.Color;

/**
 * One circle of the colour wheel: its centre and its opaque colour.
 */
public final class ColorPoint {
    public float x;
    public float y;
    public int color;

    public ColorPoint(float x, float[] hsv, float y) {
        set(x, hsv, y);
    }

    public final void set(float x, float[] hsv, float y) {
        this.x = x;
        this.y = y;
        this.color = Color.HSVToColor(hsv);
    }
}
