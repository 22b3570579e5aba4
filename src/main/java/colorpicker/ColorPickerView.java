package colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.drawing.phyllotaxis.PhyllotaxisParams;
import app.drawing.phyllotaxis.WheelRenderer;

import colors.ColorPoint;

/**
 * A square colour wheel drawn by its renderer in density rings. A touch picks the nearest colour
 * point; until then the selected colour is the initial one.
 */
public final class ColorPickerView extends View {
    public WheelRenderer renderer = null;
    public int density = 8;
    public int initialColor = 0;
    public ColorPoint selected = null;
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The renderers take the canvas's width as the wheel's, so the wheel is drawn into a bitmap
    // the size of this view.
    public Bitmap wheel = null;
    public Canvas wheelCanvas = null;

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3.0f);
    }

    public final void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public final void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public final int getSelectedColor() {
        return selected != null ? selected.color : initialColor;
    }

    /**
     * The colours of every point of the wheel as last drawn.
     */
    public final int[] getAllColors() {
        if (renderer == null) {
            return new int[0];
        }
        int[] colors = new int[renderer.points.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = renderer.points.get(i).color;
        }
        return colors;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The renderers take the centre at half the width on both axes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width > 0 && height > 0) {
            wheel = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            wheelCanvas = new Canvas(wheel);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || density < 2 || wheel == null) {
            return;
        }
        // Rings touch: the outer ring's circles end at the edge.
        wheel.eraseColor(0);
        float half = getWidth() / 2.0f;
        PhyllotaxisParams params = new PhyllotaxisParams();
        params.canvas = wheelCanvas;
        params.count = density;
        params.spread = half * 2.0f * (density - 1) / (2.0f * density - 1);
        params.baseRadius = params.spread / (2.0f * (density - 1));
        params.strokeWidth = params.baseRadius * 0.1f;
        renderer.params = params;
        renderer.draw();
        canvas.drawBitmap(wheel, 0, 0, null);
        if (selected != null) {
            canvas.drawCircle(selected.x, selected.y, params.baseRadius, markPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ColorPoint nearest = null;
        float best = Float.MAX_VALUE;
        if (renderer != null) {
            for (ColorPoint point : renderer.points) {
                float dx = point.x - event.getX();
                float dy = point.y - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = point;
                }
            }
        }
        if (nearest != null) {
            selected = nearest;
            invalidate();
        }
        return true;
    }
}
