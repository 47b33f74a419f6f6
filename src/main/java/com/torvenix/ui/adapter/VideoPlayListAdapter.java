/*
 * Binds a list of user profiles into fixed-size video cards and drives one shared ExoPlayer that
 * plays the clip of whichever card the host passes to videoStatrPlay. The constructor builds the
 * track selector and a cache-backed data source chain once. videoStatrPlay builds the player
 * lazily, attaches it to one card's PlayerView and installs a listener that switches that card's
 * spinner and the activity's loading dialog. videoStop and videoRestartPlay only flip
 * playWhenReady, while releasePlayer tears the player down so the next start builds a new one.
 * Each bound card also wires greeting, follow, message, voice chat, profile and report actions,
 * and the follow and greeting requests go through ApiManager and update the card from their
 * callbacks.
 */
package com.torvenix.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.agent.AnalyticsAgent;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.UserVideo;
import com.torvenix.modelBean.requestValue.FollowRequest;
import com.torvenix.modelBean.requestValue.SayHelloRequest;
import com.torvenix.modelBean.response.FollowAttentionResponse;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.AnimationHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.RippleBackground;
import com.torvenix.widget.VideoCacheProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from userBases, and at most one player exists at a time, shared by every row.
 */
public class VideoPlayListAdapter extends RecyclerView.Adapter<VideoPlayListAdapter.MyViewhorder> {
    /**
     * Built once in the constructor and given to each new player, so it outlives releasePlayer.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Null until the first videoStatrPlay and null again after releasePlayer; each playback method
     * checks it before use.
     */
    private SimpleExoPlayer player;
    private BCBaseActivity mActivity;
    private List<UserBase> userBases;
    /**
     * mWidth and mHeight are applied to every card in onCreateViewHolder.
     */
    private int mWidth;
    private int mHeight;

    private DefaultDataSourceFactory upstreamFactory;
    /**
     * Media is read through the shared cache from VideoCacheProvider, and upstreamFactory fetches
     * whatever the cache lacks.
     */
    private CacheDataSourceFactory cacheDataSourceFactory;
    /**
     * Holds only the listener most recently installed by videoStatrPlay, so it can be removed
     * before a replacement is added and again in releasePlayer.
     */
    private Player.EventListener videoPlayListener;

    public VideoPlayListAdapter(BCBaseActivity activity, int w, int h) {
        this.mActivity = activity;
        this.userBases = new ArrayList<>();
        this.mWidth = w;
        this.mHeight = h;
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        upstreamFactory = new DefaultDataSourceFactory(mActivity, Util.getUserAgent(mActivity, "spm"));
        cacheDataSourceFactory = new CacheDataSourceFactory(VideoCacheProvider.getCache(),
                upstreamFactory);
    }

