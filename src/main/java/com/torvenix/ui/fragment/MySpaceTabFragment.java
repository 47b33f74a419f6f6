/*
 * Shows the signed-in user's own profile tab: avatar, nickname, signature, VIP badge, visitor,
 * gift and diamond counts, an advert, and menu entries that open other screens. Each visibility
 * change reads the application's cached current user, builds the views once through initView, and
 * requests "/space/myInfo". onSuccess then fills the views from the MyInfoResponse and replaces
 * the shared user field. The same user field is read and changed by the view binding, the diamond
 * broadcast receiver and the event-bus handlers, some of which start another myInfo request. The
 * event-bus and broadcast registrations made in onCreate are undone in onDestroy.
 */
package com.torvenix.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import analytics.event.agent.AnalyticsAgent;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.BaseFragment;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Advert;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.response.MyInfoResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.FollowChangedEvent;
import com.torvenix.event.RefreshEvent;
import com.torvenix.event.StatusEvent;
import com.torvenix.event.NoticeEvent;
import com.torvenix.event.HeadUploadEvent;
import com.torvenix.event.ProfileEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.activity.GiftMeActivity;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.MyInformActivity;
import com.torvenix.ui.activity.MyPhotoActivity;
import com.torvenix.ui.activity.PerfectInformationToLetter;
import com.torvenix.ui.activity.RedWrapMyselfActivity;
import com.torvenix.ui.activity.SettingActivity;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.StatusBarUtil;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.ScrollViewExtend;
import com.torvenix.widget.dialog.HeadCommitDialog;
import com.torvenix.widget.dialog.UploadIconGuideDialog;

import java.util.ArrayList;

/**
 * Serves as the click listener for every tappable view it wires up, and as the ApiCallback for its
 * own myInfo requests, so results arrive in onSuccess or onFailure keyed by URL.
 */
public class MySpaceTabFragment extends BaseFragment implements View.OnClickListener, ScrollViewExtend.OnScrollChangedListener, ApiCallback {
    /**
     * Host activity, cast to BCBaseActivity on attach; most navigation, dialogs and the loading
     * indicator go through it, so a host of any other Activity type fails at the cast.
     */
    private BCBaseActivity mContext;
    private View rootView;
    /**
     * Also marks whether views are built: initView returns early once this is non-null, so lookups
     * and listener wiring there happen only once.
     */
    private LinearLayout mBodyLayout;
    private TextView tv_who_love_title;
    private RelativeLayout rvMyVisitor;
    private boolean isShowLoad = true;
    private LinearLayout menuLinear;
    private TextView mNickNameView;
    private TextView mTvSmallBell;
    private TextView mTvMeSignature;
    private TextView my_space_diamond_number_tv;
    private ImageView icons_vip;
    private TextView tv_vip_end_time;
    private View mAdvertView;
    private ScrollViewExtend scrollView;

    private TextView tv_visitor_num;
    private TextView mTvGiftsNum;
    private ImageView notify_message_images;
    private ImageView my_space_country_icon;
    private LinearLayout my_space_ll_two;

