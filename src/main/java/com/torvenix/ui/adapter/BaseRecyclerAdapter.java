/*
 * Base RecyclerView adapter that holds one click listener and one long-press listener and hands
 * both to each bound holder that is a BaseViewHolder. Holders of other types get neither listener.
 * The listeners are read at bind time, so a listener set after rows are bound reaches those rows
 * only when they are bound again.
 */
package com.torvenix.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.ui.adapter.viewholder.BaseViewHolder;
import com.torvenix.ui.adapter.viewholder.listener.ItemListener;
import com.torvenix.ui.adapter.viewholder.listener.LongItemListener;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemListener onItemListener;
    private LongItemListener onLongListener;

    public ItemListener getOnItemListener() {
        return onItemListener;
    }

    public LongItemListener getOnLongListener() {
        return onLongListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are pushed on every bind, so a recycled BaseViewHolder carries the adapter's
        // current ones, including null.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setItemListener(getOnItemListener());
            ((BaseViewHolder) holder).setLongListener(getOnLongListener());
        }
    }

    public void setOnItemListener(ItemListener listener) {
        onItemListener = listener;
    }
    public void setOnLongListener(LongItemListener longListener){
        onLongListener=longListener;
    }
    @Override
    public int getItemCount() {
        return 0;
    }
}