    /**
     * Posts a follow request for the user's id and keeps the activity loading dialog up while it
     * runs. For a /space/follow response whose isSucceed is 1 the follow icon is hidden, any other
     * value keeps it visible, and the server message is toasted in both cases.
     */
    private void sayFllow(final UserBase userBase, final MyViewhorder holder) {
        // Following does not depend on whether the user was greeted.
        if (userBase == null || mActivity == null) return;

        String id = userBase.getId();
        FollowRequest request = new FollowRequest(id);
        ApiManager.getInstance().follow(request, FollowAttentionResponse.class, new ApiCallback() {
            @Override
            public void onResponeStart(String url) {
                mActivity.showLoadingDialog("");
            }

            @Override
            public void onLoading(String url, long count, long current) {
            }

            @Override
            public void onSuccess(String url, Object object) {
                mActivity.dismissLoadingDialog();
                // Only a result from the follow path changes the icon; a success for any other url
                // just closes the dialog.
                if ("/space/follow".equals(url)) {
                    if (object instanceof FollowAttentionResponse) {
                        if (object != null) {
                            FollowAttentionResponse response = (FollowAttentionResponse) object;
                            if (response.getIsSucceed() == 1) {
                                // Concatenating with an empty string turns a null message into the
                                // text null.
                                ToastUtil.show("" + response.getMsg());
                                holder.video_paly_guanzhu_image.setVisibility(View.GONE);
                            } else {
                                ToastUtil.show("" + response.getMsg());
                                holder.video_paly_guanzhu_image.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String url, Throwable error, int errorNo, String strMsg) {
                mActivity.dismissLoadingDialog();
                // Rebinding every row resets each card's follow icon from its user's isFollow
                // value; the error text is toasted only when it is non-empty.
                notifyDataSetChanged();
                if (!StringUtil.isEmpty(strMsg)) {
                    ToastUtil.show(strMsg);
                }
            }
        });
    }

    /**
     * An already greeted member gets the already-greeted toast and no request. Otherwise a
     * greeting is posted for the member id. A result of 1 marks the member greeted, toasts and
     * reports the event, a result of 0 clears the flag and toasts the server message, and either
     * way the button is refreshed through setBtnState.
     */
    private void sayHello(final UserBase member, final MyViewhorder holder) {
        if (member == null || mActivity == null || member.isSayHello()) {
            ToastUtil.show(mActivity.getString(R.string.str_sayhello_b));
            return;
        }

        String id = member.getId();
        SayHelloRequest request = new SayHelloRequest(id, 9);
        ApiManager.getInstance().sayHello(request, SayHelloResponse.class, new ApiCallback() {
            @Override
            public void onResponeStart(String url) {
                mActivity.showLoadingDialog("");
            }

            @Override
            public void onLoading(String url, long count, long current) {
            }

            @Override
            public void onSuccess(String url, Object object) {
                mActivity.dismissLoadingDialog();
                if ("/msg/sayHello".equals(url)) {
                    if (object instanceof SayHelloResponse && object != null) {
                        SayHelloResponse response = (SayHelloResponse) object;
                        if (response == null) {
                            ToastUtil.show(mActivity.getString(R.string.str_sayhello_error));
                            return;
                        }
                        if (response.getIsSucceed() == 1) {
                            // The flag lives on the shared UserBase in userBases, so later taps
                            // for the same user stop at the guard above.
                            member.setSayHello(true);
                            ToastUtil.showRes(R.string.str_sayhello_b);
                            EventReporter.report(mActivity, "Client_Common_Hi", "Source", "show");
                        } else if (response.getIsSucceed() == 0) {
                            member.setSayHello(false);
                            ToastUtil.show(response.getMsg());
                        }
                        // Runs for any typed response, including isSucceed values other than 0 and
                        // 1, which leave the flag as it was.
                        setBtnState(member, holder);
                    } else {
                        ToastUtil.show(mActivity.getString(R.string.str_sayhello_error));
                    }
                }
            }

            @Override
            public void onFailure(String url, Throwable error, int errorNo, String strMsg) {
                mActivity.dismissLoadingDialog();
                // Clearing the flag and rebinding all rows lets the user tap the greeting button
                // again.
                member.setSayHello(false);
                notifyDataSetChanged();
                if (!StringUtil.isEmpty(strMsg)) {
                    ToastUtil.show(strMsg);
                }
            }
        });
    }

    /**
     * Sets the greeting button's icon and label, which are the same whatever isSayHello holds.
     * Then it attaches the message, follow, greeting and voice chat click listeners for this user.
     * It runs on every bind and after each greeting response, and each call replaces the listeners
     * set before on those views.
     */
    private void setBtnState(final UserBase userBase, final MyViewhorder holder) {
        if (userBase != null && holder != null) {
            holder.iv_btn_sayhello.setBackgroundResource(R.drawable.video_sayhello_icon);
            holder.tv_btn_sayhello.setText("Greeting");
        }
        holder.iv_btn_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(mActivity, "cardClickSendMsg");
                mActivity.jumpMessagePage(userBase, 0);
                EventReporter.report(mActivity, "Client_Chating", "Souce", "show");
            }
        });

        // 关注
        holder.video_paly_guanzhu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sayFllow(userBase, holder);
            }
        });

        holder.ll_btn_sayhello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host callback runs before the analytics event and the request, and it fires
                // even when sayHello returns early for a user already greeted.
                if (listener != null) {
                    listener.onClickSay(userBase);
                }
                AnalyticsAgent.onEvent(mActivity, "cardClickSayHello");
                sayHello(userBase, holder);
            }
        });

        holder.ll_btn_voice_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(mActivity, "cardClickVoiceChat");
                mActivity.videoChatLaunchApply(userBase, 2, 15);
            }
        });
    }

    /**
     * Appends rather than replaces and sends no change notification, so the caller has to notify
     * the adapter afterwards; a null list makes addAll throw NullPointerException.
     */
    public void setDatas(List<UserBase> userBases) {
        this.userBases.addAll(userBases);
    }

    /**
     * Empties the list and redraws at once, so getItemCount drops to zero.
     */
    public void clearDatas() {
        if (this.userBases != null) {
            userBases.clear();
            notifyDataSetChanged();
        }
    }

    public interface VideoPlayItemClickListener {
        void onClickItem(UserBase userBase);

        void onClickSay(UserBase userBase);
    }

    /**
     * Optional; when it is null both callbacks are skipped.
     */
    private VideoPlayItemClickListener listener;

    public void setOnVideoPlayItemClickListener(VideoPlayItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return userBases.size();
    }

    /**
     * 释放播放器并隐藏播放控件
     *
     * @param view
     */
    public void releasePlayer(View view) {
        // Removes the listener, stops and releases the player, detaches and hides the PlayerView
        // inside the given card, and nulls player so the next videoStatrPlay builds a fresh one.
        // Nothing happens when no player exists. An exception partway, such as a view without a
        // PlayerView leaving videoView null, is printed and swallowed, and the steps after it do
        // not run.
        try {
            PlayerView videoView = view.findViewById(ViewIds.exo_video_playview);
            if (player != null) {
                // Removing the listener first keeps the IDLE transition caused by stop from
                // reaching the old card's views and the dialog.
                player.removeListener(videoPlayListener);
                player.stop();
                player.release();
                videoView.setPlayer(null);
                videoView.setVisibility(View.GONE);
                player = null;
                LogUtil.info("Test", "releasePlayer()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     *
     * @param view
     */
    public void videoStatrPlay(View view, final int position) {
        // Any null view, empty list, bad position, null user, null video or empty URL returns
        // before the player is touched.
        if (view == null) return;
        String url = "";
        if (userBases != null && userBases.size() != 0) {
            // An out-of-range position throws here and is swallowed, leaving url empty so the
            // method returns below.
            try {
                UserBase base = userBases.get(position);
                if (base != null) {
                    UserVideo video = base.getVideoView();
                    if (video != null) {
                        url = video.getVideoUrl();
                    }
                }
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        final PlayerView playerView = view.findViewById(ViewIds.exo_video_playview);
        final RelativeLayout loadView = view.findViewById(ViewIds.loadingView);
        final ImageView playIconView = view.findViewById(ViewIds.iv_video_card_play);

        // The player is built once and reused for every card; only releasePlayer clears it.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(mActivity).setTrackSelector(trackSelector).build();
        }
        playerView.setPlayer(player);
        // A progressive source plays one media file read through cacheDataSourceFactory, so bytes
        // already cached are not fetched again.
        ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        LogUtil.print("------url-----" + url);
        player.getCurrentWindowIndex();

        // Repeat模式：列表循环
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // With REPEAT_MODE_ALL and a single prepared source, the one clip loops.
        player.prepare(extractorMediaSource);

        // Removing the previous listener keeps exactly one on the shared player; otherwise a
        // listener bound to an earlier card's views would keep switching that card's spinner and
        // the dialog.
        if (videoPlayListener != null) {
            player.removeListener(videoPlayListener);
        }
        // The listener captures this card's playerView, loadView and playIconView, so every state
        // change updates only the card being played.
        videoPlayListener = new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors are only logged by type; any other type skips the switch and reaches the
                // final log line.
                switch (error.type) {
                    case ExoPlaybackException.TYPE_SOURCE://加载视频资源时出错
                        LogUtil.debug("Test", "加载资源时出错");
                        break;
                    case ExoPlaybackException.TYPE_RENDERER://渲染时出错
                        LogUtil.debug("Test", "渲染时出错");
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED://意外的错误
                        LogUtil.debug("Test", "意外的错误");
                        break;
                }
                LogUtil.info("Test", "结束");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        // Buffering shows the row spinner and the app-wide loading dialog. The
                        // dialog is dismissed when READY or IDLE arrives.
                        loadView.setVisibility(View.VISIBLE);
                        playIconView.setVisibility(View.GONE);
                        mActivity.showLoadingDialog("");
                        LogUtil.debug("Test", "缓冲中");
                        break;
                    // ENDED only logs and leaves the loading dialog and the spinner as they are.
                    case Player.STATE_ENDED:
                        LogUtil.debug("Test", "播放结束");
                        break;
                    case Player.STATE_IDLE:
                        LogUtil.debug("Test", "空闲");
                        mActivity.dismissLoadingDialog();
                        break;
                    case Player.STATE_READY:
                        LogUtil.debug("Test", "准备好，开始播放");
                        //准备好，开始播放
                        playerView.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        mActivity.dismissLoadingDialog();
                        break;
                }
            }
        };
        player.addListener(videoPlayListener);
        // With playWhenReady set, playback begins on its own once the state reaches READY.
        player.setPlayWhenReady(true);
    }

    /**
     * 停止播放
     *
     * @param view
     */
    public void videoStop(final View view) {
        // Pauses by clearing playWhenReady and keeps the position and buffer. The view may be the
        // play icon itself or a card that contains it, and either way the icon is shown; nothing
        // happens without a player.
        if (player == null || view == null) return;
        if (view instanceof ImageView) {
            view.setVisibility(View.VISIBLE);
        } else {
            ImageView iv_play_icon = view.findViewById(ViewIds.iv_video_card_play);
            iv_play_icon.setVisibility(View.VISIBLE);
        }
        player.setPlayWhenReady(false);
    }

    /**
     * 再次开始播放
     *
     * @param view
     */
    public void videoRestartPlay(final View view) {
        // Mirrors videoStop: the play icon is hidden and the shared player resumes from where it
        // paused.
        if (player == null || view == null) return;
        if (view instanceof ImageView) {
            view.setVisibility(View.GONE);
        } else {
            ImageView iv_play_icon = view.findViewById(ViewIds.iv_video_card_play);
            iv_play_icon.setVisibility(View.GONE);
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public MyViewhorder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mActivity, R.layout.video_play_item_layout, null);
        MyViewhorder myViewhorder = new MyViewhorder(view);
        // Each view is looked up once here and kept in the holder, so binding does not search the
        // layout again.
        myViewhorder.rv_video_play_item = view.findViewById(ViewIds.rv_video_play_item);
        myViewhorder.loadingView = view.findViewById(ViewIds.loadingView);
        myViewhorder.iv_video_card_im = view.findViewById(ViewIds.iv_video_card_im);
        myViewhorder.tv_video_card_im = view.findViewById(ViewIds.tv_video_card_im);
        myViewhorder.playerView = view.findViewById(ViewIds.exo_video_playview);
        myViewhorder.iv_head = view.findViewById(ViewIds.iv_video_card_head);
        myViewhorder.iv_video_image = view.findViewById(ViewIds.iv_video_card_img);
        myViewhorder.iv_play_icon = view.findViewById(ViewIds.iv_video_card_play);
        myViewhorder.tv_name = view.findViewById(ViewIds.tv_video_card_name);
        myViewhorder.ll_green = view.findViewById(ViewIds.ll_video_card_green);
        myViewhorder.rv_item_sex = view.findViewById(ViewIds.rv_video_card_item_sex);
        myViewhorder.iv_sex = view.findViewById(ViewIds.iv_video_card_sex);
        myViewhorder.tv_age = view.findViewById(ViewIds.tv_video_card_age);
        myViewhorder.tv_content = view.findViewById(ViewIds.tv_video_card_content);
        // 关注
        myViewhorder.video_paly_guanzhu_image = view.findViewById(ViewIds.video_paly_guanzhu_image);
        myViewhorder.iv_btn_send_msg = view.findViewById(ViewIds.btn_video_card_sendmsg);
        myViewhorder.iv_btn_sayhello = view.findViewById(ViewIds.iv_video_card_sayhello);
        myViewhorder.tv_btn_sayhello = view.findViewById(ViewIds.tv_video_card_sayhello);
        myViewhorder.ll_btn_sayhello = view.findViewById(ViewIds.btn_video_card_sayhello);
        myViewhorder.iv_btn_voice_chat = view.findViewById(ViewIds.iv_video_card_voice_icon);
        myViewhorder.ll_btn_voice_chat = view.findViewById(ViewIds.btn_video_card_voice_chat);
        myViewhorder.rb_video_ripplr = view.findViewById(ViewIds.rb_video_ripplr);
        // 举报
        myViewhorder.report_feedback_image = view.findViewById(ViewIds.report_feedback_image);
        // 设置播放宽高
        ViewGroup.LayoutParams layoutParams = myViewhorder.rv_video_play_item.getLayoutParams();
        // Every card gets the size given to the constructor; for example, w 1080 and h 1920 make
        // each card exactly 1080 by 1920 pixels.
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        myViewhorder.rv_video_play_item.setLayoutParams(layoutParams);

        return myViewhorder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewhorder myViewhorder, int i) {
        // A null entry skips all binding, so the recycled card keeps what it showed before.
        final UserBase userBase = userBases.get(i);
        if (userBase != null) {
            UserVideo video = userBase.getVideoView();
            if (video != null) {
                video.getVideoImgUrl();
            }
            Image image = userBase.getImage();
            if (image != null) {
                // The full image URL is used, and the thumbnail only when it is empty. Then the
                // exact substring "&w=500&h=500" becomes "&w=260&h=260", so "a?id=1&w=500&h=500"
                // loads as "a?id=1&w=260&h=260" and URLs without that substring stay unchanged.
                String imageUrl = image.getImageUrl();
                if (StringUtil.isEmpty(imageUrl)) {
                    imageUrl = image.getThumbnailUrl();
                }

                if (imageUrl != null) {
                    imageUrl = imageUrl.replace("&w=500&h=500", "&w=260&h=260");
                }
                ImageLoader.getInstance().load(mActivity, myViewhorder.iv_head, imageUrl);
            }
            myViewhorder.tv_name.setText("@" + userBase.getNickName());
            if (userBase.getOnlineState() == 1) {
                myViewhorder.ll_green.setVisibility(View.GONE);
            } else {
                myViewhorder.ll_green.setVisibility(View.GONE);
            }
            // Gender 0 picks the boy background and icon; any other value picks the girl ones.
            if (userBase.getGender() == 0) {
                myViewhorder.rv_item_sex.setBackground(mActivity.getResources().getDrawable(R.drawable.home_item_boy_age_round_bg));
                myViewhorder.iv_sex.setImageResource(R.drawable.nan_icon);
            } else {
                myViewhorder.rv_item_sex.setBackground(mActivity.getResources().getDrawable(R.drawable.home_item_grie_age_round_bg));
                myViewhorder.iv_sex.setImageResource(R.drawable.yh_girl_icon);
            }
            // Prefixing an empty string turns the int age into text; an int passed straight to
            // setText would be read as a string resource id.
            myViewhorder.tv_age.setText("" + userBase.getAge());
            String monologue = userBase.getMonologue();
            if (StringUtil.isEmpty(monologue)) {
                myViewhorder.tv_content.setVisibility(View.GONE);
            } else {
                myViewhorder.tv_content.setText(monologue);
                myViewhorder.tv_content.setVisibility(View.VISIBLE);
            }

            myViewhorder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.jumpUserSpace(userBase, 2);
                }
            });

            // A card tap tells the host, then pauses or resumes the shared player according to
            // playWhenReady. The icon changed is this card's, whichever card the player is
            // attached to.
            myViewhorder.rv_video_play_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickItem(userBase);
                    }
                    LogUtil.debug("Test", "rv_video_play_item--OnClickListener");
                    // With no player the tap only notifies the host.
                    if (player != null) {
                        if (player.getPlayWhenReady()) {
                            LogUtil.debug("Test", "rv_video_play_item--videoStop");
                            videoStop(myViewhorder.iv_play_icon);
                        } else {
                            LogUtil.debug("Test", "rv_video_play_item--videoRestartPlay");
                            videoRestartPlay(myViewhorder.iv_play_icon);
                        }
                    }
                }
            });

            // The icon animation and the ripple are started again on every bind, recycled holders
            // included.
            AnimationHelper.getInstance().animateIcon(myViewhorder.iv_btn_voice_chat);
            AnimationHelper.getInstance().startRipple(myViewhorder.rb_video_ripplr, 1);

            // Rewires the action buttons, because a recycled holder may still carry listeners for
            // a different user.
            setBtnState(userBase, myViewhorder);

            // Public, so code holding a holder can read which user it currently shows.
            myViewhorder.userBase = userBase;

            // A missing area makes this throw. The exception is caught, and the country logo and
            // name are cleared.
            try {
                ImageLoader.getInstance().load(mActivity, myViewhorder.iv_video_card_im, userBase.getArea().getCountryLogo());
                myViewhorder.tv_video_card_im.setText(userBase.getArea().getCountryName());
            } catch (Exception e) {
                myViewhorder.iv_video_card_im.setImageDrawable(null);
                myViewhorder.tv_video_card_im.setText("");
                e.printStackTrace();
            }

            // 关注
            if (userBase.getIsFollow() == 1) {
                // 已关注
                myViewhorder.video_paly_guanzhu_image.setVisibility(View.GONE);
            } else {//0
                // 未关注
                myViewhorder.video_paly_guanzhu_image.setVisibility(View.VISIBLE);
            }
            // 举报
            myViewhorder.report_feedback_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showReportPage(userBase, 2);
                }
            });
        }
    }


    /**
     * Its view fields are filled in onCreateViewHolder rather than in the constructor, so a holder
     * built elsewhere has null views.
     */
    public class MyViewhorder extends RecyclerView.ViewHolder {
        RelativeLayout rv_video_play_item, loadingView, ll_btn_voice_chat;
        LinearLayout ll_green, rv_item_sex, iv_btn_send_msg, ll_btn_sayhello;
        PlayerView playerView;
        ImageView iv_video_image, iv_play_icon, iv_btn_sayhello, iv_btn_voice_chat, iv_video_card_im, iv_head, iv_sex;
        // 举报
        ImageView report_feedback_image;
        ImageView video_paly_guanzhu_image;
        TextView tv_name, tv_age, tv_content, tv_btn_sayhello, tv_video_card_im;
        RippleBackground rb_video_ripplr;
        /**
         * Set at the end of each bind with a non-null user; a null entry leaves the previous user
         * in place.
         */
        public UserBase userBase;

        public MyViewhorder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
