/*
 * Shows a user's videos as square thumbnail tiles sized so three fit across the screen. The
 * constructor computes the tile size once from the screen width and two dimension resources.
 * getView reuses each row's ViewHolder, applies that size and binds one UserVideo. The shared
 * isPayState value decides whether the lock icon and overlay show on every tile. setData appends
 * to the list and sets the state; clearData empties it.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.DeviceInfo;
import com.base.util.text.StringUtil;
import com.torvenix.modelBean.UserVideo;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class SpaceVideoAdapter extends BaseAdapter {

	private List<UserVideo> userVideos;
	private BCBaseActivity activity;
	/**
	 * Tile width in pixels, fixed in the constructor; height is kept equal, so tiles stay square.
	 */
	private float newItemWidth;
	private float newItemHeight;
	/**
	 * A value of 1 hides the lock and overlay on every tile; any other value, including the
	 * default 0, shows them.
	 */
	private int isPayState;

	public SpaceVideoAdapter(BCBaseActivity activity) {
		this.activity = activity;
		this.userVideos = new ArrayList<>();
		// Reads the screen width from stored device info, so that info must be saved before this
		// adapter is built.
		DeviceInfo info = UserPrefs.getDeviceInfo();
		float vGap = activity.getResources().getDimension(com.torvenix.R.dimen.dp_10);
		float hGap = activity.getResources().getDimension(com.torvenix.R.dimen.dp_4);
		// three square items per row, minus the gaps between and around them
		newItemWidth = (info.getScreenWidth() - (hGap * 3f + vGap * 2f)) / 3f;
		newItemHeight = newItemWidth;
	}

	/**
	 * Only empties the list; getCount then returns 0 until setData is called again.
	 */
	public void clearData() {
		userVideos.clear();
	}

	@Override
	public int getCount() {
		return userVideos.size();
	}

	public int getIsPayState() {
		return isPayState;
	}

	@Override
	public Object getItem(int position) {
		return userVideos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			View view = View.inflate(activity, com.torvenix.R.layout.user_space_video_item, null);
			holder.item_layout = (RelativeLayout) view.findViewById(com.torvenix.ViewIds.user_space_video_item_layout);
			holder.userPhoto = (ImageView) view.findViewById(com.torvenix.ViewIds.iv_user_space_video_item_image);
			holder.layerView = (ImageView) view.findViewById(com.torvenix.ViewIds.iv_user_space_video_item_layer);
			holder.playTag = (ImageView) view.findViewById(com.torvenix.ViewIds.iv_user_space_video_item_play);
			holder.lockTag = (ImageView) view.findViewById(com.torvenix.ViewIds.iv_user_space_video_item_lock);
			
			// Sets the fields on the existing layout params without assigning them back; if the
			// layout has no params the tile keeps its XML size.
			ViewGroup.LayoutParams lp1 = holder.item_layout.getLayoutParams();

			if (lp1 != null) {
				lp1.width = Math.round(newItemWidth);
				lp1.height = Math.round(newItemHeight);
			}

			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The size is applied on the recycled path too, so every row gets the computed size.
			ViewGroup.LayoutParams lp1 = holder.item_layout.getLayoutParams();
			if (lp1 != null) {
				lp1.width = Math.round(newItemWidth);
				lp1.height = Math.round(newItemHeight);
			}
		}

		UserVideo userVideo = userVideos.get(position);

		// A null entry skips binding, so a recycled row keeps whatever it last showed.
		if (userVideo != null) {
			String videoImgUrl = userVideo.getVideoImgUrl();

			// The thumbnail is cleared when no URL is present; lock and overlay are always set.
			if (!StringUtil.isEmpty(videoImgUrl)) {
				ImageLoader.getInstance().displayImage(activity, holder.userPhoto, videoImgUrl,8);
			} else {
				holder.userPhoto.setImageDrawable(null);
			}

			if (isPayState == 1) {
				holder.lockTag.setVisibility(View.GONE);
				holder.layerView.setVisibility(View.GONE);
			} else {
				holder.lockTag.setVisibility(View.VISIBLE);
				holder.layerView.setVisibility(View.VISIBLE);
			}

			holder.playTag.setVisibility(View.VISIBLE);
			// Stores the bound item on the holder, so code that reads the row's tag can reach the
			// video.
			holder.video = userVideo;
		}

		return convertView;
	}

	/**
	 * Appends rather than replaces, so callers clear first to avoid repeating items; the pay state
	 * is overwritten for all tiles.
	 */
	public void setData(List<UserVideo> datas, int isPayState) {
		userVideos.addAll(datas);
		this.isPayState = isPayState;
	}

	/**
	 * Changes the state for all tiles; existing rows change only when getView next runs for them.
	 */
	public void setIsPayState(int isPayState) {
		this.isPayState = isPayState;
	}

	public static class ViewHolder {
		public UserVideo video;
		ImageView userPhoto, layerView, playTag, lockTag;
		RelativeLayout item_layout;
	}
}
