/*
 * Draws concentric rings of equally sized circles about the point (width/2, width/2) of
 * params.canvas, coloring each circle by its angle and ring. Ring i sits at radius
 * i/(count-1)*spread. Each ring holds as many circles as its radius allows for baseRadius. Every
 * drawn centre and HSV color is also written, in drawing order, into the inherited points list.
 */
package app.drawing.phyllotaxis;

import android.graphics.Color;
import android.graphics.Paint;

import colors.ColorPoint;

public final class PhyllotaxisSimpleTask extends WheelRenderer {
    public Paint paint;
    public float[] hsvColor;

    @Override
    public final void draw() {
        Paint paint = this.paint;
        float[] fArr = this.hsvColor;
        int size = points.size();
        float width = params.canvas.getWidth() / 2.0f;
        int i2 = params.count;
        float f = params.spread;
        int i4 = 0;
        for (int i5 = 0; i5 < i2; i5++) {
            // Radii run evenly from 0 to spread; with count 5 and spread 100 they are 0, 25, 50,
            // 75 and 100.
            float f2 = ((float) i5 / (i2 - 1)) * f;
            float f3 = params.baseRadius;
            // Number of circles that fit on this ring
            int max = Math.max(1, (int) (0.5d + 3.063052912151454d / Math.asin(f3 / f2)));
            // For the first ring, or any ring whose radius is below baseRadius, asin gets an
            // argument above 1 and returns NaN, the int cast gives 0, and Math.max keeps one
            // circle.
            for (int i3 = 0; i3 < max; i3++) {
                double d = max;
                // Every other ring is shifted by half a step
                double d2 = (3.141592653589793d / d) * ((i5 + 1) % 2) + (i3 * 6.283185307179586d / d);
                double d3 = f2;
                float cos = width + (float) (Math.cos(d2) * d3);
                float f5 = width + (float) (d3 * Math.sin(d2));
                // The hue in degrees is the circle's angle, so colors sweep the wheel around each
                // ring; on even rings with 6 circles the angles start at 30 degrees.
                fArr[0] = (float) ((d2 * 180.0d) / 3.141592653589793d);
                // Saturation grows from 0 at the centre to 1 on the outermost ring.
                fArr[1] = f2 / f;
                fArr[2] = params.hue;
                paint.setColor(Color.HSVToColor(fArr));
                // params.alpha is taken as a 0 to 1 fraction and scaled to a 0 to 255 paint alpha.
                paint.setAlpha(Math.round(params.alpha * 255.0f));
                params.canvas.drawCircle(cos, f5, f3 - params.strokeWidth, paint);
                // Existing points are overwritten in order and new ones are appended only past the
                // end, so this method never removes entries from the list.
                if (i4 >= size) {
                    points.add(new ColorPoint(cos, fArr, f5));
                } else {
                    points.get(i4).set(cos, fArr, f5);
                }
                i4++;
            }
        }
    }
}
