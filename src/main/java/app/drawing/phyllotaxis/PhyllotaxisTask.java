/*
 * Draws concentric rings of circles about (width/2, width/2) like the simple renderer, but lets
 * circle size vary per ring. Circles on rings below count/2 shrink and those above grow by a step
 * scaled by this object's alpha times baseRadius. Each ring's circle count is derived from that
 * size and capped at twice the ring count. Each centre and HSV color is stored in the inherited
 * points list in drawing order, reusing existing entries.
 */
package app.drawing.phyllotaxis;

import android.graphics.Color;
import android.graphics.Paint;

import colors.ColorPoint;

public final class PhyllotaxisTask extends WheelRenderer {
    public Paint paint;
    public float[] hsvColor;
    public float alpha;

    @Override
    public final void draw() {
        Paint paint = this.paint;
        float[] fArr = this.hsvColor;
        int size = points.size();
        float width = params.canvas.getWidth() / 2.0f;
        int i2 = params.count;
        float strokeWidth = params.strokeWidth;
        float f = params.spread;
        float f2 = params.baseRadius;
        int i5 = 0;
        for (int i6 = 0; i6 < i2; i6++) {
            float f3 = ((float) i6 / (i2 - 1)) * f;
            // The first ring gets no offset; for count 10, alpha 1 and baseRadius 8, ring 1 gets
            // (1-5)/10*8 = -3.2 and ring 9 gets +3.2.
            float f4 = i6 == 0 ? 0.0f : (i6 - (i2 / 2.0f)) / i2 * (this.alpha * f2);
            // Keeps the drawn radius, max - strokeWidth, at least 1.5 however negative the offset
            // gets; the example's ring 1 uses 4.8 if that exceeds 1.5 plus the stroke width.
            float max = Math.max(1.5f + strokeWidth, f4 + f2);
            // Number of circles on this ring, limited to twice the ring count
            int min = Math.min(Math.max(1, (int) (3.063052912151454d / Math.asin(max / f3) + 0.5d)), i2 * 2);
            // A NaN from asin, on the first ring or where the circle is larger than the ring
            // radius, yields one circle.
            for (int i4 = 0; i4 < min; i4++) {
                double d = min;
                // Every other ring is shifted by half a step
                double d2 = (3.141592653589793d / d) * ((i6 + 1) % 2) + (i4 * 6.283185307179586d / d);
                double d3 = f3;
                float cos = (float) (Math.cos(d2) * d3) + width;
                float sin = (float) (Math.sin(d2) * d3) + width;
                fArr[0] = (float) ((d2 * 180.0d) / 3.141592653589793d);
                fArr[1] = f3 / f;
                fArr[2] = params.hue;
                paint.setColor(Color.HSVToColor(fArr));
                // Opacity comes from params.alpha, not from this object's alpha field, which only
                // scales circle size.
                paint.setAlpha(Math.round(params.alpha * 255.0f));
                params.canvas.drawCircle(cos, sin, max - strokeWidth, paint);
                // Entries past the current list size are appended; earlier ones are overwritten in
                // place.
                if (i5 >= size) {
                    points.add(new ColorPoint(cos, fArr, sin));
                } else {
                    points.get(i5).set(cos, fArr, sin);
                }
                i5++;
            }
        }
    }
}
