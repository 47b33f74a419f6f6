package com.torvenix.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.listener.VideoPageListener;

/**
 * LinearLayoutManager that turns its RecyclerView into a pager of one item per screen. A
 * PagerSnapHelper settles every fling on a single item, and the page listener hears when the
 * first page is laid out, when a page comes to rest and when a page leaves the screen.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoPageListener pageListener;
    private RecyclerView recyclerView;
    // The last scroll step: positive when the user moves on to the next page.
    private int drift;
    private int currentPosition = -1;

    public CustomLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPageListener(VideoPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (recyclerView != view) {
            recyclerView = view;
            snapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // An emptied list starts again: its next first page reports onInitComplete once more.
        if (state.getItemCount() == 0) {
            currentPosition = -1;
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // A new data set (a reload) starts again too: its first page, bound anew, is reported once more.
        currentPosition = -1;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The first item to come on screen of a fresh list is the first page.
        if (currentPosition == -1 && getChildCount() == 1 && getPosition(view) == 0) {
            currentPosition = 0;
            if (pageListener != null) {
                pageListener.onInitComplete(view);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (pageListener != null) {
            pageListener.onPageRelease(drift >= 0, getPosition(view), view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != currentPosition) {
            currentPosition = position;
            if (pageListener != null) {
                pageListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
