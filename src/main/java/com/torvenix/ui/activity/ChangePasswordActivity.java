/*
 * Lets the logged-in user change the password by entering the current password and a new one,
 * validating both locally and sending a modifyPwd request with this activity as the callback. The
 * new password is kept in a field until the success callback copies it onto the current user,
 * stores an account record with an empty password, and restarts login. Every success and failure
 * callback cancels the request by name and dismisses the loading dialog.
 */
package com.torvenix.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import analytics.event.agent.AnalyticsAgent;

import com.base.util.ToastUtil;
import com.base.util.time.DateUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.CharFilter;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.AccountInfo;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.ModifyPwdRequest;
import com.torvenix.modelBean.response.ModifyPwdResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.data.AccountInfoStore;
import com.torvenix.ui.BCBaseActivity;

/**  
 * @Description: 修改密码
 */
public class ChangePasswordActivity extends BCBaseActivity implements ApiCallback {

	/**
	 * New password kept from the save click until onSuccess writes it onto the current user.
	 */
	private String password;

	/**
	 * 布局初始化
	 *
	 */
	private void init() {
		final User member = BCApplication.getInstance().getCurrentUser();
		// Without a current user, the method returns before the fields get filters and before the
		// save button gets a listener.
		if (member == null) {
			return;
		}
		final EditText modifyPassword = (EditText) findViewById(ViewIds.account_manage_current_password);
		// Input is limited to 20 characters and also passed through CharFilter; the same filters
		// are applied to the new-password field.
		modifyPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new CharFilter()});

		final EditText confirmPassword = (EditText) findViewById(ViewIds.account_manage_confirm_password);
		confirmPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new CharFilter()});
		Button btnSave = (Button) findViewById(ViewIds.account_manage_btn_submit);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//判断新，旧密码检查
				String oldPwd = modifyPassword.getText().toString();
				// The checks run in order: empty old password, then empty new password, then
				// identical passwords. For example, old "abc" and new "abc" pass the first two
				// checks and stop at the third, so no request is sent.
				if (StringUtil.isEmpty(oldPwd)) {
					ToastUtil.show("" + getString(R.string.str_please_fill_in_the_original_password));
					return;
				}
				String newPwd = confirmPassword.getText().toString();
				if (StringUtil.isEmpty(newPwd)) {
					ToastUtil.show("" + getString(R.string.str_please_fill_in_the_new_password));
					return;
				}
				if (oldPwd.equals(newPwd)) {
					ToastUtil.show("" + getString(R.string.str_the_new_password_is_the_same_as_the_old_one));
					return;
				}
				password = newPwd;
				AnalyticsAgent.onEvent(mContext,"sureSaveClick");
				//修改密码
				ApiManager.getInstance().modifyPwd(new ModifyPwdRequest(oldPwd, newPwd), ModifyPwdResponse.class, ChangePasswordActivity.this);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsInitViewShowMenu(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_manage_layout);
		final ActionBarFragment actionBarFragment = (ActionBarFragment) 
				getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment);
		actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsAgent.onEvent(mContext,"btnBack");
				finish();
			}
		});
		actionBarFragment.setTitle(R.string.str_account_management);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApiManager.getInstance().cancel(ChangePasswordActivity.this);
	}

	@Override
	public void onResponeStart(String apiName) {
		// The loading dialog is shown only for modifyPwd, but the back-cancel listener is attached
		// to any existing dialog and cancels the request with this callback's apiName.
		if ("/setting/modifyPwd".equals(apiName)) {
			showLoadingDialog("");
		}
		LoadingDialog dialog = getLoadingDialog();
		if (dialog != null) {
			dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
				@Override
				public void onBackCancel(DialogInterface dialog) {
					ApiManager.getInstance().cancelRequest(ChangePasswordActivity.this, apiName);
				}
			});
		}
	}

	@Override
	public void onSuccess(String apiName, Object obj) {
		if ("/setting/modifyPwd".equals(apiName)) {
			if (obj instanceof ModifyPwdResponse) {
				ModifyPwdResponse resp = (ModifyPwdResponse) obj;
				String msg = resp.getMsg();
				// A value of 1 counts as success; any other value only shows the server message.
				if (resp.getIsSucceed() == 1) {
					User member = BCApplication.getInstance().getCurrentUser();
					if (null != member) {
						member.setPassword(password);
						AccountInfoStore accountInfoStore = AccountInfoStore.getInstance(mContext);
						AccountInfo ai = new AccountInfo();
						// The saved record never holds a password, and it is written only when the
						// user has a non-empty account name.
						ai.setPassword("");
						ai.setAccount(member.getAccount());
						if (!StringUtil.isEmpty(ai.getAccount())) {
							ai.setMemberId(member.getId());
							ai.setTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
							accountInfoStore.save(ai);
						}
					}
					// The server message is shown together with the re-login prompt before login
					// is restarted.
					ToastUtil.show(msg + getString(R.string.str_please_login_again));
					restartLogin();
				} else {
					ToastUtil.show(msg);
				}
			}
		}
		// This runs for every API name and result, so the request is always cancelled and the
		// dialog always dismissed once a response arrives.
		ApiManager.getInstance().cancelRequest(ChangePasswordActivity.this, apiName);
		dismissLoadingDialog();
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// A non-empty server message takes precedence; the generic failure text appears only for
		// modifyPwd when no message came back, so other APIs with an empty message show no toast.
		if (!StringUtil.isEmpty(strMsg)) {
			ToastUtil.show(strMsg);
		} else  if ("/setting/modifyPwd".equals(apiName)) {
			ToastUtil.show("" + getString(R.string.str_password_change_failed));
		} 
		ApiManager.getInstance().cancelRequest(ChangePasswordActivity.this, apiName);
		dismissLoadingDialog();
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

}
