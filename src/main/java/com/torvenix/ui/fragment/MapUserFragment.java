/*
 * Shows nearby users as round avatars scattered over a map background, inside a FrameLayout built
 * in code. Each time the fragment becomes visible, initView adds the background once and asks
 * ApiManager for nearby users, with this fragment as the ApiCallback. onSuccess loads the map
 * image with a Volley ImageRequest, keeps at most ten users and lays them out through
 * setUserPositionData. initPositions picks each slot by dividing a reduced screen height into
 * fifths and the width into halves, then adding random jitter. Tapping an avatar opens
 * NearbyUserDialog, and SayHelloEvent posts set the matching user's say-hello flag.
 */
package com.torvenix.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import com.base.common.http.ApiCallback;
import com.base.utils.CommonUtils;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.LocationInfo;
import com.torvenix.modelBean.NearbyUser;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.GetNearbyUserRequest;
import com.torvenix.modelBean.response.GetNearbyUserResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.SayHelloEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.dialog.NearbyUserDialog;
import com.torvenix.widget.viewflow.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapUserFragment extends BaseFragment implements View.OnClickListener, ApiCallback {

    private BCBaseActivity mContext;
    private FrameLayout rootView;
    private ImageView mMapBgView;
    private TextView net_error;
    private boolean isOnDestroy = false;
    private int screenW;
    private int screenH;
    /**
     * Runs delayRunable for checkClick; onDestroy removes any pending post and drops the runnable.
     */
    private Handler uiHandler = new Handler();

    /**
     * Four times this value is subtracted from the display height in onCreateView to get screenH,
     * the height that avatar rows are spread over.
     */
    public static int removeH = CommonUtils.dpToPx(30.0F);
    /**
     * Avatar footprint sizes that initPositions subtracts from cell sizes so jittered slots stay
     * inside their cells; most slots use the large values.
     */
    private static int largeW = CommonUtils.dpToPx(66.0F);
    private static int smallW = CommonUtils.dpToPx(41.0F);

    private static int largeH = CommonUtils.dpToPx(88.0F);
    private static int smallH = CommonUtils.dpToPx(51.0F);

    private Handler mHandler;

    /**
     * Created on the first non-empty map url, then reused; onDestroy stops it and sets it to null.
     */
    private RequestQueue mRequestQueue;

    /**
     * Loads the map background, falling back to the default image when the url is empty or loading fails.
     */
    private void setMapBgView(String url) {
        // Measured sizes are zero before layout, so the screen size becomes the decode bound; an
        // unmeasured view on a 1080-pixel-wide screen decodes at most 1080 pixels wide.
        int W = mMapBgView.getMeasuredWidth();
        int H = mMapBgView.getMeasuredHeight();
        int maxWidth = W > 0 ? W : screenW;
        int maxHeight = H > 0 ? H : screenH;
        if (!TextUtils.isEmpty(url)) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getActivity());
            }
            mRequestQueue.add(
                    new ImageRequest(url, new Response.Listener<Bitmap>() {

                        @Override
                        public void onResponse(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Only the first non-null bitmap is applied, and hasBitmap is
                                // never set back to false, so later map urls do not replace an
                                // image already shown.
                                if (!hasBitmap) {
                                    hasBitmap = true;
                                    mMapBgView.setImageBitmap(bitmap);
                                }
                            } else {
                                mMapBgView.setImageResource(R.drawable.map_default_bg);
                            }
                        }
                    }, maxWidth, maxHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Once an image has been shown, a failed reload keeps it instead of
                            // switching back to the default drawable.
                            if (hasBitmap) {
                                return;
                            }
                            mMapBgView.setImageResource(R.drawable.map_default_bg);
                        }
                    }));
        } else {
            mMapBgView.setImageResource(R.drawable.map_default_bg);
        }
    }

    /**
     * Returns without a request when onCreate got no activity. The background is created only when
     * it is not already a child of this root. setUserPositionData keeps the background while it
     * clears the other children.
     */
    private void initView(FrameLayout rootView) {
        if (mContext == null) {
            return;
        }
        mHandler = new Handler();
        // Later visible transitions land here and only issue a new nearby-user request.
        if (mMapBgView != null && mMapBgView.getParent() == rootView) {
            getMapNearbyUsers();
            return;
        }
        mMapBgView = new ImageView(mContext);
        mMapBgView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mMapBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(mMapBgView);
        getMapNearbyUsers();
    }

    @Override
    public boolean isSaveState() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // SayHelloEvent posts for the fragment's whole lifetime.
        EventBusHelper.getInstance().register(this);
        mContext = (BCBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is rebuilt on each call. screenH is the display height minus four removeH; for
        // example 1920 - 4 * 90 = 1560 when removeH is 90 pixels.
        rootView = new FrameLayout(BCApplication.getInstance());
        screenW = BCApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        screenH = BCApplication.getInstance().getResources().getDisplayMetrics().heightPixels - removeH * 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps a refresh runnable that is still pending from issuing a request after destruction.
        isOnDestroy = true;
        if (delayRunable != null) {
            uiHandler.removeCallbacks(delayRunable);
            delayRunable = null;
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        ApiManager.getInstance().cancel(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Sets the flag on the NearbyUser objects held in listUsers, which are the same objects passed
     * to NearbyUserDialog. Users without a UserBase are skipped.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof SayHelloEvent) {
            SayHelloEvent sayHello = (SayHelloEvent) event;
            for (NearbyUser user : listUsers) {
                UserBase userBase = user.getUserBase();
                if (userBase != null && userBase.getId().equals(sayHello.getUserId())) {
                    userBase.setSayHello(true);
                }
            }
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Every transition to visible issues a new nearby-user request. The background is
            // built only once per root view.
            initView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onLoading(String arg0, long arg1, long arg2) {

    }

    @Override
    public void onSuccess(String apiName, Object response) {
        // The loading dialog is dismissed for any successful API, but only the nearby-user result
        // updates the view; the request is then released through cancelRequest.
        mContext.dismissLoadingDialog();
        if ("/nearby/getNearbyUser".equals(apiName)) {
            GetNearbyUserResponse people = (GetNearbyUserResponse) response;
            mMapBgView.setVisibility(View.VISIBLE);
            if (people != null) {
                String mapUrl = people.getMapUrl();
                setMapBgView(mapUrl);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    setMapBgView(mapUrl);
                }
                List<NearbyUser> listUser = people.getListUser();
                // A null or empty list leaves the previous avatars on screen. Lists longer than
                // ten are cut to match the ten slots from initPositions; for example, 14 users
                // become the first 10.
                if (listUser != null && !listUser.isEmpty()) {
                    listUsers.clear();
                    if (listUser.size() > 10) {
                        listUser = listUser.subList(0, 10);
                    }
                    listUsers.addAll(listUser);
                    setUserPositionData();
                }
            }
        }
        ApiManager.getInstance().cancelRequest(this, apiName);
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // Hides the map and shows the error view if one exists. The toast prefers the server's
        // message over the generic network string.
        if ("/nearby/getNearbyUser".equals(apiName)) {
            mContext.dismissLoadingDialog();
            mMapBgView.setVisibility(View.GONE);
            if (net_error != null) {
                net_error.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(strMsg)) {
                CommonUtils.showToast(strMsg);
            } else {
                CommonUtils.showToast(getString(R.string.str_network_b));
            }
        }
    }

    private void getMapNearbyUsers() {
        LocationInfo locationInfo = BCApplication.getInstance().getLocationInfo();
        // The request carries the application's last known location and current tab index; the two
        // leading zeros are passed as they stand.
        GetNearbyUserRequest request = new GetNearbyUserRequest(0, 0, locationInfo,
                BCApplication.getInstance().getTabIndex());
        ApiManager.getInstance().getNearbyUser(request, GetNearbyUserResponse.class, this);
    }

    public void onRefresh() {
        // Calls within 500 ms of the previous one are dropped. The request is posted to mHandler,
        // which initView creates, so initView must have run first.
        if (CommonUtils.isFastClick(500L)) {
            return;
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isOnDestroy) {
                    getMapNearbyUsers();
                }
            }
        }, 1);
    }

    @Override
    public void onResponeStart(String apiName) {
        // Skips UI work while the fragment is not added. The back-cancel listener is set on every
        // API start, not only for the nearby-user call.
        if (!isAdded()) {
            return;
        }
        if ("/nearby/getNearbyUser".equals(apiName)) {
            mContext.showLoadingDialog("");
        }
        setOnBackCancelListener(apiName);
    }

    /**
     * Cancels the running request when the loading dialog is dismissed with back.
     */
    private void setOnBackCancelListener(final String apiName) {
        // Uses the activity's current loading dialog; back-dismissing it cancels only the request
        // named by apiName.
        LoadingDialog loadingDialog = mContext.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelRequest(MapUserFragment.this, apiName);
                }
            });
        }
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Holds at most ten users from the last non-empty response; user i is drawn at
     * positions.get(i).
     */
    private List<NearbyUser> listUsers = new ArrayList<>();

    private Position rect1;
    private Position rect2;
    private Position rect3;
    private Position rect4;
    private Position rect5;
    private Position rect6;
    private Position rect7;
    private Position rect8;
    private Position rect9;
    private Position rect10;

    /**
     * Rebuilt by initPositions with fresh random offsets each time users are laid out.
     */
    private List<Position> positions = new ArrayList<>();

    /**
     * Set user location data
     * <p>
     * Set up 10 users
     */
    private void setUserPositionData() {
        if (listUsers.isEmpty()) {
            return;
        }
        // Removes every child except the map background. The loop walks backwards so each removal
        // does not shift indices that are still to be visited.
        for (int i = rootView.getChildCount() - 1; i >= 0; i--) {
            if (rootView.getChildAt(i) != mMapBgView) {
                rootView.removeViewAt(i);
            }
        }
        initPositions();
        for (int i = 0; i < listUsers.size(); i++) {
            NearbyUser user = listUsers.get(i);
            if (user != null && i < positions.size()) {
                addView(user, positions.get(i));
            }
        }
        // The 50dp centred location marker is added last, so it draws above the avatars.
        ImageView locView = new ImageView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtils.dpToPx(50.0F), CommonUtils.dpToPx(50.0F));
        params.gravity = Gravity.CENTER;
        locView.setLayoutParams(params);
        locView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        locView.setImageResource(R.drawable.location_icon);
        rootView.addView(locView);
    }

    /**
     * Add the user position to the layout
     */
    private void addView(final NearbyUser NearbyUser, Position position) {
        // Each avatar sits in a wrap-content RelativeLayout placed by left and top margins from
        // its Position. The 65dp head shows the default drawable until ImageLoader loads the
        // thumbnail.
        RelativeLayout layout = new RelativeLayout(BCApplication.getInstance());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = position.left;
        params.topMargin = position.top;

        layout.setLayoutParams(params);
        layout.setBackgroundColor(0);

        CircleImageView headView = new CircleImageView(BCApplication.getInstance());
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(65.0F), CommonUtils.dpToPx(65.0F));
        headParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headView.setLayoutParams(headParams);
        headView.setImageResource(R.drawable.default_head_round);

        layout.addView(headView);
        rootView.addView(layout);

        // Users without a UserBase or image keep the default head.
        UserBase user = NearbyUser.getUserBase();
        if (user != null && user.getImage() != null) {
            String thumbnailUrl = user.getImage().getThumbnailUrl();
            ImageLoader.getInstance().display(mContext, headView, thumbnailUrl);
        }

        // Logs an analytics event, then opens NearbyUserDialog for this user. The head, say-hello
        // and voice-chat actions go to the activity's user space, message page and video chat
        // launch, and each ignores a null user.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                analytics.event.agent.AnalyticsAgent.onEvent(BCApplication.getInstance(), "map_icon_click");
                NearbyUserDialog dialog = NearbyUserDialog.newInstance(NearbyUser);
                dialog.setListener(new NearbyUserDialog.UserActionListener() {
                    @Override
                    public void onClickHead(UserBase user) {
                        if (user != null) {
                            mContext.jumpUserSpace(user, -1);
                        }
                    }

                    @Override
                    public void onClickSayHello(UserBase user) {
                        if (user != null) {
                            mContext.jumpMessagePage(user, 0);
                        }
                    }

                    @Override
                    public void onClickVoiceChat(UserBase user) {
                        if (user != null) {
                            mContext.videoChatLaunchApply(user, 2, 13);
                        }
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "mapUserDialog");

            }
        });
    }


    /**
     * The area is a grid of five rows (anchorH = screenH / 5) and two columns (anchorW = screenW /
     * 2). secAnchorH and firAnchorW are the room left in a row or column after one large avatar.
     * Example: screenW 1080, anchorH 300, largeW 198 and largeH 264 give anchorW 540, secAnchorH
     * 18, firAnchorW 171 and secAnchorW 36.
     */
    private void initPositions() {
        positions.clear();
        int anchorH = screenH / 5;
        int anchorW = screenW / 2;
        int secAnchorH = (anchorH - largeH) / 2;
        int firAnchorW = (anchorW - largeW) / 2;
        int secAnchorW = (anchorW / 2 - largeW) / 2;
        int offset = 0;

        // first quart of pic
        offset = 0;
        // rect1 to rect6 fall in rows two to four and rect7 to rect10 in the top two rows. With
        // the example numbers, rect1 gets left 0 to 170 and top 600 to 608.
        rect1 = new Position(offset + nextInt(firAnchorW),
                anchorH * 2 + offset + nextInt(secAnchorH / 2));

        offset = smallW / 2;
        rect2 = new Position(anchorW + offset + nextInt(CommonUtils.dpToPx(10.0F)),
                anchorH * 2 + nextInt(secAnchorH));


        offset = secAnchorW;
        rect3 = new Position(anchorW / 2 + offset + nextInt(offset),
                anchorH * 3 - (anchorH - smallH) / 2 + nextInt((anchorH - smallH) / 2));

        offset = anchorW / 2;
        rect4 = new Position(anchorW + offset + nextInt(anchorW / 2 - largeW),
                anchorH * 3 + secAnchorH / 6 + nextInt(secAnchorH * 5 / 6));

        offset = 0;
        rect5 = new Position(offset + (anchorW / 2 - largeW / 2) - nextInt(largeW / 2),
                anchorH * 4 + offset + nextInt(secAnchorH / 2));


        // rect6's top is row four's start minus half a large avatar, which lifts it toward row
        // three.
        offset = 0;
        rect6 = new Position(offset + anchorW - nextInt(largeW / 2), anchorH * 4
                - offset - largeH / 2 - nextInt(largeW / 2));

        offset = 0;
        rect7 = new Position(offset + anchorW - largeW - nextInt(secAnchorW), secAnchorH / 2
                + offset + nextInt(secAnchorH / 2));

        offset = 0;
        rect8 = new Position(offset + anchorW + nextInt(firAnchorW),
                anchorH - largeH - offset - nextInt(secAnchorH / 2));

        offset = 0;
        rect9 = new Position(anchorW - largeW + nextInt(largeW / 2),
                anchorH + secAnchorH / 2 + offset + nextInt(secAnchorH / 2));

        offset = 0;
        rect10 = new Position(offset + anchorW + anchorW / 2 + nextInt(secAnchorW),
                anchorH + anchorH - largeH - offset - nextInt(secAnchorH / 2));
        positions.add(rect1);
        positions.add(rect2);
        positions.add(rect3);
        positions.add(rect4);
        positions.add(rect5);
        positions.add(rect6);
        positions.add(rect7);
        positions.add(rect8);
        positions.add(rect9);
        positions.add(rect10);
    }

    /**
     * Returns a value from 0 to max - 1. On small screens a cell can be narrower than an avatar,
     * giving a zero or negative bound; that bound becomes 1 - max (for example -5 becomes 6), so
     * Random.nextInt always gets a positive bound.
     */
    private int nextInt(int max) {
        Random random = new Random();
        if (max <= 0) {
            max = 1 - max;
        }
        return random.nextInt(max);
    }

    private boolean hasBitmap = false;
    private boolean isClicked = false;
    private Runnable delayRunable;

    /**
     * Sets isClicked and posts a runnable that clears it 500 ms later. A call made while the flag
     * is still set returns false; otherwise it returns true. The runnable is created once and
     * reused.
     */
    protected boolean checkClick() {
        boolean isClick = isClicked;
        isClicked = true;
        if (delayRunable == null) {
            delayRunable = new Runnable() {

                @Override
                public void run() {
                    isClicked = false;
                }
            };
        }
        uiHandler.postDelayed(delayRunable, 500);
        return !isClick;
    }

    /**
     * Top-left pixel offset of an avatar inside the root, applied as layout margins.
     */
    private static class Position {

        public Position(int left, int top) {
            this.left = left;
            this.top = top;
        }

        int left;
        int top;

    }
}
