package com.torvenix.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.ui.adapter.viewholder.listener.ItemListener;
import com.torvenix.ui.adapter.viewholder.listener.LongItemListener;

/**
 * Holder of BaseRecyclerAdapter rows: a tap or long press on the row view goes to the listeners
 * with the row's adapter position. The row view is made clickable only once a listener is
 * given; a listener set back to null leaves the gesture unhandled.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private ItemListener itemListener;
    private LongItemListener longListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    public void setLongListener(LongItemListener listener) {
        longListener = listener;
        if (listener != null) {
            itemView.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return longListener != null && longListener.onItemLongClick(v, getAdapterPosition());
    }
}
