/*
 * Renders a vertical list of comments: a title row showing the "my comments" string, then one
 * inflated item row per comment. setComments replaces every row and hides the layout for a null or
 * empty list. addComment appends a single row, and it adds the title first only when the layout
 * has no children yet. Both entry points store the given activity in a static field that
 * ItemHolder.bind passes to ImageLoader for the avatar, so one of them must run before any bind.
 * Detaching from the window clears that field.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.OnlinePlayComment;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.List;

public class OnlinePlayCommentMySelfLayout extends LinearLayout{
	/**
	 * Static, so every instance and every ItemHolder share the activity from the most recent
	 * setComments or addComment call on any instance, until a layout is detached from its window.
	 */
	private static BCBaseActivity activity;
	public OnlinePlayCommentMySelfLayout(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the static reference so the class stops holding the activity once this layout
		// leaves the window.
		activity = null;
	}
	
	public OnlinePlayCommentMySelfLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlinePlayCommentMySelfLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**显示评论*/
	public void setComments(BCBaseActivity a, List<OnlinePlayComment> comments) {
		activity  = a;
		if (comments == null || comments.isEmpty()) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		setOrientation(LinearLayout.VERTICAL);
		// Earlier rows are cleared before rebuilding, so calling setComments twice shows only the
		// second list, under a single title.
		this.removeAllViews();
		showTitle(activity);
		for (int i=0; i<comments.size(); i++) {
			OnlinePlayComment c = comments.get(i);
			// Each row is inflated with the view's own context, while the title uses the activity
			// that was passed in.
			ItemHolder holder = new ItemHolder(getContext()); 
			addView(holder.getView());
			holder.bind(c);
		}
		
	}

	/**评论标题*/
	private void showTitle(Context context) {
		View titleView = View.inflate(context, R.layout.online_play_comment_title_layout, null);
		TextView titleTv = (TextView) titleView.findViewById(ViewIds.tv_online_play_comment_title);
		titleTv.setText(context.getString(R.string.str_my_comments)+"");
		addView(titleView);
	}
	
	/**增加评论*/
	public void addComment(BCBaseActivity a, OnlinePlayComment c) {
		activity  = a;
		if (c == null) {
			return;
		}
		setVisibility(VISIBLE);
		setOrientation(LinearLayout.VERTICAL);
		LogUtil.debug("Test", "getChildCount()："+getChildCount());
		// The child count serves as the has-title test. With zero children there is no title yet,
		// so the first added comment brings the title and later ones append below it. A layout
		// already filled by setComments has its title.
		if (getChildCount() < 1) {
			LogUtil.debug("Test", "没有评论，增加标题");
			showTitle(activity);
		}else {
			LogUtil.debug("Test", "有评论，不增加标题");
		}
		ItemHolder holder = new ItemHolder(getContext()); 
		addView(holder.getView());
		holder.bind(c);
	}


	/**
	 * Inflates one comment row and caches its child views, so bind only has to set values. The
	 * activity used for image loading is not held per holder but read from the outer static field.
	 */
	public static class ItemHolder {
		private View itemView;
		private ImageView headIcon;
		private TextView nameView,ageView,timeView,commentView;
		private ImageView sexIcon;
		public ItemHolder(Context context) {
			itemView = View.inflate(context, R.layout.online_play_comment_item_layout, null);
			bindViews(itemView);
		}
		
		private void bindViews(View view) {
			 headIcon = (ImageView) view.findViewById(ViewIds.iv_online_play_comment_item_head);
			 nameView = (TextView) view.findViewById(ViewIds.tv_online_play_comment_item_name);
			 sexIcon = (ImageView) view.findViewById(ViewIds.iv_online_play_comment_item_sex);
			 ageView = (TextView) view.findViewById(ViewIds.tv_online_play_comment_item_age);
			 timeView = (TextView) view.findViewById(ViewIds.tv_online_play_comment_item_time);
			 commentView = (TextView) view.findViewById(ViewIds.tv_online_play_comment_item_comment);
		}
		
		public View getView() {
			return itemView;
		}
		
		/**显示评论信息*/
		public void bind(OnlinePlayComment infoData){
			// A null comment, or one without a user, leaves the row with the layout's default
			// content.
			if (infoData != null) {
				UserBase user = infoData.getUserView();
				if (user != null) {
					nameView.setText(user.getNickName());
					ImageLoader.getInstance().displayImage(activity,headIcon, user.getImage().getThumbnailUrl());
					// Gender 0 selects the boy icon, and every other value, including unexpected
					// ones, selects the girl icon.
					if (user.getGender() == 0) {
						sexIcon.setBackgroundResource(R.drawable.yh_boy_icon);
					}else {
						sexIcon.setBackgroundResource(R.drawable.yh_girl_icon);
					}
					// Appending an empty string turns the age into text, so the CharSequence
					// overload of setText is used whatever type getAge returns.
					ageView.setText(user.getAge()+"");
					timeView.setText(infoData.getAddTime());
					commentView.setText(infoData.getComment());
					
				}
			}	
		}
	}
	
}
