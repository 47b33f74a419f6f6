/*
 * Draws five stars in equal cells across the padded width and fills those up to the rounded mark.
 * Down, move and up touches turn the x position into a whole mark from 1 to 5, store it through
 * setStarMark (which redraws) and tell the listener only when it changed. onMeasure asks for 32dp
 * per star, and buildStar refills the one shared Path before each star is drawn.
 */
package com.torvenix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars to give a mark from 1 to 5 by touching or dragging over it. The stars up to
 * the mark are filled.
 */
public class StarBar extends View {

    public interface StarChangeListener {
        void onStarChange(float mark);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFC107");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private float starMark = 0;
    private StarChangeListener onStarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStarMark(float mark) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0; invalidate then schedules onDraw with
        // the new mark.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(StarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2 a cell is 64px, so the wanted size is 320px wide plus padding and 64px
        // high plus padding.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = starWidth();
        // Half the smaller of cell width and inner height, times 0.9, so neighbouring stars keep a
        // gap.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            // Rounds the mark: 2.5 fills three stars and 2.4 fills two.
            paint.setColor(i < Math.round(starMark) ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = starWidth();
            // Before layout the width is 0, and dividing by a zero cell would give no usable mark.
            if (cell <= 0) {
                return true;
            }
            // Counts the cells reached: with cell 60 and no padding, x 130 gives ceil(2.17) = 3; x
            // 0 gives 0, which the next line raises to 1.
            int mark = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            mark = Math.max(1, Math.min(STAR_COUNT, mark));
            // Dragging inside the same star keeps the mark, so the listener is not called again.
            if (mark != starMark) {
                setStarMark(mark);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
            // Consuming the down event is what makes the later move and up events arrive here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    /** A five-pointed star around (cx, cy). */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        float inner = radius * 0.4f;
        // Ten points 36° apart starting straight up, alternating outer radius and 0.4 of it; y is
        // subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
