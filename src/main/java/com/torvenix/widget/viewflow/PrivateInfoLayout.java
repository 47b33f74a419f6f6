/*
 * Builds a vertical profile-information list: a fixed "Information" title, followed by one
 * icon-and-text row per UserTheirInfo, replaced wholesale on every setInfos call. Each row's text
 * goes through Html.fromHtml, so entries may carry markup. The entry at position 0 is treated as
 * "label: timestamp", and its timestamp is reformatted with DateUtil to month/day hour:minute
 * before display. The see-click listener type and its setter carry no behaviour.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.time.DateUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.UserTheirInfo;
import com.torvenix.util.ImageLoader;

import java.util.List;

public class PrivateInfoLayout extends LinearLayout {
	public PrivateInfoLayout(Context context) {
		super(context);
	}
	
	public PrivateInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**显示交友资料*/
	public void setInfos(Context context, List<UserTheirInfo> infos) {
		// An empty list clears the children and hides the layout.
		if (infos == null || infos.size() == 0) {
			this.removeAllViews();
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		setOrientation(LinearLayout.VERTICAL);
		// Rows are rebuilt from scratch, so repeated calls never stack old entries.
		this.removeAllViews();
		showTitle(context);
		for (int i=0; i<infos.size(); i++) {
			UserTheirInfo info = infos.get(i);
			// The title is inflated with the passed context, while rows use the view's own
			// context.
			InfoItemHolder holder = new InfoItemHolder(getContext()); 
			addView(holder.getView());
			holder.bind(context,info, i);
		}
		
	}

	/**交友资料标题*/
	private void showTitle(Context context) {
		View titleView = View.inflate(context, R.layout.private_info_title, null);
		TextView titleTv = (TextView) titleView.findViewById(ViewIds.tv_user_space_title);
		titleTv.setText("Information");
		addView(titleView);
	}
	
	public static class InfoItemHolder {
		private View itemView;
		private ImageView iconView;
		private TextView contentView;
		public InfoItemHolder(Context context) {
			itemView = View.inflate(context, R.layout.private_info_item, null);
			iconView = (ImageView) itemView.findViewById(ViewIds.iv_private_info_item_icon);
			contentView = (TextView) itemView.findViewById(ViewIds.tv_private_info_item_content);
		}
		
		public View getView() {
			return itemView;
		}
		
		public void bind(Context context, UserTheirInfo info, int position) {
			if (info == null) {
				return;
			}
			ImageLoader.getInstance().displayIcon(context,iconView, info.getIcon());
			// Only the first entry is split. For the text "Seen: T", firstInfo is "Seen" and date
			// is "T", skipping the colon and the one character after it. The first entry must
			// contain a colon: without one, indexOf returns -1 and substring throws.
			if (position == 0) {
				String firstInfo = info.getInfo().substring(0, info.getInfo().indexOf(":"));
				String date = info.getInfo().substring(info.getInfo().indexOf(":")+2);
				contentView.setText(Html.fromHtml(firstInfo+": "+DateUtil.format(date, "MM/dd HH:mm")));
			}else {
				contentView.setText(Html.fromHtml(info.getInfo()+""));
			}
		}
	}
	
	public interface OnSeeClickListener {
	}
	public void setOnSeeClickListener(OnSeeClickListener listener) {
	}
	
}
