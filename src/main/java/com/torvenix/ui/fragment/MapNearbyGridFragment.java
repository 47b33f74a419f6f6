/*
 * Shows a timed search animation, then a two-column grid of nearby users, gated on the current
 * user's VIP flag. Each visible event runs initView, which binds the views, reads the user's
 * avatar and flag, and starts the ripple and flicker effects. It also schedules the counting text
 * and the 5-second reveal on mHandler, and requests nearby users. onSuccess fills the grid, and
 * isSvipMapNearby either shows the grid or a dimmed upgrade prompt. A RefreshEvent or the upgrade
 * button sets isResume, so the next onResume asks the activity for the service state and applies
 * it again.
 */
package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.util.ToastUtil;
import com.base.ui.fragment.BaseFragment;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.LocationInfo;
import com.torvenix.modelBean.NearbyUser;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.GetNearbyUserRequest;
import com.torvenix.modelBean.response.GetNearbyUserResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.RefreshEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.MapNearbyGridAdapter;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.RippleBackground;
import com.torvenix.widget.dialog.NearbyUserDialog;

import java.text.DecimalFormat;
import java.util.List;

public class MapNearbyGridFragment extends BaseFragment implements View.OnClickListener, ApiCallback {
    private View view;
    private BCBaseActivity mActivity;
    private RippleBackground mRipplrMapNearby;
    private ImageView mImgMapNearbyHead;
    private TextView mTvMapNearbySvipBtn;
    private RecyclerView mRvMapNearby;
    private RelativeLayout mRlOneMapNearby;
    private RelativeLayout mRlThreeMapNearby;
    private LinearLayout mLlTwoMapNearby;
    private TextView mTvMapNearyRandomOne;
    private TextView mTvMapNearyRandomTwo;
    /**
     * Saved in onCreateView so that onVisible can pass it on to initView.
     */
    private LayoutInflater inflater = null;
    /**
     * The what code of the only message mHandler acts on; the code sends the literal 0, which
     * matches it.
     */
    private static final int ONE_WHAT = 0;
    /**
     * Counts the ticks of the counting text. The ticker stops once this passes 5 and it is never
     * reset, so over the fragment's life the text is updated at most six times.
     */
    private int mTime = 0;
    /**
     * Set by a RefreshEvent or by the upgrade button, and consumed by the next onResume.
     */
    private boolean isResume = false;
    /**
     * Copied from the current user in getInfo; only 1 and 0 lead to any change in isSvipMapNearby.
     */
    private int isVipUser;
    private ImageView mImgMapNearbyFlickerOne;
    private ImageView mImgMapNearbyFlickerTwo;
    private View mVwMapNearbyBg;
    //随机数
    private int mNum = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BCBaseActivity) getActivity();
        // Matched by the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The view is inflated only once. The cached view is detached from any old parent before
        // being returned, because a view that has a parent cannot be added again.
        if(view == null){
            view = inflater.inflate(R.layout.map_nearby_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and runnable, so neither the ticker nor the
        // delayed visibility changes can run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // Exceptions from unregistering are swallowed so that onDestroy always completes.
        try {
            EventBusHelper.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        if (event == null)
            return;
        isResume = true;
    }

    @Override
    public void onResponeStart(String api) {

    }

    @Override
    public void onSuccess(String api, Object o) {
        // Only the nearby-user call fills the grid. A null or empty list leaves any earlier
        // adapter in place.
        if("/nearby/getNearbyUser".equals(api)){
            GetNearbyUserResponse response = (GetNearbyUserResponse) o;
            if (null != response){
                List<NearbyUser> listUser = response.getListUser();
                if (null != listUser && !listUser.isEmpty()){
                    MapNearbyGridAdapter adapter = new MapNearbyGridAdapter(mActivity,listUser);
                    // Tapping a grid item opens a dialog for that user. Its three actions go
                    // through the host activity to the user's space, the message page or a
                    // voice-chat request, and each ignores a null user.
                    adapter.setOnItemClickLintent(new MapNearbyGridAdapter.OnItemClickLintent() {
                        @Override
                        public void onSetSuccess(NearbyUser nearbyUser) {
                            NearbyUserDialog dialog = NearbyUserDialog.newInstance(nearbyUser);
                            dialog.setListener(new NearbyUserDialog.UserActionListener() {
                                @Override
                                public void onClickHead(UserBase user) {
                                    if (null != user){
                                        mActivity.jumpUserSpace(user, -1);
                                    }
                                }

                                @Override
                                public void onClickSayHello(UserBase user) {
                                    if (null != user){
                                        mActivity.jumpMessagePage(user, 0);
                                    }
                                }

                                @Override
                                public void onClickVoiceChat(UserBase user) {
                                    if (null != user){
                                        mActivity.videoChatLaunchApply(user, 2, 13);
                                    }
                                }
                            });
                            dialog.show(getActivity().getSupportFragmentManager(),"mapUserDialog");
                        }
                    });
                    mRvMapNearby.setAdapter(adapter);
                }
            }
        }
        // The request is cancelled after any successful response, whichever api it belonged to.
        ApiManager.getInstance().cancelRequest(this, api);
    }

    @Override
    public void onFailure(String api, Throwable throwable, int errorNo, String strMsg) {
        // A failure only shows the message; unlike success, it does not cancel the request.
        ToastUtil.showToast(strMsg);
    }

    @Override
    public void onLoading(String api, long count, long current) {

    }

    @Override
    protected void onVisible(boolean value) {
        if (value) {
            // initView runs on every visible event, so all delayed posts, animations and the
            // network request start again each time.
            initView(inflater,view);
        }
    }

    private void initView(LayoutInflater inflater, View view) {
        mRipplrMapNearby = view.findViewById(ViewIds.ripplr_map_nearby);
        mImgMapNearbyHead = view.findViewById(ViewIds.img_map_nearby_head);
        mImgMapNearbyHead = view.findViewById(ViewIds.img_map_nearby_head);
        mTvMapNearbySvipBtn = view.findViewById(ViewIds.tv_map_nearby_svip_btn);
        mRvMapNearby = view.findViewById(ViewIds.rv_map_nearby);
        mRlOneMapNearby = view.findViewById(ViewIds.rl_one_map_nearby);
        mLlTwoMapNearby = view.findViewById(ViewIds.ll_two_map_nearby);
        mRlThreeMapNearby = view.findViewById(ViewIds.rl_three_map_nearby);
        mTvMapNearyRandomOne = view.findViewById(ViewIds.tv_map_neary_random_one);
        mTvMapNearyRandomTwo = view.findViewById(ViewIds.tv_map_neary_random_two);
        mImgMapNearbyFlickerOne = view.findViewById(ViewIds.img_map_nearby_flicker_one);
        mImgMapNearbyFlickerTwo = view.findViewById(ViewIds.img_map_nearby_flicker_two);
        mVwMapNearbyBg = view.findViewById(ViewIds.vw_map_nearby_bg);
        mTvMapNearbySvipBtn.setOnClickListener(this);
        // Must run before the 5000 ms runnable, which reads isVipUser.
        getInfo();
        // Starts the counting text: the first tick comes at 500 ms, and each tick posts the next
        // one 500 ms later.
        mHandler.sendEmptyMessageDelayed(0,500);
        mImgMapNearbyFlickerOne.setVisibility(View.VISIBLE);
        setFlickerAnimation(mImgMapNearbyFlickerOne);
        // Timeline from here: flicker one starts at 0 ms and flicker two at 500 ms, and both hide
        // at 3500 ms. At 5000 ms the intro views, ripple and background hide, and the VIP flag
        // picks between the grid and the prompt.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImgMapNearbyFlickerTwo.setVisibility(View.VISIBLE);
                setFlickerAnimation(mImgMapNearbyFlickerTwo);
            }
        },500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImgMapNearbyFlickerOne.setVisibility(View.GONE);
                mImgMapNearbyFlickerTwo.setVisibility(View.GONE);
            }
        },3500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlOneMapNearby.setVisibility(View.GONE);
                mRipplrMapNearby.setVisibility(View.GONE);
                mVwMapNearbyBg.setVisibility(View.GONE);
                isSvipMapNearby(isVipUser);
            }
        },5000);
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getActivity(),2);
        mRvMapNearby.setLayoutManager(staggeredGridLayoutManager);
        if (null != mRipplrMapNearby){
            mRipplrMapNearby.startRippleAnimation();
        }
        // The request goes out at once, so the adapter may be set before the 5-second reveal.
        getMapNearbyData();
    }
    /**
     * @Description 获取个人信息
     */
    private void getInfo() {
        // With no current user, isVipUser keeps its earlier value (0 at first), and the avatar is
        // not loaded.
        UserBase userBase = BCApplication.getInstance().getCurrentUser();
        if (userBase != null){
            isVipUser = userBase.getIsVipUser();
            Image image = userBase.getImage();
            if (null != image){
                String thumbnailUrl = image.getThumbnailUrl();
                if (!StringUtil.isEmpty(thumbnailUrl)){
                    ImageLoader.getInstance().display(mActivity,mImgMapNearbyHead,thumbnailUrl);
                }
            }
        }
    }

    /**
     * @Description 闪光效果
     */
    private void setFlickerAnimation(ImageView ivObject) {
        AlphaAnimation anim;
        // Alpha goes from 1.0 to 0.4 over 1 s. REVERSE with 3 repeats gives 4 runs in total (fade,
        // return, fade, return), about 4 s. The 3500 ms runnable hides both images before the last
        // run ends.
        anim = new AlphaAnimation(1.0f, 0.4f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(3);
        ivObject.setAnimation(anim);
    }

    @Override
    public boolean isSaveState() {
        return false;
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment, and every posted view update runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ONE_WHAT:
                    // On each tick mNum grows by a value from getRandom(200, 350), but only while
                    // it is still below 1800. A second value from getRandom(220, 500) is shown as
                    // the shortlist size. Example: mNum at 1700 gains 300 and becomes 2000, and
                    // after that it no longer grows. Both numbers come from getRandom, not from
                    // the nearby-user response.
                    if (mTime <= 5){
                        // The "###" pattern prints the int with no grouping or decimals, so
                        // parseInt reads the same number back.
                        DecimalFormat df = new DecimalFormat("###");
                        double num = Math.random();
                        double max = 350;
                        double min = 200;
                        String numOne = df.format(getRandom((int)min,(int)max));
                        if (mNum < 1800){
                            mNum += Integer.parseInt(numOne);
                        }
                        num = Math.random();
                        double maxOne = 500;
                        double minOne = 220;
                        String numTwo = df.format(getRandom((int)minOne,(int)maxOne));
                        mTvMapNearyRandomOne.setText(mNum+" people have been found，picking out users you may be interested in...");
                        mTvMapNearyRandomTwo.setText("There are currently " + mNum + " female users found within 5 kilometers of you \n And help you identify the " + numTwo + " people who are most likely to date you");
                        mTime++;
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //获取随机数
    public static int getRandom(int min, int max){
        // Truncation gives results from min to max-1; for example, getRandom(200, 350) yields 200
        // through 349.
        return (int) (min + (Math.random() * (max - min)));
    }

    private void getMapNearbyData() {
        LocationInfo locationInfo = BCApplication.getInstance()
                .getLocationInfo();
        // Location and tab index are read from the application object when the call is made. The
        // reply arrives at this fragment's onSuccess or onFailure.
        GetNearbyUserRequest requestValue = new GetNearbyUserRequest(
                0, 0,
                locationInfo, BCApplication.getInstance().getTabIndex());
        ApiManager.getInstance().getNearbyUser(requestValue, GetNearbyUserResponse.class,
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_map_nearby_svip_btn:
                //跳转至svip页面
                ClickTracker.getInstance().track("NearbyVipIntercept");
                // Set before leaving, so that on return onResume checks the VIP state again and
                // shows the result of the purchase screen.
                isResume = true;
                mActivity.jumpBuyService(0, 27, -1);
                break;
                default:break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service query runs once each time the flag is set. The flag is cleared even when
        // mActivity is null, and the callback applies the server's isVip through isSvipMapNearby.
        if (isResume){
            if (null != mActivity){
                mActivity.judgeServiceByType(0, 0, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse object) {
                        int isVip = object.getIsVip();
                        isSvipMapNearby(isVip);
                    }
                });
            }
            isResume = false;
        }
    }

    /**
     * @Description 处理跳转svip逻辑
     */
    private void isSvipMapNearby(int isVip) {
        // A value of 1 shows the grid on the default background and hides the prompt. A value of 0
        // dims the background and shows the prompt, and any other value changes nothing. The null
        // checks cover calls, such as from onResume, made before initView has bound the views.
        if (isVip == 1){
            //是svip用户
            if (null != mLlTwoMapNearby && null != mRlThreeMapNearby && null != mRvMapNearby){
                mLlTwoMapNearby.setVisibility(View.GONE);
                mRlThreeMapNearby.setBackgroundResource(R.color.default_activity_bg);
                mRvMapNearby.setVisibility(View.VISIBLE);
            }
        } else if (isVip == 0){
            if (null != mRlThreeMapNearby && null != mLlTwoMapNearby){
                mRlThreeMapNearby.setBackgroundResource(R.drawable.map_near_dim);
                mLlTwoMapNearby.setVisibility(View.VISIBLE);
            }
        }
    }
}
