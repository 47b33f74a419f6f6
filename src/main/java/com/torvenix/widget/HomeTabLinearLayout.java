package com.torvenix.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.R;
import com.torvenix.ui.BCBaseActivity;

/**
 * Tab header of the home page: one title per page of a ViewPager (the adapter's page titles). The
 * tab of the current page is highlighted, and a tap on a tab opens its page.
 */
public class HomeTabLinearLayout extends LinearLayout implements View.OnClickListener {
    private BCBaseActivity activity;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setState(position);
        }
    };

    public HomeTabLinearLayout(Context context) {
        super(context);
    }

    public HomeTabLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set first. Calling it again
     * rebuilds the tabs; the pager is listened to once.
     */
    public void setViewPager(BCBaseActivity activity, ViewPager viewPager) {
        this.activity = activity;
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(pageListener);
            }
            viewPager.addOnPageChangeListener(pageListener);
            this.viewPager = viewPager;
        }
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(activity);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setState(viewPager.getCurrentItem());
    }

    private void setState(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(activity.getResources().getColor(selected ? R.color.color_5842AC : R.color.color_999999));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != viewPager) {
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }
}
