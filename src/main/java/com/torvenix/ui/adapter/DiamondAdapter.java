/*
 * RecyclerView adapter of diamond purchase packages. setData replaces the list of ServiceConfig
 * entries, onBindViewHolder shows each package's count, price and optional recommendation badge,
 * and a tap on the row passes its ServiceConfig to an ItemClickListener. Neither setData nor
 * clearData notifies the RecyclerView, so the caller must do so after changing the list. The bound
 * config is also stored on the holder as vipConfig.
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
import com.torvenix.ViewIds;
import com.torvenix.R;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public class DiamondAdapter extends RecyclerView.Adapter<DiamondAdapter.ViewHolder> {
    private List<ServiceConfig> configs;
    private BCBaseActivity activity;
    private ItemClickListener listener;

    public DiamondAdapter(BCBaseActivity activity) {
        this.activity = activity;
        // The list is created here and only ever cleared and refilled, so it is never null and the
        // null check in setData always passes.
        configs = new ArrayList<>();
    }

    public void clearData() {
        configs.clear();
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    public void setData(List<ServiceConfig> datas) {
        // datas must not be null, since addAll is called on it; its entries are copied into the
        // adapter's own list.
        if (configs != null) {
            configs.clear();
            configs.addAll(datas);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ServiceConfig config = configs.get(position);
        // A null config binds nothing and leaves the recycled holder's previous values and
        // listener in place.
        if (config != null) {
            int diamondCount = config.getDiamondCount();
            holder.tv_count.setText(diamondCount + "");
            holder.tv_count.setVisibility(View.VISIBLE);
            if (diamondCount > 1699) {
                holder.diamond_zhekou_tv.setVisibility(View.GONE);
            } else {
                holder.diamond_zhekou_tv.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(config.getAmountUnit())) {
                // Price text is the unit, a space and the amount, run through Html.fromHtml so
                // markup in the unit is rendered; unit "$" with amount 9.99 gives "$ 9.99", and an
                // empty unit gives "-- 9.99".
                holder.tv_amount.setText(Html.fromHtml(config.getAmountUnit() + " " + config.getAmountDouble()));
            } else {
                holder.tv_amount.setText(Html.fromHtml("-- " + config.getAmountDouble()));
            }
            holder.tv_amount.setVisibility(View.VISIBLE);

            String recommendDesc = config.getRecommendDesc();
            if (!StringUtil.isEmpty(recommendDesc)) {
                holder.tv_phone_bill.setText(recommendDesc);
                holder.tv_diamond_meal_item_rl.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().applyStyle(holder.tv_diamond_lin_bg, 1);
            } else {
                // INVISIBLE keeps the badge's space in the layout, and the background gets style 2
                // instead of 1.
                holder.tv_diamond_meal_item_rl.setVisibility(View.INVISIBLE);
                AnimationHelper.getInstance().applyStyle(holder.tv_diamond_lin_bg, 2);
            }
            // The listener field is read at tap time, so a listener set after binding still takes
            // effect.
            holder.rv_diamond_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickItem(config);
                    }
                }
            });
            holder.vipConfig = config;
        }
    }

    @Override
    public DiamondAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters of the row's root are not applied.
        View view = View.inflate(activity, R.layout.diamond_meal_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.rv_diamond_item = (RelativeLayout) view.findViewById(ViewIds.rv_diamond_item);
        holder.iv_diamond_icon = (ImageView) view.findViewById(ViewIds.tv_diamond_meal_item_icon);
        holder.tv_count = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_count);
        holder.tv_amount = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_amount);
        holder.tv_phone_bill = (TextView) view.findViewById(ViewIds.tv_diamond_meal_item_phone_bill);
        holder.tv_diamond_lin_bg = (ImageView) view.findViewById(ViewIds.tv_diamond_lin_bg);
        holder.tv_diamond_meal_item_rl = (RelativeLayout) view.findViewById(ViewIds.tv_diamond_meal_item_rl);
        holder.diamond_zhekou_tv = (TextView) view.findViewById(ViewIds.diamond_zhekou_tv);

        return holder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * vipConfig holds the last non-null config bound to this holder; onCreateViewHolder sets the
     * view fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ServiceConfig vipConfig;
        TextView tv_count;
        TextView tv_amount;
        TextView diamond_zhekou_tv;
        TextView tv_phone_bill;
        ImageView iv_diamond_icon;
        RelativeLayout rv_diamond_item;
        RelativeLayout tv_diamond_meal_item_rl;
        ImageView tv_diamond_lin_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        public void onClickItem(ServiceConfig config);
    }

}
