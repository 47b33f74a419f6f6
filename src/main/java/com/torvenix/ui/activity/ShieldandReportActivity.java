/*
 * The block-and-report screen works on one user, passed in as the serializable extra "userBase".
 * On start it shows that user's icon and name and requests their info so the switch reflects the
 * current blacklist state. Turning the switch on or off sends a drag or cancel blacklist request.
 * A failure or an unsuccessful reply flips the switch back through setShieldChecked, and
 * mSilentCheck keeps that flip from sending another request. All three requests share this
 * activity as the callback, and each reply is told apart by its service name.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.CancelBlackListRequest;
import com.torvenix.modelBean.requestValue.DragBlackListRequest;
import com.torvenix.modelBean.requestValue.UserInfoRequest;
import com.torvenix.modelBean.response.BlackListResponse;
import com.torvenix.modelBean.response.CancelBlackListResponse;
import com.torvenix.modelBean.response.UserInfoResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.SwitchButton;

public class ShieldandReportActivity extends BCBaseActivity implements View.OnClickListener,
        ApiCallback {
    
    private ImageView go_back_image, firend_title_icon;
    private TextView firend_title_name;
    private SwitchButton shield_swbutton;
    private RelativeLayout report_layout;
    
    /**
     * Null when the extra is missing; then no header is filled, no request is sent and the switch
     * has no listener.
     */
    private UserBase mUserBase;
    
    /**
     * True only during setShieldChecked, so a change made in code is ignored by the switch
     * listener.
     */
    private boolean mSilentCheck = false;
    
    private void initView() {
        mUserBase = (UserBase) getIntent().getSerializableExtra("userBase");
        go_back_image = (ImageView) findViewById(ViewIds.go_back_image);
        firend_title_icon = (ImageView) findViewById(ViewIds.firend_title_icon);
        firend_title_name = (TextView) findViewById(ViewIds.firend_title_name);
        shield_swbutton = (SwitchButton) findViewById(ViewIds.shield_swbutton);
        report_layout = (RelativeLayout) findViewById(ViewIds.report_layout);
        
        go_back_image.setOnClickListener(this);
        report_layout.setOnClickListener(this);
        
        if (null != mUserBase) {
            // 设置头图把icon
            Image image = mUserBase.getImage();
            if (null != image) {
                String url = image.getThumbnailUrl();
                if (StringUtil.isEmpty(url)) {
                    url = image.getImageUrl();
                }
                if (!StringUtil.isEmpty(url)) {
                    ImageLoader.getInstance().display(this, firend_title_icon, url);
                }
            }
            // 设置name
            if (null != firend_title_name) {
                firend_title_name.setText(mUserBase.getNickName());
            }
        }
        if (null != mUserBase) {
            // The reply is handled in onSuccess under "/space/userInfo" and only ever turns the
            // switch on.
            ApiManager.getInstance().getUserInfo(
                    new UserInfoRequest(mUserBase.getId(), 0, -1), UserInfoResponse.class, this);
            shield_swbutton.setEnableEffect(false);
            shield_swbutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    if (mSilentCheck) {
                        return;
                    }
                    // On means add this user to the blacklist, off means remove them; each reply
                    // arrives under its own service name.
                    if (isChecked) {
                        ApiManager.getInstance().dragBlackList(
                                new DragBlackListRequest(mUserBase.getId()),
                                BlackListResponse.class, ShieldandReportActivity.this);
                    } else {
                        ApiManager.getInstance().cancelBlackList(
                                new CancelBlackListRequest(mUserBase.getId()),
                                CancelBlackListResponse.class, ShieldandReportActivity.this);
                    }
                }
            });
        }
        
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.go_back_image) {
            finish();
        } else if (id == ViewIds.report_layout) {
            // Opens the report page for this user with type 1; if no user came in the intent, null
            // is passed.
            showReportPage(mUserBase, 1);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheieldandreport);
        initView();
    }
    
    /**
     * Reverts the switch to its state before the user touched it: a failed add turns it off and a
     * failed remove turns it on. A failed info load leaves it unchanged.
     */
    @Override
    public void onFailure(String serviceName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        if ("/space/dragBlackList".equals(serviceName)) {
            setShieldChecked(false);
        } else if ("/space/cancelBlackList".equals(serviceName)) {
            setShieldChecked(true);
        }
    }
    
    /**
     * The flag only covers listener calls made during setChecked itself; it is cleared as soon as
     * that call returns.
     */
    private void setShieldChecked(boolean checked) {
        mSilentCheck = true;
        shield_swbutton.setChecked(checked);
        mSilentCheck = false;
    }
    
    @Override
    public void onLoading(String serviceName, long total, long current) {
        
    }
    
    @Override
    public void onResponeStart(String serviceName) {
        // Every request, the first info load included, shows the loading dialog, which onSuccess
        // or onFailure then dismisses.
        showLoadingDialog("");
    }
    
    @Override
    public void onSuccess(String serviceName, Object response) {
        dismissLoadingDialog();
        if ("/space/userInfo".equals(serviceName)) {
            if (response instanceof UserInfoResponse) {
                UserInfoResponse infoResponse = (UserInfoResponse) response;
                if (null != infoResponse) {
                    User user = infoResponse.getUser();
                    if (user != null) {
                        // Only a value of 1 turns the switch on; any other value leaves it in its
                        // starting position.
                        if (user.getIsBlackList() == 1) {
                            
                            shield_swbutton.setChecked(true);
                        }
                    }
                }
            }
        } else if ("/space/dragBlackList".equals(serviceName)) {
            if (response instanceof BlackListResponse) {
                BlackListResponse blackListResponse = (BlackListResponse) response;
                // In both branches the server message is shown; the "" + concatenation turns a
                // null message into the text null. Only the failure branch turns the switch back
                // off.
                if (blackListResponse.getIsSucceed() == 1) {
                    ToastUtil.show("" + blackListResponse.getMsg());
                } else {
                    setShieldChecked(false);
                    ToastUtil.show("" + blackListResponse.getMsg());
                }
            }
        } else if ("/space/cancelBlackList".equals(serviceName)) {
            // Unlike the add branch, this cast is not checked with instanceof first.
            CancelBlackListResponse response2 = (CancelBlackListResponse) response;
            if (response2.getIsSucceed() == 1) {
                // On success the switch is set off again, which is the state the user's toggle
                // already left it in.
                shield_swbutton.setChecked(false);
                ToastUtil.show("" + response2.getMsg());
            } else {
                setShieldChecked(true);
                ToastUtil.show("" + response2.getMsg());
            }
        }
    }
}
