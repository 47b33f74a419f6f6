/*
 * Shows one line at a time from a list of HTML strings in a TextSwitcher. While there are at least
 * two lines and a pending post, the next line replaces the current one every 3 seconds, sliding up
 * from below as the old one slides out at the top. setData copies the list, shows the first line
 * without animation and reschedules the timer. Attaching reschedules the timer and detaching stops
 * it.
 */
package com.torvenix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torvenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker of recent purchases ("X just bought VIP"): every ROLL_MS the next line, HTML
 * markup allowed, slides up into place. The lines go round without end.
 */
public class RollBuyServiceView extends LinearLayout {

    private static final int ROLL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextSwitcher switcher;
    /**
     * Always a private copy, so later changes to the caller's list don't affect the rotation.
     */
    private List<String> lines = new ArrayList<>();
    /**
     * Index of the line shown now.
     */
    private int index;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last line: with 3 lines the order after the first is 1, 2, 0,
            // 1, and so on. restart posts this only when there are more than one line, so the size
            // is never zero here.
            index = (index + 1) % lines.size();
            // setText plays the in and out animations, unlike the setCurrentText used in setData.
            switcher.setText(Html.fromHtml(lines.get(index)));
            handler.postDelayed(this, ROLL_MS);
        }
    };

    public RollBuyServiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        switcher = new TextSwitcher(context);
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView line = new TextView(getContext());
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                line.setTextColor(getResources().getColor(R.color.color_666666));
                line.setGravity(Gravity.CENTER);
                line.setSingleLine(true);
                line.setEllipsize(TextUtils.TruncateAt.END);
                return line;
            }
        });
        // Fractions of the line's own height: the new line enters from one height below, and the
        // old one leaves to one height above.
        switcher.setInAnimation(slide(1f, 0f));
        switcher.setOutAnimation(slide(0f, -1f));
        addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<String> data) {
        lines = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        index = 0;
        // setCurrentText swaps without animation, so new data shows at once; an empty list blanks
        // the line.
        switcher.setCurrentText(lines.isEmpty() ? "" : Html.fromHtml(lines.get(0)));
        // Resets the timer, so the second line appears a full ROLL_MS after new data is set.
        restart();
    }

    public void setRollData(List<String> data) {
        setData(data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after a detach. restart removes any pending post first, so the line never
        // advances twice in one period.
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private void restart() {
        handler.removeCallbacks(roll);
        // A single line has nothing to roll to, and an empty list would break the modulo in roll.
        if (lines.size() > 1) {
            handler.postDelayed(roll, ROLL_MS);
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(400);
        return animation;
    }
}
