/*
 * RecyclerView adapter for a charm ranking list. setData copies the ranking rows into the
 * adapter's own list and records one gender flag for the whole list. onBindViewHolder then fills
 * each row's rank, avatar, name, age, gender icon, country, credit badge and score. Taps on the
 * avatar go to an OnItemClickLintent with that row's CharmView, and onCreateViewHolder looks up
 * all row views once per holder so binding only sets values.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.response.GetRankingResponse;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CharmAdapter extends RecyclerView.Adapter<CharmAdapter.MyViewhorder> {
    private List<GetRankingResponse.CharmView> mList = new ArrayList<>();
    private OnItemClickLintent lintent;
    private Context context;
    /**
     * Gender flag shared by all rows: 1 shows the nv_icon image, and any other value shows the
     * nan_icon image.
     */
    private int isGrils;

    public CharmAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which starts as an empty list and is never null.
        return mList.size();
    }

    public void setData(List<GetRankingResponse.CharmView> dataSets, int isGirls) {
        // The list is cleared and refilled with the elements of dataSets, so later changes to the
        // caller's list do not reach the adapter; dataSets must not be null.
        mList.clear();
        this.isGrils = isGirls;
        for (int i = 0; i < dataSets.size(); i++) {
            mList.add(dataSets.get(i));
        }
        // Redraws every row with the new list and gender flag.
        notifyDataSetChanged();
    }

    public void setOnItemClickLintent(OnItemClickLintent it) {
        this.lintent = it;
    }

    @Override
    public void onBindViewHolder(final CharmAdapter.MyViewhorder holder, int position) {
        final GetRankingResponse.CharmView dataSets = mList.get(position);
        // A null row binds nothing, so a recycled holder keeps the previous row's contents.
        if (dataSets != null) {
            try {
                // Any exception while binding is caught and logged. A missing user view or area
                // leaves the address blank. Fields set before a failure keep their new
                // values, and later ones keep what the recycled holder had. Ranking reads like
                // sort 3 -> "NO.3".
                holder.tv_charm_rv_f_ranking.setText("NO." + dataSets.getSort());
                ImageLoader.getInstance().loadRoundImage(context, holder.img_charm_rv_head, dataSets.getIconUrl(), 20);
                holder.img_charm_rv_name.setText(dataSets.getNickName());
                holder.img_charm_rv_age.setText(dataSets.getAge() + "");
                if (isGrils == 1) {
                    holder.friend_sex_image.setImageResource(R.drawable.nv_icon);
                } else {
                    holder.friend_sex_image.setImageResource(R.drawable.nan_icon);
                }
                holder.img_charm_rv_address.setText(dataSets.getUserView() != null && dataSets.getUserView().getArea() != null
                        ? dataSets.getUserView().getArea().getCountryName() : "");
                // The credit badge shows only when getIsHighCredit returns 1; otherwise it is
                // hidden with GONE, so it takes no space.
                if (dataSets.getIsHighCredit() == 1) {
                    holder.img_charm_rv_credit.setVisibility(View.VISIBLE);
                } else {
                    holder.img_charm_rv_credit.setVisibility(View.GONE);
                }
                // A charm score of 25 shows as "+25".
                holder.img_charm_rv_value.setText("+" + dataSets.getCharmScore());
                // A new listener replaces the one from the holder's previous row, so a tap reports
                // the row last bound; lintent is read at tap time.
                holder.img_charm_rv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lintent != null) {
                            lintent.onIdClick(dataSets);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CharmAdapter.MyViewhorder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters of the row's root are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.charm_rv_item_layout, null);
        CharmAdapter.MyViewhorder myViewhorder = new CharmAdapter.MyViewhorder(view);
        myViewhorder.img_charm_rv_head = (ImageView) view.findViewById(ViewIds.img_charm_rv_head);
        myViewhorder.tv_charm_rv_f_ranking = (TextView) view.findViewById(ViewIds.tv_charm_rv_f_ranking);
        myViewhorder.img_charm_rv_name = (TextView) view.findViewById(ViewIds.img_charm_rv_name);
        myViewhorder.img_charm_rv_credit = (TextView) view.findViewById(ViewIds.img_charm_rv_credit);
        myViewhorder.img_charm_rv_age = (TextView) view.findViewById(ViewIds.img_charm_rv_age);
        myViewhorder.friend_sex_image = (ImageView) view.findViewById(ViewIds.friend_sex_image);
        myViewhorder.img_charm_rv_address = (TextView) view.findViewById(ViewIds.img_charm_rv_address);
        myViewhorder.img_charm_rv_value = (TextView) view.findViewById(ViewIds.img_charm_rv_value);
        return myViewhorder;
    }

    /**
     * Holds the row's views, which onCreateViewHolder fills in rather than this constructor.
     */
    public class MyViewhorder extends RecyclerView.ViewHolder {
        TextView tv_charm_rv_f_ranking;
        ImageView img_charm_rv_head;
        TextView img_charm_rv_name;
        TextView img_charm_rv_credit;
        TextView img_charm_rv_age;
        ImageView friend_sex_image;
        TextView img_charm_rv_address;
        TextView img_charm_rv_value;

        public MyViewhorder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLintent {
        public void onIdClick(GetRankingResponse.CharmView charmView);
    }
}
