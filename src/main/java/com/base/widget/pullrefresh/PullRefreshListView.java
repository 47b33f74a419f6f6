/*
 * A ListView whose top header grows as the user drags down from the first row, and whose footer
 * line asks for the next page. When a drag is released with the header at or past a threshold
 * height, the list enters a refreshing state and calls the listener's onRefresh. The footer calls
 * onLoadMore when it is tapped or when scrolling stops with the last position visible. The
 * header's own layout height is the drag state. The refreshing and loading flags block a second
 * request while one runs, and only stopRefresh and stopLoadMore clear them. The view installs
 * itself as its own scroll listener and forwards events to any listener set from outside.
 */
package com.base.widget.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a pull-down header that asks for a refresh (onRefresh) and a footer that asks for the
 * next page (onLoadMore) when it is tapped or the list comes to rest at its end. stopRefresh/stopLoadMore close
 * them again.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The drag distance is divided by this, so a finger move of 90 pixels grows the header by 50.
     */
    private static final float DRAG_RATE = 1.8f;

    private final LinearLayout headerView;
    private final TextView headerHint;
    /** "Last refreshed" line of the header, hidden until a time is set. */
    protected final TextView headerTime;
    private final TextView footerView;
    /**
     * This is the header height in pixels at or past which a release starts a refresh: 60 dp, for
     * example 120 px at density 2.
     */
    private final int refreshHeight;

    private OnPullRefreshListener listener;
    private OnScrollListener scrollListener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw Y of the previous touch event, or -1 while no gesture is being tracked.
     */
    private float lastY = -1;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(8);
        refreshHeight = dp(60);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setTextColor(Color.GRAY);
        headerHint.setGravity(Gravity.CENTER);
        headerView.addView(headerHint);
        headerTime = new TextView(context);
        headerTime.setTextColor(Color.GRAY);
        headerTime.setGravity(Gravity.CENTER);
        headerTime.setVisibility(GONE);
        headerView.addView(headerTime);
        // The header starts at height 0, so it takes no space until the user pulls;
        // setHeaderHeight changes only this height afterwards.
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setTextColor(Color.GRAY);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding * 2, padding, padding * 2);
        footerView.setText("Load more");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);

        // This registers through super because this class's own setOnScrollListener only stores an
        // outside listener; calling it would never hook the list into its own scroll events.
        super.setOnScrollListener(this);
    }

    /**
     * One listener serves both refresh and load-more. When it is null, the states still change but
     * nobody is called.
     */
    public void setXListViewListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling collapses any header that is showing, but it leaves refreshing as it is.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Switches loading more on or off, showing or hiding the footer with it.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setText("Load more");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the footer.
     */
    public void setPullLoadFooterView(boolean show) {
        // Only visibility changes here. pullLoadEnable is left alone, and startLoadMore still
        // decides by that flag.
        footerView.setVisibility(show ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        // Only a running refresh collapses the header; calling this while idle leaves a pulled
        // header where it is.
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerView.setText("Load more");
        }
    }

    /**
     * The listener is kept for forwarding rather than installed, so this view stays the list's
     * real scroll listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is not masked, so second-finger pointer events match neither DOWN nor MOVE.
        // Like UP and CANCEL, they fall into default and end the drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no DOWN seen first starts tracking here, which gives a delta of 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling happens only when position 0 (the header) is first visible and either
                // the header is already open or the finger moves down. Moving up on an open header
                // shrinks it, and setHeaderHeight stops it at 0.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    // Example: a header of 40 px plus a 36 px move gives 40 + 36 / 1.8 = 60. At
                    // density 1 that equals refreshHeight, so the hint switches to "Release to
                    // refresh". The cast truncates.
                    setHeaderHeight((int) (headerHeight() + deltaY / DRAG_RATE));
                    headerHint.setText(headerHeight() >= refreshHeight ? "Release to refresh" : "Pull down to refresh");
                    // Consuming the move stops the list from scrolling while the header changes
                    // height.
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnable && !refreshing && headerHeight() > 0) {
                    // On release, a header at least refreshHeight tall snaps to exactly that
                    // height and starts a refresh; a shorter one collapses to 0 with no request.
                    if (headerHeight() >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        headerHint.setText("Refreshing...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event except the consumed moves still reaches the list's own handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when scrolling stops with the
        // footer's position last visible. startLoadMore itself checks the flags.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // A load waits while a refresh runs, and it fires at most once until stopLoadMore clears
        // loading.
        if (pullLoadEnable && !loading && !refreshing) {
            loading = true;
            footerView.setText("Loading...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private int headerHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // A negative height, from an upward drag longer than the header, is clamped to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density; the cast truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
