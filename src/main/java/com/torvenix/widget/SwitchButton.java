/*
 * Draws a pill-shaped toggle with a knob that moves along it, and flips its state on each click.
 * checked holds the state and progress holds the knob position from 0 to 1. moveKnob drives
 * progress toward the checked value, either at once or with a 200 ms animation that starts from
 * wherever the knob is. A click changes the state and then notifies the listener, while setChecked
 * changes it silently and ignores a value equal to the current one. The track colour follows
 * checked directly, so it switches at once while the knob is still moving.
 */
package com.torvenix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvenix.R;

/**
 * A two-state switch: a rounded track, green when on, with a white knob that sits right when on
 * and left when off. A tap flips it and tells the listener; setChecked only shows a state (for
 * example one read from the server) and tells no one. With the effect enabled the knob slides,
 * otherwise it jumps.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /**
     * Read at each moveKnob call, so a change takes effect from the next state change.
     */
    private boolean enableEffect = true;
    // 0 = knob left (off), 1 = knob right (on).
    private float progress;
    /**
     * Only one animation runs at a time: moveKnob cancels the previous one before starting
     * another.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An equal value causes no animation and no redraw.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveKnob();
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so isChecked inside the callback already
        // returns the new value.
        checked = !checked;
        moveKnob();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    private void moveKnob() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = checked ? 1f : 0f;
        if (!enableEffect) {
            progress = target;
            // progress is a plain field, so the view must be invalidated by hand for onDraw to
            // pick it up.
            invalidate();
            return;
        }
        // Starting from the current progress rather than the far end lets a quick second tap
        // reverse the knob mid-slide without a jump.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height makes the track's ends fully round and keeps the knob within them.
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setColor(checked ? getResources().getColor(R.color.switch_button_on) : getResources().getColor(R.color.switch_button_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is 8% of the height smaller than the track's end radius: at h = 40 the track
        // radius is 20 and the knob radius is 16.8.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre travels from left + radius to left + w - radius. With w = 100, h = 40
        // and progress 0.5 it is at left + 20 + 60 * 0.5 = left + 50.
        float cx = left + radius + (w - 2 * radius) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
