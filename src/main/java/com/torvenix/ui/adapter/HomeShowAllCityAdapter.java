/*
 * Shows up to five country names from the list given through setList. The name at lastPosition, 0
 * at first, is drawn in color_FEB862 and the others in white. A tap on a name reports its position
 * through OnItemClickLintent. setList and selectedPosition only store their values, so the caller
 * must refresh the adapter for the change to show.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Country;
import com.torvenix.ui.BCBaseActivity;

import java.util.List;

public class HomeShowAllCityAdapter extends RecyclerView.Adapter<HomeShowAllCityAdapter.MyViewhorder> {
    private List<Country> list;
    private BCBaseActivity activity;
    private OnItemClickLintent lintent;
    private int lastPosition = 0;

    public HomeShowAllCityAdapter(BCBaseActivity act) {
        this.activity = act;
    }

    @Override
    public int getItemCount() {
        // The count is capped at five: a list of 8 shows its first 5 entries, and a null list
        // shows none.
        if (list != null && list.size() >= 5) {
            return 5;
        } else {
            return list != null ? list.size() : 0;
        }
    }

    public void selectedPosition(int pos) {
        lastPosition = pos;
    }

    public void setList(List<Country> list) {
        this.list = list;
    }

    /**
     * 回调设置监听
     */
    public void setOnItemClickLintent(OnItemClickLintent lintent) {
        this.lintent = lintent;
    }

    public OnItemClickLintent getOnItemClickLintent() {
        return lintent;
    }

    @Override
    public void onBindViewHolder(final MyViewhorder viewhorder, final int position) {
        // A null entry is skipped when text and color are set, but it still gets a click listener
        // below.
        final Country country = list.get(position);
        if (country != null) {
            viewhorder.tv_city_rv_name.setText(country.getName());
            if (lastPosition == position) {
                viewhorder.tv_city_rv_name.setTextColor(activity.getResources().getColor(R.color.color_FEB862));
            } else {
                viewhorder.tv_city_rv_name.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
        // The position captured at bind time is the one reported; the tap is ignored while no
        // listener is set.
        viewhorder.tv_city_rv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lintent != null) {
                    lintent.onSetSuccess(position);
                }
            }
        });
    }

    @Override
    public MyViewhorder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(activity, R.layout.item_home_show_all_city_layout, null);
        MyViewhorder viewhorder = new MyViewhorder(view);
        // The name TextView is found with the item_draw_world_tv id from
        // item_home_show_all_city_layout.
        viewhorder.tv_city_rv_name = view.findViewById(ViewIds.item_draw_world_tv);
        return viewhorder;
    }

    public class MyViewhorder extends RecyclerView.ViewHolder {
        TextView tv_city_rv_name;

        public MyViewhorder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives only the tapped position; the receiver reads the country from its own copy of the
     * list.
     */
    public interface OnItemClickLintent {
        void onSetSuccess(int pos);
    }
}
