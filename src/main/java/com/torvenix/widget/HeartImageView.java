/*
 * Makes an image view pulse by scaling itself between 1 and 1.2 on both axes for as long as it is
 * attached to a window. onSizeChanged rebuilds a heart outline for the current size, and onDraw
 * fills it in white under the image, but only when no drawable is set. The animator is created on
 * attach and cancelled and dropped on detach, so each new attach starts a fresh beat.
 */
package com.torvenix.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A heart that beats while it is on screen. Without an image of its own it draws the heart
 * itself, in white, over its background.
 */
public class HeartImageView extends AppCompatImageView {

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    /**
     * Null while detached; the null check in onDetachedFromWindow covers a detach that has no
     * matching attach.
     */
    private ObjectAnimator beat;

    public HeartImageView(Context context) {
        super(context);
        heartPaint.setColor(Color.WHITE);
    }

    public HeartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Two lobes on top meeting in a point at the bottom, inside a 15% margin.
        float left = w * 0.15f;
        float right = w * 0.85f;
        float top = h * 0.25f;
        float bottom = h * 0.85f;
        float midX = w / 2f;
        heartPath.reset();
        heartPath.moveTo(midX, bottom);
        // Left lobe. Its control points sit 10% of the width outside the margin and 15% of the
        // height above top, and it ends at midX a little below top, which makes the dip between
        // the lobes. For w = h = 100 it runs from (50, 85) to (50, 30).
        heartPath.cubicTo(left - w * 0.1f, h * 0.55f, left, top - h * 0.15f, midX, top + h * 0.05f);
        // Mirror of the left lobe around midX, ending back at the bottom point.
        heartPath.cubicTo(right, top - h * 0.15f, right + w * 0.1f, h * 0.55f, midX, bottom);
        heartPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The heart is painted only when there is no drawable, and before super.onDraw, so the
        // image layer would draw over it.
        if (getDrawable() == null) {
            canvas.drawPath(heartPath, heartPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        beat = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f));
        // One 500 ms grow, then REVERSE shrinks it back, so a full beat lasts 1000 ms and repeats
        // without end.
        beat.setDuration(500);
        beat.setRepeatMode(ValueAnimator.REVERSE);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        beat.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (beat != null) {
            // Cancelling stops the endless repeat and leaves the view at whatever scale the beat
            // had reached.
            beat.cancel();
            beat = null;
        }
        super.onDetachedFromWindow();
    }
}
