/*
 * Forwards every scroll position change of a ScrollView to one optional listener, passing the view
 * along with the new and old offsets after the base class has handled the scroll.
 */
package com.torvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener each time it scrolls.
 */
public class ScrollViewExtend extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY);
    }

    /**
     * At most one listener; setting another replaces it, and null removes it.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public ScrollViewExtend(Context context) {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class runs first, so the view's scroll state is already updated when the
        // listener is called.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
