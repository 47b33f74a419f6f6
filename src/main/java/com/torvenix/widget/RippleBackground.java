/*
 * Draws filled circles behind this layout's own children and animates them growing from 40% to
 * full size while they fade out, each circle starting a third of a cycle after the one before. The
 * started flag records what the caller asked for, and animatorSet holds the running animation.
 * animate(true) rebuilds and starts the animation, and animate(false) cancels it and hides the
 * circles. Detaching cancels the animation but keeps the flag, so onAttachedToWindow can resume
 * it.
 */
package com.torvenix.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles that grow out of the middle and fade, one after another, behind the views this layout
 * holds (an avatar or a call button). startRippleAnimation starts them, stopRipple stops and
 * hides them.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Also the divisor for the stagger: with 3 circles, each starts DURATION_MS / 3 = 800 ms after
     * the one before it.
     */
    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION_MS = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> rippleViews = new ArrayList<>();
    /**
     * Non-null only while an animation runs; the start paths check it so a second animation is
     * never stacked on a running one.
     */
    private AnimatorSet animatorSet;
    /**
     * Kept across a detach, unlike animatorSet, which detach sets to null; this is how a
     * re-attached view knows to resume.
     */
    private boolean started;

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.ripple_color));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView ripple = new RippleView(getContext());
            // Hidden until the first start, so an idle layout shows no circles.
            ripple.setVisibility(INVISIBLE);
            // Index 0 puts the circles behind the children inflated from XML.
            addView(ripple, 0, params);
            rippleViews.add(ripple);
        }
    }

    public void startRippleAnimation() {
        started = true;
        // A repeated call while running does nothing, so the circles don't jump back to their
        // start.
        if (animatorSet == null) {
            animate(true);
        }
    }

    public void stopRipple() {
        started = false;
        // Always passes through animate(false), so the circles are hidden even when nothing was
        // running.
        animate(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list item that scrolled away and came back goes on rippling.
        if (started && animatorSet == null) {
            animate(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDetachedFromWindow();
    }

    private void animate(boolean run) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        for (View ripple : rippleViews) {
            ripple.setVisibility(run ? VISIBLE : INVISIBLE);
        }
        if (!run) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < rippleViews.size(); i++) {
            View ripple = rippleViews.get(i);
            // Multiplied as long before dividing. For i = 0, 1 and 2 this gives delays of 0, 800
            // and 1600 ms.
            long delay = (long) i * DURATION_MS / RIPPLE_COUNT;
            // Until its delay is over a circle is hidden at alpha 0.
            ripple.setAlpha(0f);
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleX", 0.4f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleY", 0.4f, 1f), delay));
            // Alpha fades from 1 to 0 over the same cycle as the scale, so each circle vanishes
            // just as it reaches full size.
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), delay));
        }
        animatorSet = new AnimatorSet();
        // All animators start at once, and the stagger comes from their start delays. A start
        // delay applies only before the first run, so the offsets last through every repeat.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setDuration(DURATION_MS);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART snaps back to scale 0.4 and alpha 1 at each cycle instead of shrinking the
        // circle back.
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

    /** One circle filling its bounds. */
    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The smaller side keeps the circle inside the view; the growth comes from the view's
            // scaleX and scaleY, not from this radius.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
