package com.torvenix.ui.adapter.viewholder.listener;

import android.view.View;

/**
 * Long press on a row of a BaseRecyclerAdapter; position is the row's adapter position. Returns
 * true when the press was consumed.
 */
public interface LongItemListener {
    boolean onItemLongClick(View v, int position);
}
