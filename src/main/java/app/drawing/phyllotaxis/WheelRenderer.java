package app.drawing.phyllotaxis;

import colors.ColorPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the colour-wheel renderers: params holds the draw parameters, points the colour points
 * that draw() draws and records.
 */
public abstract class WheelRenderer {
    public PhyllotaxisParams params = null;
    public final List<ColorPoint> points = new ArrayList<>();

    public abstract void draw();
}
