/*
 * Fills a banner with user cards taken from the inherited mDatas list; each card shows the user's
 * avatar, nickname and age. The voice icon, timer and ripple animations start on every bind. A tap
 * on the voice area asks the HomeActivity to start a video chat with that card's user. A tap on
 * the avatar records a click event and then opens that user's space. The activity passed to the
 * constructor is both the context for image loading and the target of both actions.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.ViewIds;
import com.torvenix.R;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.AnimationHelper;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.RippleBackground;
import com.torvenix.widget.banner.adapter.BaseBannerAdapter;
import com.base.util.text.StringUtil;

import java.util.List;

public class HomeBannerAdapter extends BaseBannerAdapter<UserBase,HomeBannerAdapter.BannerViewHolder> {
    private HomeActivity mContext;
    public HomeBannerAdapter(HomeActivity act){
        this.mContext = act;
    }

    @Override
    public int getItemCount() {
        // The count comes from the inherited mDatas and is 0 while no data has been set, so an
        // empty banner shows no pages.
        List<UserBase> datas = this.mDatas;
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindView(BannerViewHolder holder, final UserBase data, int position, int pageSize) {
        // The animations start before the null check, so they run even for a card whose data is
        // null.
        AnimationHelper.getInstance().startAnimation(holder.iv_banner_item_photo_voice);
        AnimationHelper.getInstance().startTimeAnimation(holder.time_imageView,1);
        AnimationHelper.getInstance().startRipple(holder.rippleBackground,1);

        if (data!=null){
            Image img=data.getImage();
            if (img!=null){
                // The full image URL is preferred; when it is empty the thumbnail URL is used
                // instead, and the result is loaded with a corner radius of 10.
                String url =img.getImageUrl();
                if(StringUtil.isEmpty(url)){
                    url = img.getThumbnailUrl();
                }
                ImageLoader.getInstance().loadRounded(mContext,holder.home_banner_item_head_im,url,10);
            }
            holder.tv_banner_item_nick_1.setText(data.getNickName());
            holder.yf_grid_item_age.setText(String.valueOf(data.getAge()));
            // Listeners are set again on each bind, so a reused holder acts on the user it
            // currently shows; data is final so the anonymous listeners can capture it.
            holder.rv_banner_item_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext != null)
                        mContext.videoChatLaunchApply(data,2,1);
                }
            });
            holder.home_banner_item_head_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data != null && mContext != null){
                        // The click event is recorded before the user-space screen is opened, and
                        // neither happens without both data and the activity.
                        ClickTracker.getInstance().trackEvent("HomeClickUserInfo");
                        mContext.jumpUserSpace(data, 0);
                    }
                }
            });
        }

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.home_banner_layout, null);
        // A view inflated with a null parent has no layout params, so MATCH_PARENT is set here to
        // make each page fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }
    static class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView time_imageView;//计时
        ImageView iv_banner_item_photo_voice;//语音
        ImageView home_banner_item_head_im;//item头像
        TextView tv_banner_item_nick_1;//item昵称
        RelativeLayout rv_banner_item_voice;
        TextView home_banner_item_marker_tv;
        RippleBackground rippleBackground;

        TextView yf_grid_item_age;


        /**
         * All child views are looked up once, when the holder is created, including the marker
         * text and the ripple background.
         */
        BannerViewHolder(View view) {
            super(view);
            time_imageView=view.findViewById(ViewIds.home_banner_itme_time_im);
            iv_banner_item_photo_voice=view.findViewById(ViewIds.iv_banner_item_photo_voice);
            home_banner_item_head_im=view.findViewById(ViewIds.home_banner_item_head_im);
            tv_banner_item_nick_1=view.findViewById(ViewIds.tv_banner_item_nick_1);
            rv_banner_item_voice=view.findViewById(ViewIds.rv_banner_item_voice);
            home_banner_item_marker_tv=view.findViewById(ViewIds.home_banner_item_marker_tv);
            rippleBackground=view.findViewById(ViewIds.rb_banner_ripplr);
            yf_grid_item_age=view.findViewById(ViewIds.yf_grid_item_age);
        }
    }
}
