/*
 * Binds a list of UserBase objects to a RecyclerView grid of user cards, one view type and one
 * layout for all rows. The adapter owns its list: setData appends to it and clearData empties it,
 * and neither notifies the RecyclerView, so callers refresh it themselves. onBindViewHolder
 * rebuilds every part of a card, including clearing the video cover when the user has no video.
 * Avatar taps call HomeActivity.jumpUserSpace, and taps on the rest of the card go to the
 * registered GrideOnItemClickListener with the position the card was bound at.
 */
package com.torvenix.ui.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.LogUtil;
import com.base.util.text.StringUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.UserVideo;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 缘分列表
 */
public class YuanFenGridThreeShowAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Activity used as the image-loading context and as the target for opening a user's space.
     */
    private HomeActivity activity;
    private GrideOnItemClickListener onItemClickListener;
    /**
     * Only the constructor assigns this list; setData and clearData change it in place, so the
     * reference stays non-null.
     */
    private List<UserBase> hotDriverViewList;

    public YuanFenGridThreeShowAdapter2(HomeActivity activity) {
        this.activity = activity;
        if (hotDriverViewList == null) {
            hotDriverViewList = new ArrayList<>();
        }
    }

    public void clearData() {
        if (hotDriverViewList != null) {
            hotDriverViewList.clear();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView does not apply the root layout
        // attributes from the XML.
        View view = View.inflate(parent.getContext(), R.layout.yuanfen_show_grid_three_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0 for every position, so all cards share a single view
        // type and holder pool.
        return super.getItemViewType(position);
    }

    /**
     * RequiresApi only tells lint that callers need DONUT or newer; the bind logic itself does not
     * check the API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            if (hotDriverViewList != null) {
                // Direct index into the list; valid because RecyclerView asks only for positions
                // below getItemCount.
                final UserBase userBase = hotDriverViewList.get(position);
                if (userBase != null) {
                    //加载视频封面

                    UserVideo videoView = userBase.getVideoView();
                    // With a video the cover URL goes to the loader. Without one, the drawable is
                    // cleared so a recycled holder does not keep the previous user's cover.
                    if (videoView != null) {
                        String videoUrl = videoView.getVideoImgUrl();
                        ImageLoader.getInstance().loadVideoCover(activity, viewHolder.iv_video_image, videoUrl);
                    } else {
                        viewHolder.iv_video_image.setImageDrawable(null);
                    }


                    //加载头像
                    Image image = userBase.getImage();
                    if (image != null) {
                        String url = image.getImageUrl();
                        // An empty full-size URL falls back to the thumbnail; a null result still
                        // reaches loadImage as null.
                        if (StringUtil.isEmpty(url)) {
                            url = image.getThumbnailUrl();
                        }
                        if (url != null) {
                            // Swaps the size parameters to request a smaller avatar, e.g.
                            // "...&w=500&h=500" becomes "...&w=260&h=260". Other URLs are
                            // unchanged.
                            url = url.replace("&w=500&h=500", "&w=260&h=260");
                        }
                        ImageLoader.getInstance().loadImage(activity, viewHolder.iv_head, url);
                    }
                    viewHolder.tv_name.setText(userBase.getNickName());


                    // Exactly 1 shows the online marker; every other state hides it.
                    if (userBase.getOnlineState() == 1) {
                        viewHolder.ll_green.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_green.setVisibility(View.GONE);
                    }

                    // Gender 0 selects the boy icon and badge, and any other value selects the
                    // girl icon and badge.
                    if (userBase.getGender() == 0) {
                        viewHolder.iv_sex.setBackgroundResource(R.drawable.yh_boy_icon);
                        viewHolder.rv_item_sex.setBackgroundResource(R.drawable.card_item_credit_bg);
                    } else {
                        viewHolder.iv_sex.setBackgroundResource(R.drawable.yh_girl_icon);
                        viewHolder.rv_item_sex.setBackgroundResource(R.drawable.yuan_card_age_bg);
                    }
                    // Concatenating with "" converts the age to text before it is set.
                    viewHolder.tv_age.setText("" + userBase.getAge());

                    //设置独白
                    String text = userBase.getMonologue();
                    // The monologue view is set to GONE in both branches; the non-empty branch
                    // also stores the text.
                    if (StringUtil.isEmpty(text)) {
                        viewHolder.tv_content.setVisibility(View.GONE);
                    } else {

                        viewHolder.tv_content.setText(text);
                        viewHolder.tv_content.setVisibility(View.GONE);
                    }
                    // Setting a new listener on each bind replaces the old one, so the tap always
                    // opens the user now bound here; 2 is forwarded to jumpUserSpace as is.
                    viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.jumpUserSpace(userBase, 2);
                        }
                    });

                    // The captured position is the bind-time value, and the tap is dropped when no
                    // listener is set.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClickListenter(position);
                            }
                        }
                    });
                    viewHolder.userBase = userBase;

                    //虚拟缘分个数  1000+randompercent  1000~10000
                    int userNum = (int)(1000*(Math.random()*9+1));

                    // The number is regenerated on every bind. For example, Math.random() = 0.2
                    // gives (int)(1000 * 2.8) = 2800, and since random() is below 1 the result
                    // always lies between 1000 and 9999.
                    viewHolder.tv_bofangvideo_number.setText(""+userNum);

                }


            }

        }

    }


    @Override
    public int getItemCount() {
        // No null check is needed because the constructor always creates the list.
        return hotDriverViewList.size();
    }


    public void setOnItemClickListener(GrideOnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives whole-card taps with the position recorded when the card was bound.
     */
    public interface GrideOnItemClickListener {
        void onItemClickListenter(int position);
    }


    public void setData(List<UserBase> data) {

        if (data != null) {
            // Adds to the existing items instead of replacing them, so call clearData first for a
            // fresh set. Null input is skipped.
            hotDriverViewList.addAll(data);
            // The logged hash is computed from the list's elements, so it shifts as items are
            // added or cleared.
            LogUtil.log("集合"+hotDriverViewList.hashCode());
        }

    }

    // ViewHolder
    private static class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * userBase
         */
        public UserBase userBase;

        /**
         * exo_video_playview
         */
        PlayerView playerView;

        /**
         * iv_video_image
         */
        SelectableRoundedImageView iv_video_image;
        /**
         * loadingView
         */
        RelativeLayout loadingView;
        /**
         * iv_head
         */
        ImageView iv_head;
        /**
         * tv_name
         */
        TextView tv_name;


        /**
         * ll_green
         */
        LinearLayout ll_green;

        /**
         * iv_sex
         */
        ImageView iv_sex;

        /**
         * rv_item_sex
         */
        LinearLayout rv_item_sex;
        /**
         * tv_age
         */
        TextView tv_age;
        /**
         * tv_content
         */
        TextView tv_content;


        /**
         * tv_bofangvideo_number
         */
        TextView tv_bofangvideo_number;

        /**
         * Resolves every child view once when the card is created, so later binds work on these
         * cached references.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            loadingView = (RelativeLayout) itemView.findViewById(ViewIds.loadingView);
            playerView = (PlayerView) itemView.findViewById(ViewIds.exo_video_playview);

            iv_head = (ImageView) itemView.findViewById(ViewIds.iv_video_card_head);
            iv_video_image = (SelectableRoundedImageView) itemView.findViewById(ViewIds.iv_video_card_img);
            tv_name = (TextView) itemView.findViewById(ViewIds.tv_video_card_name);

            ll_green = (LinearLayout) itemView.findViewById(ViewIds.ll_video_card_green);

            rv_item_sex = (LinearLayout) itemView.findViewById(ViewIds.rv_video_card_item_sex);
            iv_sex = (ImageView) itemView.findViewById(ViewIds.iv_video_card_sex);
            tv_age = (TextView) itemView.findViewById(ViewIds.tv_video_card_age);
            tv_content = (TextView) itemView.findViewById(ViewIds.tv_video_card_content);
            //tv_bofangvideo_number
            tv_bofangvideo_number = (TextView) itemView.findViewById(ViewIds.tv_bofangvideo_number);

        }

    }
}
