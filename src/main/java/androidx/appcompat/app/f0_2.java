package androidx.appcompat.app;

import app.drawing.phyllotaxis.PhyllotaxisParams;

import colors.ColorPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the colour-wheel renderers: a holds the draw parameters, b the colour points that a()
 * draws and records.
 */
public abstract class f0_2 {
    public PhyllotaxisParams a = null;
    public final List<ColorPoint> b = new ArrayList<>();

    public abstract void a();
}
