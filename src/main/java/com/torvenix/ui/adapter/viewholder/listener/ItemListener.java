package com.torvenix.ui.adapter.viewholder.listener;

import android.view.View;

/**
 * Tap on a row of a BaseRecyclerAdapter; position is the row's adapter position.
 */
public interface ItemListener {
    void onItemClick(View v, int position);
}
