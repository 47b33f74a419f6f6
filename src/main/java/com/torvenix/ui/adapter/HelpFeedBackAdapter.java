/*
 * Shows exactly three rows of a help and feedback item layout and binds no data to them. The
 * adapter itself is the click listener on every row view. It forwards each click, together with
 * the view's tag as a string, to the listener set through setOnItemClickListener.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.R;

public class HelpFeedBackAdapter extends RecyclerView.Adapter<HelpFeedBackAdapter.RecyclerHolder>implements View.OnClickListener {

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public HelpFeedBackAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setOnItemClickListener has given a listener; the string passed
        // on is whatever tag the clicked row view carries.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,v.getTag().toString());
        }
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_helpfeed_back_layout,parent,false);
        // One listener object, the adapter, is shared by every row, instead of a new listener
        // being created per holder.
        view.setOnClickListener(this);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three and does not depend on any data, and onBindViewHolder
        // leaves each inflated row as it is.
        return 3;
    }
    static class RecyclerHolder extends RecyclerView.ViewHolder{
        TextView my_wallet_item_type;
        TextView my_wallet_item_nickname;
        private RecyclerHolder(View ItemView){
            super(ItemView);

        }
    }
}
