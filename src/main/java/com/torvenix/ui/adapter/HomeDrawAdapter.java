/*
 * Binds a list of countries, each with an image and a name, through BaseQuickAdapter's convert
 * callback. The row whose layout position equals lastPosition, 0 at first, gets the red background
 * and white text; every other row gets the plain background and purple text. selectedItem only
 * stores the new position, so the highlight moves only after the caller refreshes the list.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Country;
import com.torvenix.util.ImageLoader;

public class HomeDrawAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {
    /**
     * These fields are overwritten on every convert call, so they hold only the views of the row
     * bound most recently.
     */
    ImageView show_city_image;
    LinearLayout select_city_more_layout;
    TextView item_draw_world_tv;
    Context mContext;
    private int lastPosition = 0;

    public HomeDrawAdapter(Context activity) {
        super(R.layout.item_home_draw_layout);
        this.mContext = activity;
    }

    public void selectedItem(int position) {
        this.lastPosition = position;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Country data) {
        try {
            // The holder's layout position is compared with lastPosition; for example, after
            // selectedItem(2), only the row laid out at index 2 is highlighted.
            final int position = holder.getLayoutPosition();
            show_city_image = holder.getView(ViewIds.show_city_image);
            select_city_more_layout = holder.getView(ViewIds.select_city_more_layout);
            item_draw_world_tv = holder.getView(ViewIds.item_draw_world_tv);
            if (data != null) {
                ImageLoader.getInstance().loadImage(mContext, show_city_image, data.getImageUrl());
                item_draw_world_tv.setText(data.getName());
                if (lastPosition == position) {
                    select_city_more_layout.setBackground(mContext.getResources().getDrawable(R.drawable.gift_me_all_red));
                    item_draw_world_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    select_city_more_layout.setBackground(mContext.getResources().getDrawable(R.drawable.gift_me_tob_left_bg));
                    item_draw_world_tv.setTextColor(mContext.getResources().getColor(R.color.color_5842AC));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
