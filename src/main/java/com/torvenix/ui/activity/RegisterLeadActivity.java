/*
 * Entry screen before registration that offers a Facebook sign-in, a link to RegisterActivity, and
 * the agreement and privacy pages. onCreate starts a background advertising-id lookup, wires the
 * views, registers a close-action receiver and starts the storage-permission check through
 * RegisterLeadActivityPermissionsDispatcher, whose answer returns via onRequestPermissionsResult.
 * A successful Facebook login passes its token to fbLogin, which posts it with location info and
 * the advertising id. The API callbacks then show and dismiss a loading dialog, and when a user
 * comes back they open HomeActivity and broadcast the close action.
 */
package com.torvenix.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.widget.LoadingDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.torvenix.AdIdUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.config.Constants;
import com.torvenix.modelBean.LocationInfo;
import com.torvenix.modelBean.requestValue.LoginFbRequest;
import com.torvenix.modelBean.response.InitAppResponse;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.third.fackbook.FaceBookLoginManager;
import com.torvenix.third.fackbook.OnLoginSuccessListener;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.prefs.UserPrefs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RegisterLeadActivity extends BCBaseActivity implements ApiCallback, View.OnClickListener {

  private LinearLayout mLyRegister;
  private LinearLayout ll_reg_lead_fb;
  /**
   * Advertising id, written on the executor's thread in onCreate; it stays null until that lookup
   * finishes or if the lookup throws, and fbLogin sends it as it is.
   */
  private String mAdid;
  private TextView user_agreement;
  private TextView the_terms_tv;
  private TextView service_user_agreement;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window flags and the no-title feature are set before super.onCreate and setContentView,
    // because a window feature can only be requested before content is added.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_lead);
    LinearLayout mSurfaceView = (LinearLayout) findViewById(ViewIds.mSurfaceView);
    // A single-thread executor runs the id lookup off the main thread; calling shutdown right
    // after execute still lets the queued task run, then frees the thread.
    ExecutorService adIdExecutor = Executors.newSingleThreadExecutor();
    adIdExecutor.execute(new Runnable() {
      @Override
      @RequiresApi(api = Build.VERSION_CODES.DONUT)
      public void run() {
        try {
          // adid
          mAdid = AdIdUtil.getAdId(getApplicationContext());
          LogUtil.info("adid=========facebook============" + mAdid);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    adIdExecutor.shutdown();
    initView();
    registCloseActivityReceiver();

    // Runs needs() at once if both storage permissions are held; otherwise it starts the request,
    // whose answer arrives in onRequestPermissionsResult.
    RegisterLeadActivityPermissionsDispatcher.needsWithPermissionCheck(RegisterLeadActivity.this);

    FaceBookLoginManager.getInstance().initRegisterCallback(this, new OnLoginSuccessListener() {
      @Override
      public void onCancel() {
        LogUtil.logWithTag("Test", "onCancel");
      }

      @Override
      public void onError(FacebookException error) {
        LogUtil.logWithTag("Test", "FacebookException:" + error.getMessage());
        LogUtil.logWithTag("Test", "FacebookException:" + error.getLocalizedMessage());
        ToastUtil.show("Logon failed and retry later");
        // On an authorization error, any current Facebook session is logged out; other errors only
        // log and show the toast.
        if (error instanceof FacebookAuthorizationException) {
          if (AccessToken.getCurrentAccessToken() != null) {
            FaceBookLoginManager.getInstance().faceBookLogOut(); // logout
          }
        }
      }

      @Override
      public void onSuccess(LoginResult loginResult) {
        // The token reaches fbLogin only when the result, its access token and the token string
        // are all present and non-empty; otherwise nothing happens.
        if (loginResult != null) {
          AccessToken ac = loginResult.getAccessToken();
          if (ac != null) {
            String fbToken = ac.getToken();
            if (!StringUtil.isEmpty(fbToken)) {
              LogUtil.logWithTag("Test", "LoginResult: access token received");
              fbLogin(fbToken);
            }
          }
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Platform info and the analytics event run on every resume, separately from the permission
    // path in needs().
    BCApplication.getInstance().initPlatformInfo();
    analytics.event.agent.AnalyticsAgent.reportEvent(mContext, "jihuo");
  }

  /**
   * Sends the Facebook token with location info and mAdid to the login API, with this activity as
   * the callback; the Facebook session is logged out as soon as the request is handed over, not
   * after the server answers.
   */
  private void fbLogin(String token) {
    LocationInfo locationInfo = BCApplication.getInstance().getLocationInfo();
    ApiManager.getInstance().fbLogin(new LoginFbRequest(token, locationInfo, mAdid),
        UserReturnResponse.class, this);
    FaceBookLoginManager.getInstance().faceBookLogOut(); // logout
  }

  private void initView() {
    mLyRegister = (LinearLayout) findViewById(ViewIds.tv_reg_lead_register);

    ll_reg_lead_fb = (LinearLayout) findViewById(ViewIds.ll_reg_lead_fb);
    ll_reg_lead_fb.setOnClickListener(this);

    user_agreement = (TextView) findViewById(ViewIds.user_agreement);
    user_agreement.setOnClickListener(this);
    the_terms_tv = (TextView) findViewById(ViewIds.the_terms_tv);
    service_user_agreement = (TextView) findViewById(ViewIds.service_user_agreement);

    // The terms views are hidden when the locale code is exactly PH and shown, with the agreement
    // link attached, for any other non-null code; a null code leaves them as laid out.
    String diqu = BCApplication.getInstance().getLocaleLanguage(false);
    if (null != diqu) {
      if (diqu.equals("PH")) {
        if (null != the_terms_tv) {
          the_terms_tv.setVisibility(View.GONE);
          service_user_agreement.setVisibility(View.GONE);
        }
      } else {
        if (null != the_terms_tv) {
          the_terms_tv.setVisibility(View.VISIBLE);
          service_user_agreement.setVisibility(View.VISIBLE);
          service_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showWebViewActivity(Constants.URL_USER_AGREEMENT, "" + getString(R.string.apps_user_agreement));
            }
          });
        }
      }
    }

    ((TextView) findViewById(ViewIds.tv_reg_lead_protocal)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWebViewActivity(Constants.URL_USER_AGREEMENT, "" + getString(R.string.apps_user_agreement));
      }
    });
    ((TextView) findViewById(ViewIds.tv_reg_lead_privacy)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWebViewActivity(Constants.URL_PRIVACY_POLICY, "" + getString(R.string.apps_privacy_policy));
      }
    });

    mLyRegister.setOnClickListener(this);
    ll_reg_lead_fb.setOnClickListener(this);

    // facebook控制
    if (UserPrefs.getInstance().getFbLoginSwitch() == 1) {
      ll_reg_lead_fb.setVisibility(View.VISIBLE);
    } else {
      ll_reg_lead_fb.setVisibility(View.GONE);
    }
  }

  /**
   * Registered in onCreate and removed in onDestroy, so that any broadcast of this action,
   * including the one sent on this screen's own login success, finishes the activity.
   */
  private void registCloseActivityReceiver() {
    IntentFilter closeActivityFilter = new IntentFilter();
    closeActivityFilter.addAction("com.alw.CLOSE_ACTIVITY");
    registerReceiver(closeActivityReceiver, closeActivityFilter);
  }

  private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      if ("com.alw.CLOSE_ACTIVITY".equals(intent.getAction())) {
        finish();
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // unregisterReceiver throws if the receiver is not registered; the exception is swallowed so
      // onDestroy always completes.
      unregisterReceiver(closeActivityReceiver);
    } catch (Exception e) {
    }
  }

  @Override
  public void onSuccess(String apiName, Object respond) {
    // The dialog is dismissed for every response before the API name is checked, so replies from
    // other APIs, such as initApp, also close it.
    dismissLoadingDialog();
    if ("/user/fbLogin".equals(apiName)) {
      if (respond != null && respond instanceof UserReturnResponse) {
        UserReturnResponse user = (UserReturnResponse) respond;
        if (user != null) {
          // A response without a user shows the network-error toast and stays on this screen.
          if (user.getUser() != null) {
            //Facebook登录成功
            FaceBookEventUtil.getInstance().logApp_fb_loginEvent();
            Intent HomeActivit = new Intent(mContext, HomeActivity.class);
            // Extras of the launching intent are copied to HomeActivity, then the close broadcast
            // and finish() clear this screen.
            HomeActivit.putExtras(getIntent());
            startActivity(HomeActivit);
            sendBroadcast(new Intent("com.alw.CLOSE_ACTIVITY"));
            finish();
          } else {
            ToastUtil.show("" + getString(R.string.str_network_b));
          }
        } else {
          ToastUtil.show("" + getString(R.string.str_network_b));
        }
      }
    }
  }

  @Override
  public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
    // The server message is shown only when it is non-empty; the dialog is dismissed either way.
    if (!StringUtil.isEmpty(strMsg)) ToastUtil.show(strMsg);
    dismissLoadingDialog();
  }

  @Override
  public void onLoading(String apiName, long count, long current) {
  }

  @Override
  public void onResponeStart(final String apiName) {
    // Only the Facebook login shows a dialog, but the back-cancel hook is attached to whatever
    // dialog exists and cancels the request by the API name that started it.
    if ("/user/fbLogin".equals(apiName)) {
      showLoadingDialog("");
    }
    LoadingDialog loadingDialog = getLoadingDialog();
    if (loadingDialog != null) {
      loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
        @Override
        public void onBackCancel(DialogInterface dialog) {
          ApiManager.getInstance().cancelRequest(RegisterLeadActivity.this, apiName);
        }
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The Facebook login result arrives through this callback, so it goes to the login manager
    // before the superclass handles it.
    FaceBookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id: register opens RegisterActivity, the Facebook row starts the login,
    // and the agreement text opens the usage protocol page; any other id does nothing.
    int i = v.getId();
    if (i == ViewIds.tv_reg_lead_register) {
      Intent register = new Intent(RegisterLeadActivity.this, RegisterActivity.class);
      startActivity(register);
    } else if (i == ViewIds.ll_reg_lead_fb) {
      FaceBookLoginManager.getInstance().faceBookLogin(this);
    } else if (i == ViewIds.user_agreement) {
      showWebViewActivity(Constants.URL_USER_AGREEMENT, "" + getString(R.string.str_protocol_of_usage));
    }
  }

  @NeedsPermission({ "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE" }) @Override
  public void needs() {
    // Runs after both storage permissions are granted, but app init also needs READ_PHONE_STATE;
    // without it nothing happens here, and this code never requests that permission.
    boolean isPermissionListOK = ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE);
    if (isPermissionListOK) {
      BCApplication.getInstance().initPlatformInfo();
      analytics.event.agent.AnalyticsAgent.reportEvent(mContext, "jihuo");
      // initApp reports back to this activity's onSuccess, which ignores every API name except the
      // Facebook login.
      ApiManager.getInstance().initApp(InitAppResponse.class,this);
    }
  }

  @OnShowRationale({ "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE" }) @Override
  public void showRationale(PermissionRequest request) {
    // Shows no explanation and asks for the permissions again straight away.
    request.proceed(); //再次执行请求
  }

  @OnPermissionDenied({ "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE" }) @Override
  public void denied() {
    // A refusal that can still be asked again only shows this toast; needs() does not run.
    ToastUtil.show("" + getString(R.string.str_you_have_disabled_the_permissions));
  }

  @OnNeverAskAgain({ "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE" }) @Override
  public void neverAskAgain() {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The superclass runs first, then the dispatcher routes the result by request code to needs,
    // denied or neverAskAgain.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // NOTE: delegate the permission handling to generated method
    RegisterLeadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }
}
