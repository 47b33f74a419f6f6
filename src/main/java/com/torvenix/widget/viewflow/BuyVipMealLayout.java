/*
 * Lays out purchasable plans as a horizontal row of cards, one per ServiceConfig, and rebuilds all
 * cards on each bindMeals call. selectedIndex, set beforehand through setSelectedIndex, decides at
 * bind time which card gets the highlighted style; changing it later shows nothing until bindMeals
 * runs again. MealItem.bind fills each card's content, and a click reports the config, card view
 * and position to the listener held at that moment.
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

import java.util.List;

public class BuyVipMealLayout extends LinearLayout {

	public OnMealClickListener listener;
	public int selectedIndex = 0;

	public BuyVipMealLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuyVipMealLayout(Context context) {
		super(context);
	}
	

	/**
	 * Only stores the index; the highlight is applied during the next bindMeals.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public void setOnSvipItemClickListener(OnMealClickListener listener) {
		this.listener = listener;
	}

	public interface OnMealClickListener {
		void onItemClick(ServiceConfig config,View v, int position);
	}

	public void bindMeals(Context mContext , List<ServiceConfig> list) {
		try{
			// A null or empty list returns without touching the current cards or visibility.
			if(list != null && list.size() > 0){
				setVisibility(View.VISIBLE);
				setOrientation(LinearLayout.HORIZONTAL);
				// Old cards are dropped so that repeated binds do not stack up.
				removeAllViews();
				
				
				for(int i=0 ; i< list.size(); i++){
					final int index=i;// final是为了内部类使用
					final ServiceConfig config = list.get(i);
					final MealItem item = new MealItem(getContext());
					View root = item.getView();
					// The card is added before its content is bound; an exception while building
					// any card is caught below, which keeps earlier cards and skips the rest.
					addView(root);
					item.bind(config);
					// 为item设置点击监听事件
					root.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(listener != null){
								listener.onItemClick(config,root, index);
							}
						}
					});
					// Only the card whose position equals selectedIndex gets the highlighted
					// backgrounds and colors; all others get the default style, and an index
					// outside the list highlights none.
					if(selectedIndex == i){// 设置选中item的布局 及文字内容样式
						item.bgLayout.setBackgroundResource(R.drawable.red_wrap_item_bg);
						item.nameView.setTextColor(getResources().getColor(R.color.white));
						// Setting the description again as its trimmed plain string drops any HTML
						// styling that bind applied; the other branch does the same.
						String tag =item.descView.getText().toString().trim();
						item.descView.setText(tag);
						item.descView.setTextColor(getResources().getColor(R.color.white));
						item.offLayout.setBackgroundResource(R.drawable.round_white_bg);
						item.offView.setTextColor(getResources().getColor(R.color.color_FF7AAC));
					}else{
						item.bgLayout.setBackgroundResource(R.drawable.buy_diamond_item_selected_bg);
						item.nameView.setTextColor(getResources().getColor(R.color.color_333333));
						String tag =item.descView.getText().toString().trim();
						item.descView.setText(tag);
						item.descView.setTextColor(getResources().getColor(R.color.color_666666));
						item.offLayout.setBackgroundResource(R.drawable.buy_membership_background);
						item.offView.setTextColor(getResources().getColor(R.color.white));
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Holds one inflated plan card and its subviews; the fields are package-private so the layout
	 * can restyle them after bind.
	 */
	public static class MealItem {

		private View root;
		RelativeLayout bgLayout;
		TextView nameView;
		RelativeLayout offLayout;
		TextView offView;
		TextView tagView;
		TextView descView;
		ImageView badgeBg;

		public MealItem(Context context) {
			root = View.inflate(context, R.layout.buy_vip_meal_item,null);
			bgLayout = (RelativeLayout) root.findViewById(ViewIds.rv_svip_meal_item);
			nameView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_name);
			offLayout = (RelativeLayout) root.findViewById(ViewIds.rv_svip_meal_item_off);
			offView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_off);
			tagView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_tag);
			descView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_desc);
			TextView openView = (TextView) root.findViewById(ViewIds.tv_svip_meal_item_open);
			badgeBg = (ImageView) root.findViewById(ViewIds.tv_vip_lin_bg);
			ImageView crownIcon = (ImageView) root.findViewById(ViewIds.buy_service_vip_crown_iv);
		}

		public View getView() {
			return root;
		}

		/**
		 * Each text field is parsed as HTML, and empty fields hide their views; a null config
		 * changes nothing.
		 */
		public void bind(ServiceConfig config) {
			if(config != null){
				try{
					String name = config.getServiceDesc();
					if(!StringUtil.isEmpty(name)){
						nameView.setText(Html.fromHtml(name));
						nameView.setVisibility(View.VISIBLE);
						
						// The comparison runs on the rendered plain text, so the name must read
						// exactly "Lifetime VIP" once the HTML is stripped; the animation helper
						// gets 1 when the badge is shown and 2 when it is hidden.
						if(Html.fromHtml(name).toString().equals("Lifetime VIP")){
							badgeBg.setVisibility(View.VISIBLE);
							AnimationHelper.getInstance().applyAnimation(badgeBg, 1);
						}else{
							badgeBg.setVisibility(View.GONE);
							AnimationHelper.getInstance().applyAnimation(badgeBg, 2);
						}
					}else{
						nameView.setVisibility(View.GONE);
						nameView.setText("");
					}
					
					String off = config.getRecommendDesc();
					if(!StringUtil.isEmpty(off)){
						offView.setText(Html.fromHtml(off));
						offLayout.setVisibility(View.VISIBLE);
					}else{
						offLayout.setVisibility(View.GONE);
						offView.setText("");
					}
					
					// Only the value 1 shows the coupon tag; INVISIBLE keeps its space so the card
					// layout does not shift.
					if(config.getIsRecommend() == 1){
						tagView.setText("Coupons");
						tagView.setVisibility(View.VISIBLE);
					}else{
						tagView.setVisibility(View.INVISIBLE);
						tagView.setText("");
					}
					
					String desc = config.getSecondDesc();
					if(!StringUtil.isEmpty(desc)){
						descView.setText(Html.fromHtml(desc));
						descView.setVisibility(View.VISIBLE);
					}else{
						// The description view is hidden, but its previous text is not cleared.
						descView.setVisibility(View.INVISIBLE);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
	}

}
