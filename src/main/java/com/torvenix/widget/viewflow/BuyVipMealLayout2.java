/*
 * Lists purchasable plans as a vertical column of cards and marks the one with the largest
 * discount with a crown. A discount is the text before the first '%' in a config's recommend
 * description. bindMeals collects these into the discounts field and fixes maxDiscount on the
 * first bind that finds any, after which the value is kept for the life of the view.
 * MealItem2.bind fills each card using that value, and a click passes its config to the listener
 * present at the time.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.util.AnimationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuyVipMealLayout2 extends LinearLayout {

	public OnMealClickListener2 listener;
	/**
	 * Not cleared anywhere here; each pass in bindMeals appends to it.
	 */
	public List<String> discounts = new ArrayList<String>();
	public String maxDiscount;
	/**
	 * Once false, maxDiscount is no longer recomputed, even when a later list has different
	 * discounts.
	 */
	public boolean firstBind = true;

	public BuyVipMealLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuyVipMealLayout2(Context context) {
		super(context);
	}

	public void setOnSvipItemClickListener(OnMealClickListener2 listener) {
		this.listener = listener;
	}

	public interface OnMealClickListener2 {
		void onItemClick(ServiceConfig config);
	}

	public void bindMeals(Context mContext, List<ServiceConfig> list) {
		// A null or empty list leaves the existing cards and visibility unchanged.
		if (list == null || list.size() == 0) return;
			setVisibility(View.VISIBLE);
			setOrientation(LinearLayout.VERTICAL);
			removeAllViews();

			for (final ServiceConfig config : list) {
				final MealItem2 item = new MealItem2(getContext());
				View root = item.getView();
				addView(root);

				// 取最大折扣
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getRecommendDesc() != null && list.get(i).getRecommendDesc().contains("%")) {
						discounts.add(list.get(i).getRecommendDesc().substring(0,list.get(i).getRecommendDesc().indexOf("%")));
					}
				}
				if (firstBind && !discounts.isEmpty()) {
					// 记录最大折扣
					maxDiscount = Collections.max(discounts);
					firstBind = false;
				}
				// maxDiscount may still be null if no description had a '%', and bind then shows
				// no crown.
				item.bind(config, maxDiscount);
				// 为item设置点击监听事件
				root.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onItemClick(config);
						}
					}
				});
			}

	}

	public static class MealItem2 {

		private View root;
		TextView nameView;
		RelativeLayout offLayout;
		TextView offView;
		ImageView lifetimeBg;
		ImageView crownIcon;
		TextView tagView;
		TextView descView;

		public MealItem2(Context context) {
			root = View.inflate(context, R.layout.buy_vip_meal_item2, null);
			RelativeLayout bgLayout = (RelativeLayout) root.findViewById(ViewIds.rv_svip_meal_item);
			nameView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_name);
			offLayout = (RelativeLayout) root.findViewById(ViewIds.rv_svip_meal_item_off);
			offView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_off);
			tagView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_tag);
			descView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_desc);
			TextView openView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_open);
			lifetimeBg = (ImageView) root.findViewById(ViewIds.tv_vip_lin_bg);
			crownIcon = (ImageView) root.findViewById(ViewIds.buy_service_vip_crown_iv);
		}

		public View getView() {
			return root;
		}

		public void bind(ServiceConfig config, String maxDiscount) {
			if (config != null) {
				String name = config.getServiceDesc();
				if (!StringUtil.isEmpty(name)) {
					nameView.setText(Html.fromHtml(name));
					nameView.setVisibility(View.VISIBLE);

					// The name must read exactly "Lifetime VIP" after HTML rendering to show the
					// background; the animation helper gets 1 when it is shown and 2 when it is
					// hidden.
					if (Html.fromHtml(name).toString().equals("Lifetime VIP")) {
						lifetimeBg.setVisibility(View.VISIBLE);
						AnimationHelper.getInstance().applyAnimation(lifetimeBg, 1);
					} else {
						lifetimeBg.setVisibility(View.GONE);
						AnimationHelper.getInstance().applyAnimation(lifetimeBg, 2);
					}
				} else {
					nameView.setVisibility(View.GONE);
					nameView.setText("");
				}

				String off = config.getRecommendDesc();
				if (!StringUtil.isEmpty(off)) {
					// A description without '%' is skipped, so offLayout and offView keep their
					// state from the inflated layout.
					if (off.contains("%")) {
						offLayout.setVisibility(View.VISIBLE);
						// Splits at the first '%': "30%OFF" becomes "30" and "OFF", shown as "30%"
						// above "OFF".
						String thisDiscount = off.substring(0, off.indexOf("%"));
						String offClaim = off.substring(off.indexOf("%") + 1);
						offView.setText(thisDiscount + "%" + "\n" + offClaim);
						//只有最大折扣的角标才显示皇冠图标
						if (thisDiscount.equals(maxDiscount)) {
							crownIcon.setVisibility(View.VISIBLE);
							offLayout.setBackgroundResource(R.drawable.buy_service_vip_discount);
						} else {
							crownIcon.setVisibility(View.GONE);
							offLayout.setBackgroundResource(R.drawable.buy_service_vip_hot);
						}
					}
				} else {
					offLayout.setVisibility(View.GONE);
					offView.setText("");
				}

				// Only the value 1 shows the coupon tag; INVISIBLE keeps its space in the layout.
				if (config.getIsRecommend() == 1) {
					tagView.setText("Coupons");
					tagView.setVisibility(View.VISIBLE);
				} else {
					tagView.setVisibility(View.INVISIBLE);
					tagView.setText("");
				}

				String desc = config.getSecondDesc();
				if (!StringUtil.isEmpty(desc)) {
					descView.setText(Html.fromHtml(desc));
					descView.setVisibility(View.VISIBLE);
				} else {
					descView.setVisibility(View.INVISIBLE);
				}
			}
		}

	}

}
