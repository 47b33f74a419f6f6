/*
 * Shows a vertical block of comments under a title taken from the hot-comments string, with one
 * inflated row per comment. setComments is the only way to fill it. It hides the layout for a null
 * or empty list; otherwise it clears every child and rebuilds the title plus rows in list order.
 * The activity given to setComments goes into a static field that ItemHolder.bind reads for avatar
 * loading, so rows are bound after that assignment. Detaching any instance clears the field.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.OnlinePlayComment;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.List;

public class OnlinePlayCommentOtherLayout extends LinearLayout{
	/**
	 * Shared across all instances and read by ItemHolder.bind. The last activity passed in wins,
	 * until a layout is detached from its window.
	 */
	private static BCBaseActivity activity;
	public OnlinePlayCommentOtherLayout(Context context) {
		super(context);
	}
	
	public OnlinePlayCommentOtherLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlinePlayCommentOtherLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing on detach keeps the static field from retaining the activity after the view is
		// gone. Because the field is shared, this also affects other instances that are still
		// attached.
		activity = null;
	}
	
	/**显示评论*/
	public void setComments(BCBaseActivity a, List<OnlinePlayComment> comments) {
		activity = a;
		// A null or empty list only hides the layout and leaves any earlier rows among its
		// children.
		if (comments == null || comments.isEmpty()) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		setOrientation(LinearLayout.VERTICAL);
		this.removeAllViews();
		showTitle(activity);
		for (int i=0; i<comments.size(); i++) {
			OnlinePlayComment c = comments.get(i);
			// Rows follow list order, so the comment at index 0 sits directly below the title.
			ItemHolder holder = new ItemHolder(getContext()); 
			addView(holder.getView());
			holder.bind(c);
		}
		
	}

	/**评论标题*/
	private void showTitle(Context context) {
		View titleView = View.inflate(context, R.layout.online_play_comment_title_layout, null);
		TextView titleTv = (TextView) titleView.findViewById(ViewIds.tv_online_play_comment_title);
		titleTv.setText(context.getString(R.string.str_hot_comments)+"");
		addView(titleView);
	}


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
			if (infoData != null) {
				UserBase user = infoData.getUserView();
				if (user != null) {
					nameView.setText(user.getNickName());
					// Reads the outer static activity, which setComments assigns before any bind
					// call in this class.
					ImageLoader.getInstance().displayImage(activity,headIcon, user.getImage().getThumbnailUrl());
					// Any gender value other than 0 shows the girl icon.
					if (user.getGender() == 0) {
						sexIcon.setBackgroundResource(R.drawable.yh_boy_icon);
					}else {
						sexIcon.setBackgroundResource(R.drawable.yh_girl_icon);
					}
					ageView.setText(user.getAge()+"");
					timeView.setText(infoData.getAddTime());
					commentView.setText(infoData.getComment());
					
				}
			}	
		}
	}
	
}
