package com.torvenix.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.torvenix.widget.RippleBackground;

/**
 * The looping animations shared by the screens: the voice icon, the timer, the call button, the
 * ripples around avatars and the shine over the recommended offers. Where a method takes a type,
 * 1 starts the animation and 2 stops it.
 */
public class AnimationHelper {

    private static final int START = 1;
    private static final int STOP = 2;

    private static AnimationHelper instance;

    public AnimationHelper() {
    }

    public static synchronized AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    public void startRipple(RippleBackground ripple, int type) {
        if (ripple == null) {
            return;
        }
        if (type == START) {
            ripple.startRippleAnimation();
        } else if (type == STOP) {
            ripple.stopRipple();
        }
    }

    /** Plays the icon's frame animation when it has one, otherwise lets it pulse. */
    public void startAnimation(ImageView icon) {
        if (icon == null) {
            return;
        }
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        } else {
            icon.startAnimation(pulse());
        }
    }

    /** Turns the timer icon round and round. */
    public void startTimeAnimation(ImageView icon, int type) {
        if (icon == null) {
            return;
        }
        if (type == START) {
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(2000);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            icon.startAnimation(rotate);
        } else if (type == STOP) {
            icon.clearAnimation();
        }
    }

    /** Lets a button pulse so that it draws the eye. */
    public void animateIcon(View view) {
        if (view != null) {
            view.startAnimation(pulse());
        }
    }

    /** The shine that runs over a recommended offer. */
    public void applyAnimation(ImageView shine, int type) {
        if (shine == null) {
            return;
        }
        if (type == START) {
            TranslateAnimation sweep = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            sweep.setDuration(1500);
            sweep.setRepeatCount(Animation.INFINITE);
            shine.startAnimation(sweep);
        } else if (type == STOP) {
            shine.clearAnimation();
        }
    }

    public void applyStyle(ImageView shine, int type) {
        applyAnimation(shine, type);
    }

    public void showAnimation(ImageView shine, int type) {
        applyAnimation(shine, type);
    }

    private static Animation pulse() {
        ScaleAnimation scale = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(600);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        return scale;
    }
}