    /**
     * Starts as the application's cached current user and is replaced by the response user in
     * onSuccess; while null, initBodyLayoutView binds nothing.
     */
    private User user;
    private ImageView my_space_update_autograph_icon;
    private RelativeLayout my_space_head_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so the onEventMainThread handlers receive
        // events for the fragment's whole lifetime; the matching unregister is in onDestroy.
        EventBusHelper.getInstance().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bc.UPDATE_DIAMOND");
        // The receiver is registered on the host activity, which exists in onCreate because
        // onAttach has already run; onDestroy unregisters it.
        getActivity().registerReceiver(mReceiver,filter);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both onAttach overloads set mContext only while it is still null, so whichever runs
        // first decides the value and later calls keep it.
        if (context instanceof Activity) {
            if (mContext == null) {
                mContext = (BCBaseActivity) context;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (mContext == null) {
            mContext = (BCBaseActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the check below detaches rootView if it already has one,
        // because a view can only be added to a single parent before the fragment manager attaches
        // it.
        rootView = View.inflate(mContext, R.layout.my_space_v2_new_layout, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Runs on every visibility change in either direction, and both paths end by calling
        // initView and getMyInfoData, so hiding the tab also sends a request.
        if (isVisibleToUser) {
            this.user = BCApplication.getInstance().getCurrentUser();
            this.isShowLoad = true;
            // The upload guide is shown once per stored flag: any value other than "1" shows the
            // dialog and stores "1", so later visits skip it unless the server asks again in
            // onSuccess.
            String isFirst = UserPrefs.getInstance().getUploadGuideFlag();
            if (!"1".equals(isFirst)) {
                uploadIconDialog();
                UserPrefs.getInstance().setUploadGuideFlag("1");
            }
        } else {
            this.isShowLoad = false;
        }
        initView();
        getMyInfoData();
    }


    private void initView() {
        // onVisible can fire before onCreateView has set rootView; returning here leaves
        // mBodyLayout null so a later call retries the whole setup.
        if (rootView == null) return;
        if (mBodyLayout != null) return;

        View statusView = rootView.findViewById(ViewIds.view_myspace_status_bar);
        // Sizes the placeholder view at the top of the layout to match the system status bar.
        StatusBarUtil.adaptStatusBar(getActivity(), statusView);


        menuLinear = (LinearLayout) rootView.findViewById(ViewIds.myspace_menu_view);
        RelativeLayout notices = (RelativeLayout) rootView.findViewById(ViewIds.my_space_card_notices);
        mTvSmallBell = (TextView) rootView.findViewById(ViewIds.tv_small_bell);
        icons_vip = (ImageView) rootView.findViewById(ViewIds.icons_vip);
        tv_vip_end_time = (TextView) rootView.findViewById(ViewIds.tv_vip_end_time);

        ImageView imgPhoto = (ImageView) rootView.findViewById(ViewIds.icons_photo);
        RelativeLayout tvUpPhoto = (RelativeLayout) rootView.findViewById(ViewIds.lin_up_pic);
        mNickNameView = (TextView) rootView.findViewById(ViewIds.nick_name);
        mTvMeSignature = (TextView) rootView.findViewById(ViewIds.tv_me_signature);
        my_space_update_autograph_icon = (ImageView) rootView.findViewById(ViewIds.my_space_update_autograph_icon);


        my_space_diamond_number_tv = (TextView) rootView.findViewById(ViewIds.my_space_diamond_number_tv);
        my_space_country_icon = (ImageView) rootView.findViewById(ViewIds.my_space_country_icon);
        my_space_ll_two = (LinearLayout) rootView.findViewById(ViewIds.my_space_ll_two);
        notify_message_images = (ImageView) rootView.findViewById(ViewIds.notify_message_image);
        notify_message_images.setOnClickListener(this);
        imgPhoto.setOnClickListener(this);
        tvUpPhoto.setOnClickListener(this);
        notices.setOnClickListener(this);


        scrollView = (ScrollViewExtend) rootView.findViewById(ViewIds.scrollView);

        // Assigning mBodyLayout completes the once-only setup; initBodyLayoutView then binds the
        // user-dependent parts, which it skips while user is still null.
        mBodyLayout = (LinearLayout) rootView.findViewById(ViewIds.my_space_body_layout);
        initBodyLayoutView();
    }

    private void uploadIconDialog() {
        UploadIconGuideDialog dialog = UploadIconGuideDialog.newInstance();
        dialog.setOnGuideClickListener(new UploadIconGuideDialog.OnGuideClickListener() {

            @Override
            public void onUploadClick() {
                // Tapping upload hands off to the host's head-upload flow; closing needs no
                // action.
                mContext.jumpUpHeadActivity();
            }

            @Override
            public void onCloseClick() {

            }
        });
        // Shown through the activity's support fragment manager under the tag "guideDialog".
        dialog.show(mContext.getSupportFragmentManager(), "guideDialog");
    }

    /**
     * Called from initView, onSuccess and the head-upload event, so it can run many times; each
     * run reloads the header image and sets the same listeners again, which only replaces them. It
     * returns early when the body layout is absent or no user is known yet.
     */
    private void initBodyLayoutView() {
        if (this.mBodyLayout == null) return;
        if (this.user == null) return;

        if (this.user != null) {
            setHeaderImage();

            rootView.findViewById(ViewIds.my_space_meun_member_rlt).setOnClickListener(this);
            rootView.findViewById(ViewIds.my_space_meun_diamond_rlt).setOnClickListener(this);
        }

        mAdvertView = this.mBodyLayout.findViewById(ViewIds.my_info_advertise_iv);
        mBodyLayout.findViewById(ViewIds.lin_me_my_bianji).setOnClickListener(this);

        View whoLove = this.mBodyLayout.findViewById(ViewIds.lin_me_my_who_love);
        tv_who_love_title = (TextView) this.mBodyLayout.findViewById(ViewIds.tv_who_love_title);
        whoLove.setOnClickListener(this);

        rvMyVisitor = rootView.findViewById(ViewIds.my_space_card_visitors);
        // Visitor card visibility depends on an application-wide request type, not on the user.
        isShowVisitorArticle();
        tv_visitor_num = (TextView) rootView.findViewById(ViewIds.tv_visitor_num);
        mTvGiftsNum = (TextView) this.mBodyLayout.findViewById(ViewIds.tv_gifts_num);
        rvMyVisitor.setOnClickListener(this);
        this.mBodyLayout.findViewById(ViewIds.rv_discount).setOnClickListener(this);
        rootView.findViewById(ViewIds.my_space_card_gifts).setOnClickListener(this);
        mBodyLayout.findViewById(ViewIds.lin_me_my_renzheng).setOnClickListener(this);
        rootView.findViewById(ViewIds.my_space_meun_setting_rlt).setOnClickListener(this);

    }

    /**
     * Request type 0 hides the visitor card and 1 shows it; any other value leaves the visibility
     * from the layout or an earlier call.
     */
    private void isShowVisitorArticle() {
        int requestType = BCApplication.getInstance().getRequestType();
        LogUtil.log("约聊显示几个tab共用访客==" + requestType);

        if (rvMyVisitor != null) {
            if (requestType == 0) {
                rvMyVisitor.setVisibility(View.GONE);
            } else if (requestType == 1) {
                rvMyVisitor.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The header URL prefers the image URL and falls back to the thumbnail when that is empty; for
     * example an image with an empty URL and a thumbnail "t" loads "t". A null image or two empty
     * URLs leave the header view as it was.
     */
    private void setHeaderImage() {
        final ImageView headerImageView = (ImageView) rootView.findViewById(ViewIds.header_view);
        my_space_head_rl=(RelativeLayout) rootView.findViewById(ViewIds.my_space_head_rl);
        headerImageView.setOnClickListener(this);
        Image image = this.user.getImage();
        String imgUrl = "";
        if (image != null) imgUrl = image.getImageUrl();
        if (StringUtil.isEmpty(imgUrl) && image != null) imgUrl = image.getThumbnailUrl();
        if (!StringUtil.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadImage(mContext,headerImageView, imgUrl);
        }

        // The head overlay is shown only when the user's image has isMain equal to 10; a null
        // image or any other value hides it.
        if (this.user.getImage() != null && this.user.getImage().getIsMain()==10){
            if (my_space_head_rl!=null){
                my_space_head_rl.setVisibility(View.VISIBLE);
            }

        }else {
            if (my_space_head_rl!=null){
                my_space_head_rl.setVisibility(View.GONE);
            }

        }

    }

    /**
     * A positive count shows the number and a zero or negative count hides the badge; for example
     * 3 shows "3" and 0 hides it.
     */
    private void setGiftCount(int num) {
        if (mTvGiftsNum != null) {
            if (num > 0) {
                mTvGiftsNum.setVisibility(View.VISIBLE);
                mTvGiftsNum.setText(num + "");
            } else mTvGiftsNum.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the visitor and gift badges, the diamond number is shown even when it is zero.
     */
    private void setDiamondCount(int num) {
        if (my_space_diamond_number_tv != null) {
            my_space_diamond_number_tv.setText(String.valueOf(num));
        }
    }

    private void setVisitorCount(int num) {
        if (tv_visitor_num != null) {
            if (num > 0) {
                tv_visitor_num.setVisibility(View.VISIBLE);
                tv_visitor_num.setText(num + "");
            } else tv_visitor_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Dispatches on view id; the avatar and the photo icon both open the head-upload flow.
        if (vId == ViewIds.header_view || vId == ViewIds.icons_photo) {
            mContext.jumpUpHeadActivity();
        } else if (vId == ViewIds.my_space_meun_diamond_rlt) {
            AnalyticsAgent.onEvent(mContext, "clickMyDiamond");
            mContext.showPayDiamondDialog("6");
        } else if (vId == ViewIds.my_space_meun_member_rlt) {
            ClickTracker.getInstance().track("MyClickVip");
            // Asks the host for the service configuration and opens the purchase screen only when
            // a non-null response comes back, passing its isVip value with 5 and -1.
            mContext.judgeServiceByType(0, 0, false, new Response.Listener<ServiceConfigResponse>() {
                @Override
                public void onResponse(ServiceConfigResponse response) {
                    if (response != null)
                        mContext.jumpBuyService(response.getIsVip(), 5, -1);
                }
            });
        } else if (vId == ViewIds.my_space_meun_setting_rlt) {
            AnalyticsAgent.onEvent(mContext, "settingBtnClick");
            startActivity(new Intent(mContext, SettingActivity.class));
        } else if (vId == ViewIds.lin_me_my_renzheng) {
            mContext.jumpAuthentication();
        } else if (vId == ViewIds.my_space_card_visitors) {
            mContext.jumpVisitorMeActivity();
        } else if (vId == ViewIds.my_space_card_notices) {
            startActivity(new Intent(getActivity(), RedWrapMyselfActivity.class));

        } else if (vId == ViewIds.my_space_card_gifts) {
            startActivity(new Intent(getActivity(), GiftMeActivity.class));

        } else if (vId == ViewIds.lin_me_my_who_love) {

        } else if (vId == ViewIds.lin_me_my_bianji || vId == ViewIds.tv_me_signature) {
            AnalyticsAgent.onEvent(getActivity(), "perfectInfoClick");
            startActivity(new Intent(getActivity(), PerfectInformationToLetter.class));

        } else if (vId == ViewIds.notify_message_image) {
            startActivity(new Intent(getActivity(), MyInformActivity.class));
        } else if (vId == ViewIds.lin_up_pic) {
            startActivity(new Intent(getActivity(), MyPhotoActivity.class));
        }else if (vId == ViewIds.my_space_update_autograph_icon) {
            AnalyticsAgent.onEvent(getActivity(), "perfectInfoClick");
            startActivity(new Intent(getActivity(), PerfectInformationToLetter.class));
        }

    }

    @Override
    public void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY) {

    }

    @Override
    public void onResponeStart(String url) {
        "/space/myInfo".equals(url);
    }

    @Override
    public void onLoading(String url, long total, long current) {
    }

    @Override
    public void onSuccess(String url, Object resut) {
        // The loading dialog is dismissed for any URL before the URL check, so unrelated responses
        // also hide it.
        mContext.dismissLoadingDialog();
        if ("/space/myInfo".equals(url)) {
            this.isShowLoad = true;
            if (resut instanceof MyInfoResponse) {
                MyInfoResponse response = (MyInfoResponse) resut;
                if (response == null) return;
                // Any exception during binding, such as from a null area at the country-logo step,
                // stops the remaining steps and is only printed, so views bound so far keep their
                // new values.
                try {
                    // The response user replaces the cached one; if it is null, none of the
                    // binding below runs.
                    this.user = response.getUser();
                    //个人信息
                    if (this.user != null) {
                        if (mNickNameView != null) {
                            String userName = this.user.getNickName();

                            // While a name change is pending, nameState is non-empty and the label
                            // shows nameState followed by the under-review text instead of the
                            // nickname.
                            if (StringUtil.isEmpty(this.user.getNameState()))
                                userName = this.user.getNickName();
                            else {
                                String str = this.user.getNameState() + getString(R.string.str_under_review_ing);
                                userName = str;
                            }
                            mNickNameView.setText(userName); //更新昵称
                        }
                        if (mTvSmallBell != null) {
                            if (response.getUnreadNoticeCount() != 0) {

                                mTvSmallBell.setVisibility(View.GONE);
                                mTvSmallBell.setText(response.getUnreadNoticeCount() + "");
                            } else {
                                mTvSmallBell.setVisibility(View.GONE);
                            }
                        }
                        //更新个性签名
                        if (mTvMeSignature != null && my_space_update_autograph_icon != null) {
                            mTvMeSignature.setOnClickListener(this);
                            my_space_update_autograph_icon.setOnClickListener(this);
                            if (!StringUtil.isEmpty(this.user.getMonologue())) {
                                mTvMeSignature.setVisibility(View.VISIBLE);
                                my_space_update_autograph_icon.setVisibility(View.VISIBLE);
                                mTvMeSignature.setText(this.user.getMonologue());
                            }
                        }
                        //更新图标
                        UserBase userBase = BCApplication.getInstance().getCurrentUser();
                        if (icons_vip != null && tv_vip_end_time != null && userBase != null) {
                            if (userBase.getIsVipUser() == 1) {
                                icons_vip.setVisibility(View.VISIBLE);

                                String time = this.user.getVipEndTime();
                                if (!StringUtil.isEmpty(time)) {
                                    tv_vip_end_time.setText(time + "");
                                    tv_vip_end_time.setVisibility(View.VISIBLE);
                                } else {
                                    tv_vip_end_time.setVisibility(View.GONE);
                                }
                            } else {
                                icons_vip.setVisibility(View.GONE);
                                tv_vip_end_time.setVisibility(View.GONE);
                            }
                        }

                        // 设置访客数量
                        setVisitorCount(response.getVistMeNum());
                        setGiftCount(response.getReceiveGiftNum());
                        if (this.user != null) this.setDiamondCount(this.user.getDiamondCount());
                        // An advert with autoOpen 1 is handed to the host HomeActivity with no
                        // target view; any other advert is bound into the embedded advert view,
                        // which is made visible and clickable to log the click and run the advert.
                        final Advert advert = response.getAdvert();
                        if (advert != null) {
                            if (advert.getAutoOpen() == 1) {
                                ArrayList<Advert> items = new ArrayList<Advert>();
                                items.add(advert);
                                Advert.Tool.bindAdView(items, null, (int) mContext.getResources().getDimension(R.dimen.my_info_advertise_img_height), (HomeActivity) getActivity());
                            } else {
                                if (mAdvertView != null) {
                                    Advert.Tool.bindAdView(advert, mAdvertView, (int) mContext.getResources().getDimension(R.dimen.my_info_advertise_img_height));
                                    mAdvertView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AnalyticsAgent.onEvent(getActivity(), "advertisementIconClick");
                                            Advert.Tool.execAdvert(advert, v, (HomeActivity) getActivity());
                                        }
                                    });
                                    if (mAdvertView.getVisibility() != View.VISIBLE)
                                        mAdvertView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Re-run now that user comes from the response, so the header and menu
                        // listeners get bound even if no cached user existed when the tab first
                        // appeared.
                        initBodyLayoutView();
                        // The server can request the upload guide regardless of the locally stored
                        // flag.
                        if (response.getUploadIconFlag() == 1) {
                            uploadIconDialog();
                        }
                        // The country row is made visible before the logo loads, so it stays
                        // visible even when the logo is null.
                        if (my_space_country_icon != null && my_space_ll_two != null) {
                            my_space_country_icon.setVisibility(View.VISIBLE);
                            my_space_ll_two.setVisibility(View.VISIBLE);
                        }

                        if (this.user.getArea().getCountryLogo() != null) {
                            ImageLoader.getInstance().loadImage(mContext,my_space_country_icon,this.user.getArea().getCountryLogo());  //国家图标
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onFailure(String url, Throwable error, int statusCode, String errMsg) {
        // Hides the loading dialog and shows the server's error message as a toast.
        this.isShowLoad = true;
        mContext.dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }

    private void getMyInfoData() {
        // Passes this fragment as the callback, so the result is handled by onSuccess or onFailure
        // above.
        ApiManager.getInstance().getMyInfo(MyInfoResponse.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Unregistering can throw if the receiver is not registered; the exception is swallowed
        // and the field nulled so a repeated onDestroy skips this block.
        if(mReceiver!=null){
            try {
                getActivity().unregisterReceiver(mReceiver);
            }catch (Exception e){ }
            mReceiver =null;
        }
    }


    public void onEventMainThread(StatusEvent e) {
        if (e != null) {
            e.getStatus();
        }
    }

    public void onEventMainThread(NoticeEvent e) {
        if (e != null) {
            e.getValue();
        }
    }


    /**
     * Any refresh event re-requests the profile data, which rebinds the views in onSuccess.
     */
    public void onEventMainThread(RefreshEvent e) {
        if (e != null) {
            ApiManager.getInstance().getMyInfo(MyInfoResponse.class, this);
        }
    }

    public void onEventMainThread(ProfileEvent e) {
    }
    /**
     * After a successful head upload the profile is re-requested and the view is rebound at once
     * from the cached user, so the header can change before the response arrives; a committed
     * upload also shows a confirmation dialog with the event's message.
     */
    public void onEventMainThread(HeadUploadEvent e) {
        if (e != null) {
            if (e.isSuccess()) {
                getMyInfoData();//获取最新昵称和头像
                if (e.isCommitted()) {
                    HeadCommitDialog dialog = HeadCommitDialog.newInstance(e.getMessage());
                    dialog.setOnYesClickListener(new HeadCommitDialog.OnYesClickListener() {
                        @Override
                        public void onYesOnclick() {
                        }
                    });
                    dialog.showDialog(getChildFragmentManager(), mContext, "upHeadCommitDialog");
                }
                this.user = BCApplication.getInstance().getCurrentUser();
                initBodyLayoutView();
            }
        }
    }
    /**
     * Handles diamond updates only while a user is known. A count of -1 marks the end of a call
     * and triggers a fresh myInfo request; any other value is stored on the user, for example 120
     * sets the user's count to 120, but the diamond text changes only at the next binding. A
     * missing extra defaults to 0 and is stored as 0.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.bc.UPDATE_DIAMOND".equals(action) && MySpaceTabFragment.this.user!=null){
                int diamondCount = intent.getIntExtra("diamondCount", 0);
                if(diamondCount == -1){
                    LogUtil.logWithTag("Test","通话结束，更新钻石");
                    //通话结束
                    isShowLoad = false;
                    getMyInfoData();
                }else {
                    MySpaceTabFragment.this.user.setDiamondCount(diamondCount);
                }
            }
        }
    };
    /**
     * Follow type 1 adds one to the follow count and any other type subtracts one; a count of 5
     * becomes 6 or 4. Nothing happens while user is null.
     */
    public void onEventMainThread(FollowChangedEvent event) {
        if (event != null && user != null) {
            long result = 1;
            if (event.getType() == 1) { //关注
                result = user.getFollowNum() + 1;
            } else {
                result = user.getFollowNum() - 1;
            }
            user.setFollowNum(result);
        }
    }

}
