/*
 * Clips everything an image view draws, its background included, to a rounded rectangle with 8 dp
 * corners. The radius is converted to pixels once at construction, and the clip path is rebuilt on
 * each size change, so draw only has to apply it.
 */
package com.torvenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture and background are cut to a rectangle with rounded corners
 * (CORNER_DP).
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private static final float CORNER_DP = 8;

    private final Path clipPath = new Path();
    /**
     * Corner radius in pixels; 8 dp is 16 px at display density 2.
     */
    private float radius;

    public SelectableRoundedImageView(Context context) {
        super(context);
        init();
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Covers the full view bounds, padding included, so the padding area is rounded too.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw (not onDraw) rounds the background too.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        // restoreToCount undoes the clip, so drawing that follows on the same canvas is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
