/*
 * Lets a ViewPager accept swipe gestures only after setSwitch(true); while off it neither
 * intercepts nor consumes touches, so children still get them and code can still turn pages.
 */
package com.torvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptSwitchViewPager extends ViewPager {
    /**
     * Starts false, so swiping is off until enabled.
     */
    private boolean switchEnabled = false;

    public InterceptSwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(switchEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(switchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setSwitch(boolean flag) {
        this.switchEnabled = flag;
    }
}
