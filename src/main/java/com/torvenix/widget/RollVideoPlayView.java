/*
 * Adds one HTML line at a time to a vertical stack, cycling through a copied list every 1.5
 * seconds, and fades each new line in over 300 ms. Once four lines are shown, each addition first
 * drops the top one, so the stack keeps the latest four. startRoll clears the stack and posts the
 * first line at once; attaching resumes after one period, and detaching stops the timer.
 */
package com.torvenix.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments rolling over a video: every ROLL_MS the next line (HTML markup allowed) fades in at the
 * bottom and, past MAX_LINES, the oldest one leaves at the top. The lines go round without end.
 */
public class RollVideoPlayView extends LinearLayout {

    private static final int ROLL_MS = 1500;
    private static final int MAX_LINES = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> lines = new ArrayList<>();
    /**
     * Index of the next line to add, not of the last one shown.
     */
    private int index;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            addLine(lines.get(index));
            // Advances after adding and wraps past the end; with a single line [a], the stack
            // fills with a, a, a, and so on.
            index = (index + 1) % lines.size();
            handler.postDelayed(this, ROLL_MS);
        }
    };

    public RollVideoPlayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void startRoll(List<String> htmlLines) {
        handler.removeCallbacks(roll);
        // Old lines are removed so the new list starts from an empty stack.
        removeAllViews();
        lines = htmlLines == null ? new ArrayList<String>() : new ArrayList<>(htmlLines);
        index = 0;
        if (!lines.isEmpty()) {
            // Posted without delay, so the first line appears at once.
            handler.post(roll);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first leaves only one pending roll when an attach follows startRoll.
        handler.removeCallbacks(roll);
        if (!lines.isEmpty()) {
            handler.postDelayed(roll, ROLL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private void addLine(String html) {
        // Keeps at most MAX_LINES children: the fifth add removes the first line, leaving four.
        if (getChildCount() >= MAX_LINES) {
            removeViewAt(0);
        }
        TextView line = new TextView(getContext());
        line.setText(Html.fromHtml(html));
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        line.setTextColor(Color.WHITE);
        line.setShadowLayer(2, 1, 1, Color.BLACK);
        line.setPadding(0, 4, 0, 4);
        addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        line.startAnimation(fadeIn);
    }
}
