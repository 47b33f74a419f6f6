/*
 * Serves as the launch screen and decides where the app goes after start-up. onCreate may close at
 * once or jump straight to home; otherwise it does the start-up work, records the start time and
 * calls initApp. Whatever initApp returns, init() loads stored credentials and logs in, or goes
 * straight to startLoginGuideActivity, and a login success or any other failure ends there too.
 * That method waits until at least LOGIN_WAITING_TIME has passed since the start, then opens the
 * register lead or home screen based on the prefs and membership, and finishes. onDestroy cancels
 * the pending requests and the delayed runnable.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.AdIdUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.AccountInfo;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.response.InitAppResponse;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.account.SavedAccountProvider;
import com.torvenix.data.AccountInfoStore;
import com.torvenix.receiver.AlarmReceiver;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.prefs.UserPrefs;

import analytics.event.agent.AnalyticsAgent;

import com.base.util.ToastUtil;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class WelcomeActivity extends BCBaseActivity implements
        ApiCallback {
    /**
     * The minimum time in milliseconds the welcome screen stays up before navigating, measured
     * from startTitme.
     */
    private long LOGIN_WAITING_TIME = 2000;
    private HomeActivity homeActivity;
    private Handler mHandler;
    private Runnable mRunnable;
    private long delayMillis = 0;
    /**
     * Set in onCreate just before initApp is called; startLoginGuideActivity measures the elapsed
     * time from it.
     */
    private long startTitme = 0;
    /**
     * Filled by the background task started in onCreate. Each LoginRequest takes the value it
     * holds at the moment the request is built.
     */
    private String mAdid;
    /**
     * True until the first onResume, and returned from isTrace().
     */
    private boolean isTrace = true;

    /**
     * Credential order: the first entry from AccountInfoStore if it has both an account and a
     * password, then SavedAccountProvider, then the login guide. If that first entry lacks either
     * field, the next source is tried.
     */
    private void init() {
        AccountInfoStore still = AccountInfoStore.getInstance(mContext);
        still.loadAccounts(new AccountInfoStore.Callback<List<AccountInfo>>() {
            @Override
            public void callBack(List<AccountInfo> list) {
                if (list != null && list.size() > 0) {
                    AccountInfo account = list.get(0);
                    if (account != null) {
                        String username = account.getAccount();
                        String pwd = account.getPassword();
                        if (!StringUtil.isEmpty(username)
                                && !StringUtil.isEmpty(pwd)) {
                            // The stored login token is cleared before a login is sent with the
                            // stored credentials.
                            UserPrefs.getInstance().setLoginToken("");
                            // The "type" extra selects the login type and defaults to 0 when the
                            // intent does not carry it.
                            int loginType = getIntent().getIntExtra("type", 0);
                            LoginRequest params = new LoginRequest(username, pwd, loginType, mAdid);
                            ApiManager.getInstance().login(params,
                                    UserReturnResponse.class, WelcomeActivity.this);
                            return;
                        }
                    }
                }
                SavedAccountProvider.SavedAccount savedAccount = SavedAccountProvider.load(mContext);
                if (savedAccount == null || StringUtil.isEmpty(savedAccount.account) || StringUtil.isEmpty(savedAccount.password)) {
                    //去登录页
                    startLoginGuideActivity();
                } else {
                    int loginType = getIntent().getIntExtra("type", 0);
                    LoginRequest params = new LoginRequest(savedAccount.account, savedAccount.password, loginType, mAdid);
                    ApiManager.getInstance().login(params,
                            UserReturnResponse.class, WelcomeActivity.this);
                }
            }
        });
    }

    /**
     * The HomeActivity instance is used only for its class, and every extra from the launching
     * intent is passed on.
     */
    private void startHomeActivity() {
        if (homeActivity == null) {
            homeActivity = new HomeActivity();
        }
        Intent intent = new Intent(mContext, homeActivity.getClass());
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    private void startLoginGuideActivity() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Example: if initApp and login took 500 ms, the delay is 2000 − 500 = 1500 ms. If they
        // took 2300 ms, the delay is 0 and navigation is posted at once.
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTitme;
        if (elapsed >= LOGIN_WAITING_TIME) {
            delayMillis = 0;
        } else {
            delayMillis = LOGIN_WAITING_TIME - elapsed;
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // A pending register lead that has not been shown wins and gets the intent extras;
                // the pending flag is then cleared so it opens only once. Otherwise a current
                // member goes home, and everyone else goes to the register lead.
                UserPrefs prefs = UserPrefs.getInstance();
                if (prefs.isRegisterLeadPending()
                        && prefs.isRegisterLeadShown() == false) {
                    Intent intent = new Intent(mContext,
                            RegisterLeadActivity.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    if (prefs
                            .isFreshStart()) {
                        prefs.setFreshStart(false);
                    }
                    prefs.setRegisterLeadPending(false);
                } else {
                    if (isCheckCurrentMember()) {
                        startHomeActivity();
                    } else {
                        // A registered non-member starts the register lead without the intent
                        // extras and finishes right away, clearing the fresh-start flag itself
                        // first.
                        boolean hasRegisted = prefs.hasRegistered();
                        if (hasRegisted) {
                            startActivity(new Intent(mContext,
                                    RegisterLeadActivity.class));
                            if (prefs
                                    .isFreshStart()) {
                                prefs.setFreshStart(false);

                            }
                            finish();
                            return;
                        } else {
                            Intent intent = new Intent(mContext,
                                    RegisterLeadActivity.class);
                            intent.putExtras(getIntent());
                            startActivity(intent);
                        }
                    }
                    // Every other branch clears the fresh-start flag before the finish below.
                    if (prefs.isFreshStart()) {
                        prefs.setFreshStart(false);
                    }
                }
                finish();
            }
        };
        mHandler.postDelayed(mRunnable, delayMillis);
    }

    @Override
    protected boolean isTrace() {
        return isTrace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A launch token is created only when none exists yet, before the base class's onCreate
        // runs.
        if (BaseApplication.launchToken == null) {
            BaseApplication.launchToken = new Object();
        }
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this screen closes without
        // doing any start-up work.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }




        // The ad id is fetched off the main thread. shutdown lets the queued task finish but
        // accepts no new work.
        ExecutorService adIdExecutor = Executors.newSingleThreadExecutor();
        adIdExecutor.execute(new Runnable() {
            @Override
            @RequiresApi(api = android.os.Build.VERSION_CODES.DONUT)
            public void run() {
                try {
                    mAdid = AdIdUtil.getAdId(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adIdExecutor.shutdown();


        int homeActivityFlag = BCApplication.getInstance().getAdMode();

        LogUtil.log("Test", "homeActivityFlag:"
                + homeActivityFlag);

        // Ad mode 1 skips the welcome layout, analytics, alarms and initApp, and goes straight to
        // home.
        if (homeActivityFlag == 1) {
            startHomeActivity();
            finish();
            return;
        }
        setContentView(R.layout.welcome_layout);
        AnalyticsAgent.sessionEventCount = 0;
        AnalyticsAgent.lastPage = "";
        AnalyticsAgent.onEvent(getApplicationContext(), "startApp");


        AlarmReceiver.scheduleAlarm();
        AlarmReceiver.scheduleRepeatAlarm();
        AnalyticsAgent.reportEvent(mContext, "jihuo");
        try {
            UserPrefs prefs = UserPrefs.getInstance();
            // The logged-in flag is reset on every launch. The first-launch handling runs only
            // while its pref is unset, then marks it done.
            prefs.setLoggedIn(false);
            if (!prefs.isFirstLaunchHandled()) {
                ToastUtil.handleFirstLaunch(this);
                prefs.setFirstLaunchHandled(true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        FileUtil.init(mContext);
        startTitme = System.currentTimeMillis();
        homeActivity = new HomeActivity();
        ApiManager.getInstance().initApp(InitAppResponse.class, this);


    }

    @Override
    public void onDestroy() {
        // Requests are cancelled and the pending runnable removed, so no callback or navigation
        // runs after the activity is destroyed.
        ApiManager.getInstance().cancel(this);
        super.onDestroy();
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            mHandler = null;
        }
        setContentView(R.layout.view_null);

    }

    @Override
    public void onFailure(String url, Throwable throwable, int errorCode, String msg) {
        ToastUtil.show(msg);
        // A failed initApp still goes on to the credential lookup; any other failure, such as the
        // login, goes to the delayed routing.
        if ("/sys/initApp".equals(url)) {
            init();
        } else {
            startLoginGuideActivity();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored, so later getIntent reads of the type and extras use the latest
        // launch.
        setIntent(intent);
    }


    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        isTrace = false;
    }

    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        // Starts a Branch session with the intent's data uri; the result passed to the listener is
        // ignored.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
            }
        }, getIntent().getData(), this);
    }

    @Override
    public void onSuccess(String apiName, Object obj) {
        // Responses that arrive while the activity is finishing are dropped, so none of them
        // starts navigation.
        if (isFinishing()) {
            return;
        }
        if ("/sys/initApp".equals(apiName)) {
            if (obj instanceof InitAppResponse) {
                InitAppResponse initAppResponse = (InitAppResponse) obj;
                if (initAppResponse != null) {
                    int hasFaceBookLogin = initAppResponse.getFbLoginFlag();
                    UserPrefs.getInstance()
                            .setFbLoginFlag(hasFaceBookLogin);
                    // The login flag is stored whenever the response is present, but the
                    // mobile-registration value is stored only when isSucceed is 1.
                    if (initAppResponse.getIsSucceed() == 1) {
                        UserPrefs.getInstance().putInt("Mobilephoneregistered", initAppResponse.getIsHasMobileReg());
                    }
                }

            }
            init();
        } else if ("/user/login".equals(apiName) && obj instanceof UserReturnResponse) {
            UserReturnResponse response = (UserReturnResponse) obj;
            FaceBookEventUtil.getInstance().logApp_loginEvent();
            startLoginGuideActivity();
        }
    }

    @Override
    public void onLoading(String apiName, long current, long total) {

    }

    @Override
    public void onResponeStart(String apiName) {

    }
}
