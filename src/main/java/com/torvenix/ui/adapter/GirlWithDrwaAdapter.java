/*
 * Shows a list of withdrawal tiers, each with a description, a rupee return amount, a diamond
 * range and an optional extra amount. It highlights every tier whose range holds the diamond
 * balance given to the constructor. The list and balance are fixed at construction.
 * setOnItemLintent must be called before rows are bound, because each bound row that matches the
 * balance reports its own index through the listener.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.LogUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.response.GirlGiftWithDrawResponse.GiftWithDrawConfigs;

import java.util.List;

public class GirlWithDrwaAdapter extends RecyclerView.Adapter<GirlWithDrwaAdapter.MyViewhorder> {
    private Context context;
    private OnItemLintent lintent;

    private List<GiftWithDrawConfigs> list;
    /**
     * Diamond balance that onBindViewHolder checks against each tier's min and max to decide which
     * rows are highlighted and reported; it is set once, in the constructor.
     */
    private int mdiamondAmount;

    public GirlWithDrwaAdapter(Context con, List<GiftWithDrawConfigs> list, int diamondAmount) {
        this.context = con;
        this.mdiamondAmount = diamondAmount;
        this.list = list;

        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**回调设置监听*/
    public void setOnItemLintent(OnItemLintent lintent){
        this.lintent=lintent;
    }

    @Override
    public void onBindViewHolder(final MyViewhorder viewhorder, final int position) {
        if (list != null){
            viewhorder.tv_girl_ada_desc.setText(""+ list.get(position).getWithDrawDesc());
            viewhorder.tv_girl_ada_money.setText("₹"+list.get(position).getReturnAmount());
            // A max of zero marks an open-ended tier: min 5000 with max 0 shows "5000 above
            // Diamond", while min 500 with max 1000 shows "500 ~ 1000 Diamond".
            if (list.get(position).getMaxDiamondCount() == 0) {
                viewhorder.tv_girl_ada_dia.setText(list.get(position).getMinDiamondCount()+ " above Diamond");
            } else {
                viewhorder.tv_girl_ada_dia.setText(list.get(position).getMinDiamondCount() + " ~ " + list.get(position).getMaxDiamondCount() + " Diamond");
            }
            // INVISIBLE rather than GONE keeps the extra-amount text's space in the row when a
            // tier has no extra.
            if (list.get(position).getExtraAmount()==0){
                viewhorder.tv_girl_ada_money_extra.setVisibility(View.INVISIBLE);
            }else{
                viewhorder.tv_girl_ada_money_extra.setVisibility(View.VISIBLE);
                viewhorder.tv_girl_ada_money_extra.setText("(Plus Extra ₹" + list.get(position).getExtraAmount() + ")");
            }

            LogUtil.i("适配器钻石===" + mdiamondAmount);
            // The lower bound counts as a match and the upper bound does not; an open-ended tier
            // matches any balance at or above min. With tiers 500~1000 and 1000~2000 and a balance
            // of 1000, only the second is highlighted. onIdItem fires on every bind of a matching
            // row, so the same index can be reported again when that row is rebound while
            // scrolling.
            if (list.get(position).getMaxDiamondCount() == 0) {
                if (mdiamondAmount >= list.get(position).getMinDiamondCount()) {
                    viewhorder.lin_ada_item_wd.setBackgroundResource(R.drawable.wd_item_selected_bg);
                    lintent.onIdItem(list, position);
                } else {
                    viewhorder.lin_ada_item_wd.setBackgroundResource(R.drawable.wd_item_default_bg);
                }
            } else {
                if (mdiamondAmount >= list.get(position).getMinDiamondCount() && mdiamondAmount < list.get(position).getMaxDiamondCount()) {
                    viewhorder.lin_ada_item_wd.setBackgroundResource(R.drawable.wd_item_selected_bg);
                    lintent.onIdItem(list, position);
                } else {
                    viewhorder.lin_ada_item_wd.setBackgroundResource(R.drawable.wd_item_default_bg);
                }
            }
        }
    }

    @Override
    public MyViewhorder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each child view is looked up once here and kept in the holder, so binding only sets text
        // and backgrounds.
        View view=View.inflate(context, R.layout.girl_with_draw_ada_item,null);
        MyViewhorder viewhorder=new MyViewhorder(view);
        viewhorder.tv_girl_ada_desc=view.findViewById(ViewIds.tv_girl_ada_desc);
        viewhorder.tv_girl_ada_dia=view.findViewById(ViewIds.tv_girl_ada_dia);
        viewhorder.tv_girl_ada_money=view.findViewById(ViewIds.tv_girl_ada_money);
        viewhorder.tv_girl_ada_money_extra=view.findViewById(ViewIds.tv_girl_ada_money_extra);
        viewhorder.lin_ada_item_wd=view.findViewById(ViewIds.lin_ada_item_wd);
        return viewhorder;
    }

    public class MyViewhorder extends RecyclerView.ViewHolder {
        TextView tv_girl_ada_desc,tv_girl_ada_money,tv_girl_ada_dia,tv_girl_ada_money_extra;
        LinearLayout lin_ada_item_wd;

        public MyViewhorder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the whole tier list and the index of the row that matched the balance, so the
     * receiver can read that tier's fields itself.
     */
    public interface OnItemLintent{
        void onIdItem(List<GiftWithDrawConfigs> list,int pos);
    }

}
