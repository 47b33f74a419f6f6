/*
 * Logs in by sending the trimmed account and password, with an advertising id fetched on a
 * background thread when the screen opens. Only an answer that carries a user leads on; any other
 * answer just closes the loading dialog and leaves the screen as it is. Requests still pending
 * when the screen is destroyed are cancelled, so no callback reaches a finished activity.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.AdIdUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log-in with account and password; on success opens HomeActivity and closes the register screens.
 */
public class LoginActivity extends BCBaseActivity implements ApiCallback {

    private EditText accountEdit;
    private EditText passwordEdit;
    private String mAdid; // filled on a background thread, may still be null at log-in

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // The ad id lookup runs off the main thread. If it throws, mAdid stays null and the log-in
        // request goes out without it.
        ExecutorService adIdExecutor = Executors.newSingleThreadExecutor();
        adIdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdid = AdIdUtil.getAdId(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown() only stops new tasks from being accepted; the lookup already queued still
        // runs to the end.
        adIdExecutor.shutdown();
        ActionBarFragment actionBar = (ActionBarFragment) getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment);
        actionBar.setTitle(getString(R.string.str_login));
        actionBar.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountEdit = (EditText) findViewById(ViewIds.account_name);
        passwordEdit = (EditText) findViewById(ViewIds.password_toggle);
        findViewById(ViewIds.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and no request is sent.
                if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
                    ToastUtil.show(getString(R.string.str_login_input_hint));
                    return;
                }
                showLoadingDialog(getString(R.string.str_login));
                // The ad id is read at the moment of the tap, so a tap made before the lookup
                // finishes sends null. The third argument is passed as 0.
                ApiManager.getInstance().login(new LoginRequest(account, password, 0, mAdid), UserReturnResponse.class, LoginActivity.this);
            }
        });
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object response) {
        dismissLoadingDialog();
        // A successful HTTP answer is not enough: the response must be a UserReturnResponse whose
        // user is non-null.
        if (response instanceof UserReturnResponse && ((UserReturnResponse) response).getUser() != null) {
            startActivity(new Intent(mContext, HomeActivity.class));
            // The broadcast's action is the one the screens to be closed must listen for; changing
            // the string on one side only stops them closing.
            sendBroadcast(new Intent("com.alw.CLOSE_ACTIVITY"));
            finish();
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // The server or library message is shown as it is, with no check for empty.
        ToastUtil.show(strMsg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy() stops answers from arriving after the activity is
        // gone, where they would dismiss dialogs or start HomeActivity.
        ApiManager.getInstance().cancel(this);
        super.onDestroy();
    }
}
