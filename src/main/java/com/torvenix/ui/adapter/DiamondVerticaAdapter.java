/*
 * Binds a list of ServiceConfig diamond packages into RecyclerView rows, each showing the diamond
 * count with a tier icon, the price rendered through Html.fromHtml, and an optional recommendation
 * badge. onCreateViewHolder inflates the row and caches its child views on the ViewHolder, and
 * onBindViewHolder fills them from configs and wires a row click that hands the bound config to
 * the listener. configs is created in the constructor and only cleared and refilled, never
 * replaced. setData and clearData change its contents in place and do not notify the RecyclerView,
 * so callers trigger the refresh themselves.
 */
package com.torvenix.ui.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public class DiamondVerticaAdapter extends RecyclerView.Adapter<DiamondVerticaAdapter.ViewHolder> {
    /**
     * Owned list that backs getItemCount and onBindViewHolder; its contents are swapped while the
     * reference stays the same.
     */
    private List<ServiceConfig> configs;
    private BCBaseActivity activity;
    /**
     * Typed to DiamondAdapter's click interface and read at click time, so setting it after rows
     * are bound still takes effect.
     */
    private DiamondAdapter.ItemClickListener listener;

    public DiamondVerticaAdapter(BCBaseActivity activity) {
        this.activity = activity;
        configs = new ArrayList<>();

    }

    public void clearData() {
        configs.clear();
    }

    @Override
    public int getItemCount() {
        return this.configs.size();
    }

    /**
     * Copies the given items into the existing list; a null argument throws NullPointerException
     * from addAll.
     */
    public void setData(List<ServiceConfig> configs) {
        if (this.configs != null) {
            this.configs.clear();
            this.configs.addAll(configs);
        }
    }

    public void setOnItemClickListener(DiamondAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rv_diamond_item;
        TextView tv_count;
        TextView tv_amount;
        TextView tv_phone_bill;
        ImageView tv_diamond_lin_bg;
        RelativeLayout tv_diamond_meal_item_rl;
        ImageView iv_diamond_meal;
        public ServiceConfig vipConfig;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null entry leaves the recycled holder's views as the previous binding left them.
        final ServiceConfig config = this.configs.get(position);
        if (config != null) {
            int count = config.getDiamondCount();
            holder.tv_count.setText(String.valueOf(count));
            holder.tv_count.setVisibility(View.VISIBLE);
            // Picks the icon tier by count: below 2999 gets the first, 2999 up to 21498 the
            // second, and 21499 and above the third. For example, 5000 falls in the second tier.
            if (count < 2999) {
                holder.iv_diamond_meal.setBackgroundResource(R.drawable.diamond_one_icon);
            } else if (count < 21499 && count >= 2999) {
                holder.iv_diamond_meal.setBackgroundResource(R.drawable.diamond_two_icon);
            } else if (count >= 21499) {
                holder.iv_diamond_meal.setBackgroundResource(R.drawable.diamond_three_icon);
            }
            // Unit and amount are joined by plain string concatenation before HTML parsing, so any
            // markup in the unit text is rendered rather than shown.
            holder.tv_amount.setText(Html.fromHtml(config.getAmountUnit() + config.getAmountDouble()));
            holder.tv_amount.setVisibility(View.VISIBLE);
            String recommend = config.getRecommendDesc();
            if (!StringUtil.isEmpty(recommend)) {
                holder.tv_phone_bill.setText(recommend);
                holder.tv_diamond_meal_item_rl.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().showAnimation(holder.tv_diamond_lin_bg, 1);

            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows
                // without a recommendation still reserve that area.
                holder.tv_diamond_meal_item_rl.setVisibility(View.INVISIBLE);
                AnimationHelper.getInstance().showAnimation(holder.tv_diamond_lin_bg, 2);

            }

            // A fresh listener is attached on every bind, so a recycled row always reports the
            // config it currently shows.
            holder.rv_diamond_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickItem(config);
                    }
                }
            });

            holder.vipConfig = config;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Inflated with no parent, so the root's layout parameters from the XML are not applied;
        // the layout manager supplies default ones.
        View view = View.inflate(this.activity, R.layout.diamond_vertica_adapter_layout, null);
        holder = new ViewHolder(view);
        holder.rv_diamond_item = (RelativeLayout) view.findViewById(ViewIds.rv_diamond_item);
        holder.tv_count = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_count);
        holder.tv_amount = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_amount);
        holder.tv_phone_bill = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_phone_bill);
        holder.tv_diamond_lin_bg = (ImageView) view.findViewById(ViewIds.tv_diamond_lin_bg);
        holder.tv_diamond_meal_item_rl = (RelativeLayout) view.findViewById(ViewIds.tv_diamond_meal_item_rl);
        holder.iv_diamond_meal = (ImageView) view.findViewById(ViewIds.iv_diamond_meal);

        return holder;
    }

    public interface ItemClickListener {
        void onClickItem(ServiceConfig vipConfig);
    }
}
