package app.drawing.phyllotaxis;

import android.graphics.Canvas;

/**
 * What a wheel renderer draws with: count rings spread over spread pixels from the centre of a
 * square canvas, circles of baseRadius less strokeWidth, hue as the HSV value and alpha from 0 to 1.
 */
public final class PhyllotaxisParams {
    public Canvas canvas;
    public int count;
    public float spread;
    public float baseRadius;
    public float strokeWidth;
    public float hue = 1.0f;
    public float alpha = 1.0f;
}
