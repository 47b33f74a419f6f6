/*
 * A pull-refresh list that also fills the header's second line. setRefreshTime sets that line's
 * text and makes it visible, and nothing in this class hides it again.
 */
package com.base.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullRefreshListView whose header also shows the time of the last refresh.
 */
public class TowHeadRefreshListView extends PullRefreshListView {

    public interface OnRefreshListener extends PullRefreshListView.OnPullRefreshListener {
    }

    public TowHeadRefreshListView(Context context) {
        super(context);
    }

    public TowHeadRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
        headerTime.setVisibility(VISIBLE);
    }
}
