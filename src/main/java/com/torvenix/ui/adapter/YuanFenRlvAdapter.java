/*
 * A RecyclerView adapter that shows one header row and then one row per Yuanfen entry, so adapter
 * position 0 is the header and position n reads list index n-1. Each row shows a member's photo,
 * gender and age badge, nick, online marker, distance and country, plus one action button chosen
 * from the member's button type. Taps on the greeting button go through the adapter's own onClick,
 * which sends a say-hello request and updates the member's flag and the list from the callback.
 * setData appends to both lists and clearData empties them, but neither notifies the RecyclerView,
 * so the caller has to do that afterwards.
 */
package com.torvenix.ui.adapter;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.agent.AnalyticsAgent;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.Yuanfen;
import com.torvenix.modelBean.requestValue.SayHelloRequest;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.viewflow.YuanFenHotBannerLayout;

import java.util.ArrayList;
import java.util.List;

public class YuanFenRlvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Host screen; it supplies navigation, loading dialogs, resources and the context for image
     * loading.
     */
    private HomeActivity activity;
    /**
     * Entries for the rows after the header; index i is shown at adapter position i+1.
     */
    private List<Yuanfen> listYuanfen;
    //拥有数据的用户信息
    private List<UserBase> hotDriverViewList;
    /**
     * View type for position 0; every other position gets the default type from the superclass, so
     * onCreateViewHolder treats anything that isn't this value as a member row.
     */
    private static final int TYPE_HEAD = 1001;

    /**
     * The fields have no initializers and are only set here, so both null checks pass and each
     * list starts as an empty ArrayList.
     */
    public YuanFenRlvAdapter(HomeActivity activity) {
        this.activity = activity;
        if (listYuanfen == null){
            listYuanfen = new ArrayList<>();
        }

        if (hotDriverViewList == null){
            hotDriverViewList = new ArrayList<>();
        }
    }

    /**
     * Empties both lists without notifying; the header still counts, so getItemCount drops to 1
     * until the next setData.
     */
    public void clearData(){
        if (listYuanfen != null){
            listYuanfen.clear();
        }

        if (hotDriverViewList != null){
            hotDriverViewList.clear();
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, e.g. 5 entries give 6 items; 0 would be returned only if
        // listYuanfen were null.
        int size = 0;
        if (listYuanfen != null){
            size = listYuanfen.size() + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; there is no footer or other special row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * The whole bind is wrapped in a try, so an exception in one row is printed and that row stays
     * partly bound instead of crashing the list.
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try{
            if (holder instanceof MyHeaderHolder) {
                MyHeaderHolder myHeaderHolder = (MyHeaderHolder) holder;
                // Once at least one hot user is loaded, the banner is set to GONE; nothing here
                // makes it visible again.
                if (myHeaderHolder.hotBannerLayout != null && hotDriverViewList != null && hotDriverViewList.size() > 0){
                    if (myHeaderHolder.hotBannerLayout.getVisibility() == View.VISIBLE){
                        myHeaderHolder.hotBannerLayout.setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Subtracting 1 skips the header, e.g. adapter position 3 reads listYuanfen index
                // 2.
                Yuanfen yuanfen = listYuanfen.get(position - 1);
                // A null entry or a null member returns early, so the recycled row keeps whatever
                // it showed before.
                if (yuanfen == null){
                    return;
                }

                final UserBase member = yuanfen.getUserBase();
                if (member == null){
                    return;
                }

                // The member is stored under the ViewIds.member_obj key, separate from the plain
                // tag the action buttons use.
                myViewHolder.itemLayout.setTag(ViewIds.member_obj, member);
                myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The member is final and was checked for null above, so this check always
                        // passes and the tap opens the user's space.
                        if (member != null){
                            ClickTracker.getInstance().trackClick("HomeClickUserInfo");
                            activity.jumpUserSpace(member, 0);
                        }
                    }
                });

                Image memberImage = member.getImage();
                if (memberImage != null) {
                    String thumbnail = memberImage.getImageUrl();
                    // The full image URL is preferred, and the thumbnail is used only when that is
                    // empty.
                    if (StringUtil.isEmpty(thumbnail)) {
                        thumbnail = memberImage.getThumbnailUrl();
                    }

                    // Only the exact 500-by-500 size query is rewritten: "...&w=500&h=500" becomes
                    // "...&w=260&h=260", and any other URL is loaded as it is.
                    String needLoadUrl = thumbnail == null ? null : thumbnail.replace("&w=500&h=500", "&w=260&h=260");
                    ImageLoader.getInstance().loadRoundImage(activity, myViewHolder.headView, needLoadUrl, 8);
                }

                // Gender 0 selects the boy badge and icon, and any other value selects the girl
                // ones.
                if (member.getGender() == 0){
                    myViewHolder.user_age_layout.setBackground(activity.getResources().getDrawable(R.drawable.home_item_boy_age_round_bg));
                    myViewHolder.sex.setImageResource(R.drawable.nan_icon);
                }else {
                    myViewHolder.user_age_layout.setBackground(activity.getResources().getDrawable(R.drawable.home_item_grie_age_round_bg));
                    myViewHolder.sex.setImageResource(R.drawable.yh_girl_icon);
                }
                // The age is turned into a string first, because setText with an int would treat
                // the number as a string resource id.
                myViewHolder.age.setText(member.getAge()+"");

                // The hot icon shows only when the level is exactly 15.
                if (member.getLevel() == 15){
                    myViewHolder.img_yuanfen_hot_icon.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.img_yuanfen_hot_icon.setVisibility(View.GONE);
                }

                myViewHolder.tv_nick.setText(member.getNickName());

                // The online marker shows only when the online state is exactly 1.
                if (member.getOnlineState() == 1){
                    myViewHolder.yf_green.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.yf_green.setVisibility(View.GONE);
                }

                String distance = member.getDistance();
                // An empty distance hides the view; otherwise the text is parsed as HTML, so
                // markup in the server string is rendered.
                if (StringUtil.isEmpty(distance)){
                    myViewHolder.distance.setVisibility(View.GONE);
                }else{
                    myViewHolder.distance.setVisibility(View.VISIBLE);
                    myViewHolder.distance.setText(Html.fromHtml(distance));
                }

                // Type 3 shows the message button and 4 the voice button; 2 and every other value
                // fall through to the greeting button.
                int btnType = member.getBtnType();
                if (btnType == 2){
                    showSayHelloBtn(myViewHolder.sayHelloIcon, myViewHolder.sendMsgIcon, myViewHolder.voiceIcon,member);
                } else if (btnType == 3){
                    showChatBtn(myViewHolder.sayHelloIcon, myViewHolder.sendMsgIcon, myViewHolder.voiceIcon,member);
                } else if (btnType == 4){
                    showVoiceChatBtn(myViewHolder.sayHelloIcon, myViewHolder.sendMsgIcon, myViewHolder.voiceIcon, member);
                }else{
                    showSayHelloBtn(myViewHolder.sayHelloIcon, myViewHolder.sendMsgIcon, myViewHolder.voiceIcon,member);
                }
                // The holder keeps the bound member so code holding the holder can reach it.
                myViewHolder.userBase = member;
                // A failure reading the area is caught here so the rest of the row stays bound. On
                // failure these two views are cleared.
                try {
                    // A missing area throws here, and the catch below blanks only the country logo
                    // and name.
                    ImageLoader.getInstance().loadImage(activity, myViewHolder.home_item_address_im, member.getArea().getCountryLogo());
                    myViewHolder.home_item_address_tv.setText(member.getArea().getCountryName());
                }catch (Exception e){
                    myViewHolder.home_item_address_im.setImageDrawable(null);
                    myViewHolder.home_item_address_tv.setText("");
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows only the message button; its tap opens the message page for this member with 0.
     */
    private void showChatBtn(ImageView sayHelloIcon, ImageView sendMsgIcon, ImageView voiceIcon, final UserBase member) {
        sendMsgIcon.setTag(member);
        sendMsgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.jumpMessagePage(member, 0);
            }
        });

        sayHelloIcon.setVisibility(View.GONE);
        sendMsgIcon.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.GONE);
    }

    /**
     * Shows only the voice button; its tap calls videoChatLaunchApply with this member, 2 and 1.
     */
    private void showVoiceChatBtn(ImageView sayHelloIcon, ImageView sendMsgIcon, ImageView voiceIcon, final UserBase member) {
        voiceIcon.setTag(member);
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.videoChatLaunchApply(member, 2, 1);
            }
        });

        sayHelloIcon.setVisibility(View.GONE);
        sendMsgIcon.setVisibility(View.GONE);
        voiceIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A member already greeted gets the message button in place of the greeting button, so after a
     * successful greeting a rebind swaps the two.
     */
    private void showSayHelloBtn(ImageView sayHelloIcon, ImageView sendMsgIcon, ImageView voiceIcon, final UserBase member) {
        if (member.isSayHello()){
            sendMsgIcon.setTag(member);
            sendMsgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.jumpMessagePage(member, 0);
                }
            });

            sayHelloIcon.setVisibility(View.GONE);
            sendMsgIcon.setVisibility(View.VISIBLE);
            voiceIcon.setVisibility(View.GONE);
        }else{
            sayHelloIcon.setTag(member);
            // All greeting buttons share the adapter as listener, and onClick reads the member
            // back from the plain tag set just above.
            sayHelloIcon.setOnClickListener(this);

            sayHelloIcon.setVisibility(View.VISIBLE);
            sendMsgIcon.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
        }
    }


    /**
     * The analytics event is logged on every tap, before the tag and greeting state are checked.
     */
    @Override
    public void onClick(View view) {
        AnalyticsAgent.onEvent(activity, "sayHello");

        final Object sayhelloObj = view.getTag();
        // A tag that isn't a UserBase makes the tap do nothing beyond the event above.
        if (sayhelloObj != null && sayhelloObj instanceof UserBase){
            final UserBase member = (UserBase) sayhelloObj;
            if (!member.isSayHello()){
                String memberId = member.getId();

                // The request carries the member id and 1, and each callback acts only when the
                // action equals "/msg/sayHello".
                ApiManager.getInstance().sayHello(new SayHelloRequest(memberId, 1), SayHelloResponse.class, new ApiCallback(){

                    @Override
                    public void onFailure(String action, Throwable error, int errorType, String msg) {
                        if ("/msg/sayHello".equals(action)){
                            //失败，就把改变按钮状态改回来
                            member.setSayHello(false);
                            // The flag is set true only on success, so here it stays false, and
                            // the refresh keeps the greeting button showing.
                            YuanFenRlvAdapter.this.notifyDataSetChanged();
                            activity.dismissLoadingDialog();
                            if (!StringUtil.isEmpty(msg)){
                                ToastUtil.showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onLoading(String action, long count, long current) {

                    }

                    @Override
                    public void onResponeStart(String action) {
                        if ("/msg/sayHello".equals(action)){
                            // The loading dialog opened here is closed in onSuccess for any
                            // action, but in onFailure only for this action.
                            activity.showLoadingDialog("");
                        }
                    }

                    @Override
                    public void onSuccess(String action, Object responseBean) {
                        // The dialog is closed before the action check, so any successful response
                        // closes it.
                        activity.dismissLoadingDialog();
                        if ("/msg/sayHello".equals(action)){
                            // A bean of another type shows the generic greeting error and leaves
                            // the list unchanged.
                            if (responseBean instanceof SayHelloResponse && responseBean != null){
                                SayHelloResponse mSayHelloResponse = (SayHelloResponse) responseBean;
                                if (mSayHelloResponse == null){
                                    ToastUtil.showMessage(activity.getString(R.string.str_sayhello_error));
                                }else{
                                    String msg = mSayHelloResponse.getMsg();
                                    // Result 1 marks the member greeted, tracks the click, shows
                                    // the success text and reports the "hot" source; result 0
                                    // keeps the flag false and shows the server message; any other
                                    // value only refreshes.
                                    if (mSayHelloResponse.getIsSucceed() == 1) {
                                        ClickTracker.getInstance().trackClick("HomeClickSayHello");
                                        member.setSayHello(true);
                                        ToastUtil.showMessageRes(R.string.str_sayhello_b);
                                        EventReporter.reportEvent(activity, "Client_Common_Hi", "Source", "hot");
                                    } else if (mSayHelloResponse.getIsSucceed() == 0){
                                        //失败，就把改变按钮状态改回来
                                        member.setSayHello(false);
                                        ToastUtil.showMessage(msg);
                                    }
                                    // Rebinding all rows lets showSayHelloBtn swap the greeting
                                    // button for the message button once the flag is true.
                                    YuanFenRlvAdapter.this.notifyDataSetChanged();
                                }
                            }else{
                                ToastUtil.showMessage(activity.getString(R.string.str_sayhello_error));
                            }
                        }
                    }
                });
            }else{
                // A member already greeted gets the success text again and no request is sent.
                ToastUtil.showMessage(activity.getString(R.string.str_sayhello_b));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // The header layout is used only for TYPE_HEAD, and every other view type gets the member
        // row layout.
        if (viewType == TYPE_HEAD){
            view = View.inflate(parent.getContext(), R.layout.itme_hot_head_layout, null);
            holder = new MyHeaderHolder(view);
        }else{
            view = View.inflate(parent.getContext(), R.layout.yuanfen_grid_three_item, null);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    //刷新数据
    public void setData(List<Yuanfen> list, List<UserBase> listUser) {
        // Appends rather than replaces, and a null list is skipped; to replace the data, call
        // clearData first and then notify the RecyclerView.
        if (listYuanfen != null){
            if (list != null){
                listYuanfen.addAll(list);
            }
        }

        if (hotDriverViewList != null){
            if (listUser != null){
                hotDriverViewList.addAll(listUser);
            }
        }
    }

    /**
     * Holds only the hot banner of the header row.
     */
    private static class MyHeaderHolder extends RecyclerView.ViewHolder {
        private YuanFenHotBannerLayout hotBannerLayout;

        private MyHeaderHolder(View view) {
            super(view);
            // findViewById returns null when the layout has no such id, which is why
            // onBindViewHolder checks the banner for null.
            hotBannerLayout = (YuanFenHotBannerLayout) view.findViewById(ViewIds.yuanfen_hot_banner_layout);
        }
    }

    /**
     * Caches the views of one member row so that binding doesn't look them up again.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView headView;
        private ImageView sayHelloIcon;
        private ImageView sendMsgIcon;
        private ImageView voiceIcon;
        private ImageView yf_grid_item_sex_1;
        private TextView age;
        private TextView distance;
        private TextView tv_nick;
        private LinearLayout yf_green;
        private LinearLayout user_age_layout;
        /**
         * Public and set on each bind, so it always holds the last member bound into this row.
         */
        public UserBase userBase;
        private ImageView img_yuanfen_hot_icon;
        private ImageView sex;
        private ImageView home_item_address_im;
        private TextView home_item_address_tv;

        /**
         * Each field is looked up by its ViewIds constant, and the sex icon comes from the
         * yf_grid_item_sex_1 id.
         */
        private MyViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(ViewIds.yf_grid_item_layout_1);
            headView = (ImageView) view.findViewById(ViewIds.iv_grid_item_layout_1);
            sayHelloIcon = (ImageView) view.findViewById(ViewIds.iv_grid_item_sayhello_icon_1);
            sendMsgIcon = (ImageView) view.findViewById(ViewIds.iv_grid_item_sendmsg_icon_1);
            voiceIcon = (ImageView) view.findViewById(ViewIds.iv_grid_item_voice_icon_1);
            sex = (ImageView) view.findViewById(ViewIds.yf_grid_item_sex_1);
            age = (TextView) view.findViewById(ViewIds.yf_grid_item_age_1);
            distance = (TextView) view.findViewById(ViewIds.yf_grid_item_distance_1);
            tv_nick = (TextView) view.findViewById(ViewIds.tv_grid_item_nick_1);
            yf_green = (LinearLayout)view.findViewById(ViewIds.yf_grid_item_green_1);
            user_age_layout= (LinearLayout)view.findViewById(ViewIds.user_age_layout);
            img_yuanfen_hot_icon = (ImageView) view.findViewById(ViewIds.img_yuanfen_hot_icon);
            home_item_address_im = (ImageView) view.findViewById(ViewIds.home_item_address_im);
            home_item_address_tv = (TextView) view.findViewById(ViewIds.home_item_address_tv);
        }
    }
}
