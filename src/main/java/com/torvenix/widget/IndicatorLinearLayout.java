/*
 * Draws a tab strip whose direct children are LinearLayout tabs, each with a title TextView at
 * index 0 and a subtitle TextView at index 1, plus a gray baseline and a colored indicator in an
 * extra band below them. A ViewPager attached through setViewPager drives it: scroll callbacks
 * slide the indicator, page selections restyle the tabs, and each event is also passed to an
 * optional second listener. Tabs are counted once after inflation, so they must come from the
 * layout XML.
 */
package com.torvenix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.R;

public class IndicatorLinearLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private int tabWidth;
    private int tabHeight;
    private int tabCount;
    private int indicatorHeight = 4;
    private int indicatorX;
    private int indicatorColor;
    public static int unselectedTextColor = Color.parseColor("#bbbbbb");

    private Paint linePaint;
    private Paint indicatorPaint;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * -1 lets the first setCurrentState(0) run instead of being skipped as a repeat.
     */
    private int currentState = -1;

    public IndicatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; a background makes the framework call it, which the
        // indicator drawing relies on.
        setBackgroundColor(Color.WHITE);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLinearLayout, 0, 0);
        indicatorColor = array.getColor(R.styleable.IndicatorLinearLayout_indicatorColor, getResources().getColor(R.color.indicatorlinear_layout));
        array.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE centers the 5px stroke on the outline, so the gray line spreads 2.5px
        // past each edge of the 4px band.
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#dcdcdc"));
    }

    public void moveIndicator(int position, float offset) {
        // Example: position 1, offset 0.5 and tabWidth 200 give indicatorX 300, halfway from the
        // second tab to the third.
        indicatorX = (int) ((position + offset) * tabWidth);
        invalidate();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band starts at tabHeight, the tabs' own height, and fills the indicatorHeight pixels
        // that onMeasure adds below them.
        RectF indicator = new RectF(indicatorX, tabHeight, indicatorX + tabWidth, tabHeight + indicatorHeight);
        canvas.drawRect(new RectF(0, indicator.top, getMeasuredWidth(), indicator.bottom), linePaint);
        canvas.drawRect(indicator, indicatorPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabCount = getChildCount();
        setCurrentState(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        tabHeight = getMeasuredHeight();
        // add indicator height && tab height
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight() + indicatorHeight;
        // Example: 600px wide with 3 tabs gives tabWidth 200, and a 120px strip is reported as
        // 124px tall. tabCount must be above 0 or this division throws.
        tabWidth = measuredWidth / tabCount;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The indicator tracks the drag continuously, while tab styling changes only in
        // onPageSelected.
        moveIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentState sends the position back to the pager; ViewPager ignores a move to its
        // current page, so this does not loop.
        setCurrentState(position);
        if(pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Resets every tab, then highlights the child at position, which must be a LinearLayout
     * holding the two TextViews. A repeat of the current position returns at once.
     */
    public void setCurrentState(int position) {
        if(currentState == position) {
            return;
        }
        currentState = position;
        resetTabStates();
        LinearLayout tabSelected = (LinearLayout) getChildAt(position);
        TextView title = (TextView) tabSelected.getChildAt(0);
        TextView subtitle = (TextView) tabSelected.getChildAt(1);
        title.setTextColor(Color.parseColor("#333333"));
        subtitle.setTextColor(getResources().getColor(R.color.indicatorlinear_layout));
        tabSelected.setBackgroundResource(R.drawable.indicator_tab_bg_press);
        if(viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }


    /**
     * Binds only the tabs counted at inflation, so call it after that. A click just reports its
     * index; it neither restyles tabs nor turns the pager.
     */
    public void setOnSwitchListener(final OnSwitchListener listener) {
        for(int i = 0; i < tabCount; i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener () {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onSwitch(position);
                    }
                }
            });
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if(this.viewPager == viewPager) {
            return;
        }
        if(this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        // viewPager must be non-null and already hold its adapter.
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        // Only a FragmentPagerAdapter's titles are copied into the tab titles, and getPageTitle
        // must return a String for the cast.
        if(adapter instanceof FragmentPagerAdapter) {
            for(int i = 0; i < tabCount; i++) {
                TextView tv = (TextView) ((LinearLayout)getChildAt(i)).getChildAt(0);
                tv.setText((String) ((FragmentPagerAdapter) adapter).getPageTitle(i));
            }
        }
        // This setter keeps one listener per pager, replacing any earlier one; extra callbacks go
        // through this view's setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Attaches the pager, then opens initialPage; the pager clamps it to its page count.
     */
    public void setViewPager(ViewPager viewPager, int initialPage) {
        setViewPager(viewPager);
        viewPager.setCurrentItem(initialPage);
    }

    private void resetTabStates() {
        for(int i = 0; i < tabCount; i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            TextView subtitle = (TextView) tab.getChildAt(1);
            title.setTextColor(unselectedTextColor);
            subtitle.setTextColor(unselectedTextColor);
            tab.setBackgroundResource(R.drawable.indicator_tab_bg);
        }
    }

    /**
     * Receives the index, from 0 to tabCount - 1, of a tapped tab.
     */
    public interface OnSwitchListener {
        public void onSwitch(int position);
    }

}
