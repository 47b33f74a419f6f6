/*
 * Registration screen: the user picks a gender with two layouts and an age from a wheel of 18 to
 * 99. The register button then sends these values, together with the stored location, an
 * advertising ID fetched on a background thread and a test country ID. A response that carries a
 * user records sign-up events, opens the home screen and sends a close broadcast that this
 * screen's own receiver also answers. At creation the screen also asks for storage permissions
 * through the generated dispatcher, and the init API is called only if phone-state permission is
 * already held. Two hidden tap gestures share one counter: one opens a test config dialog, and the
 * other opens a country picker that registers right away.
 */
package com.torvenix.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import analytics.event.agent.AnalyticsAgent;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.AdIdUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.LocationInfo;
import com.torvenix.modelBean.MoreCityCountryBean;
import com.torvenix.modelBean.requestValue.RegisterRequest;
import com.torvenix.modelBean.response.InitAppResponse;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.config.DebugConfig;
import com.torvenix.event.CityPositionEvent;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.DialogItemAdapter;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.WheelView;
import com.torvenix.widget.dialog.TestConfigDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 注册页面
 *
 */
@RuntimePermissions
public class RegisterActivity extends BCBaseActivity implements ApiCallback, OnClickListener {

	/**************************************************** 控件 *******************************************************/
	private WheelView mWheelView;
	private String mobile;// 手机号
	private String smsCode;// 验证码
	/**
	 * Age sent with the request. It starts at 25, which matches the wheel's initial index 7 (18 +
	 * 7 = 25), so the default agrees with what is shown.
	 */
	private int mItem = 25;

	/**************************************************** 变量 *******************************************************/
	private final static int GENDER_MEN = 0;// 男
	private final static int GENDER_WOMEN = 1; // 女
	/**
	 * Stays 0 unless a country is picked in the hidden picker; the normal register button sends
	 * whatever value it holds.
	 */
	private int testCountryId;
	/**
	 * Finishes this screen on the close action; startHomeActivity sends that same action right
	 * before finishing.
	 */
	private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.alw.CLOSE_ACTIVITY".equals(intent.getAction())) {
				finish();
			}
		}
	};

	private RadioButton btnMen = null; // 男按钮
	private RadioButton btnWomen = null; // 女按钮
	private TextView btn_men_tv;
	private TextView btn_women_tv;
	private Button btnOk = null;// 完成按钮
	private int gender = GENDER_MEN;// 性别

	/**
	 * Taps counted inside a one-second window; both hidden gestures use this counter and
	 * isShowConfig.
	 */
	private int onClickCount = 0;// 点击次数
	private boolean isShowConfig = false;// 是否展示Config

	/**
	 * Written from the background executor; userRegister reads whatever value it holds at the
	 * moment of the request.
	 */
	private String mAdid; // 安卓广告ID
	private int selectPosition;
	List<MoreCityCountryBean> moreCityCountryBeans;

	// --------------------------- Activity生命周期方法 --------------------------//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) onRestoreInstanceState(savedInstanceState);
		setContentView(R.layout.register_v2_layout);
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(ViewIds.action_bar_fragment);
		actionBarFragment.setLeftButton(R.drawable.nav_back_normal, new ActionBarFragment.OnNavigationClickListener() {
			@Override
			public void onClick(View view) {
				AnalyticsAgent.recordEvent(mContext, "btnBack");
				onBackPressed();
			}
		});
		actionBarFragment.setTitle("");

		// 安卓广告ID
		ExecutorService adIdExecutor = Executors.newSingleThreadExecutor();
		adIdExecutor.execute(new Runnable() {
			@RequiresApi(api = 4)
			@Override
			public void run() {
				try {
					// Any exception is only printed, leaving mAdid at its previous value.
					mAdid = AdIdUtil.getAdId(RegisterActivity.this.getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		adIdExecutor.shutdown();

		mobile = getIntent().getStringExtra("mobile");
		smsCode = getIntent().getStringExtra("smsCode");
		initView();
		registCloseActivityReceiver();
		// Calls the dispatcher generated for @RuntimePermissions, which runs needs() once the
		// storage permissions are granted, or the rationale and denied handlers below.
		RegisterActivityPermissionsDispatcher.needsWithPermissionCheck(this);

		// Built once. Each entry pairs a display name with the test country ID sent to the server,
		// and the list order is the picker position received as which.
		if (moreCityCountryBeans==null){
			moreCityCountryBeans = new ArrayList<>();
			MoreCityCountryBean moreCityCountryBean = new MoreCityCountryBean();
			moreCityCountryBean.setCountryName("India");
			moreCityCountryBean.setTestCountryId(1);
			moreCityCountryBeans.add(moreCityCountryBean);

			MoreCityCountryBean moreCityCountryBean2 = new MoreCityCountryBean();
			moreCityCountryBean2.setCountryName("Saudi Arabia");
			moreCityCountryBean2.setTestCountryId(33);
			moreCityCountryBeans.add(moreCityCountryBean2);

			MoreCityCountryBean moreCityCountryBean3 = new MoreCityCountryBean();
			moreCityCountryBean3.setCountryName("Malaysia");
			moreCityCountryBean3.setTestCountryId(5);
			moreCityCountryBeans.add(moreCityCountryBean3);

			MoreCityCountryBean moreCityCountryBean4 = new MoreCityCountryBean();
			moreCityCountryBean4.setCountryName("Egypt");
			moreCityCountryBean4.setTestCountryId(30);
			moreCityCountryBeans.add(moreCityCountryBean4);

			MoreCityCountryBean moreCityCountryBean5 = new MoreCityCountryBean();
			moreCityCountryBean5.setCountryName("Pakistan");
			moreCityCountryBean5.setTestCountryId(36);
			moreCityCountryBeans.add(moreCityCountryBean5);

			MoreCityCountryBean moreCityCountryBean6 = new MoreCityCountryBean();
			moreCityCountryBean6.setCountryName("Thailand");
			moreCityCountryBean6.setTestCountryId(4);
			moreCityCountryBeans.add(moreCityCountryBean6);

			MoreCityCountryBean moreCityCountryBean7 = new MoreCityCountryBean();
			moreCityCountryBean7.setCountryName("Morocco");
			moreCityCountryBean7.setTestCountryId(31);
			moreCityCountryBeans.add(moreCityCountryBean7);

			MoreCityCountryBean moreCityCountryBean8 = new MoreCityCountryBean();
			moreCityCountryBean8.setCountryName("United Arab Emirates");
			moreCityCountryBean8.setTestCountryId(34);
			moreCityCountryBeans.add(moreCityCountryBean8);

			MoreCityCountryBean moreCityCountryBean9 = new MoreCityCountryBean();
			moreCityCountryBean9.setCountryName("Philippines ");
			moreCityCountryBean9.setTestCountryId(6);
			moreCityCountryBeans.add(moreCityCountryBean9);

			MoreCityCountryBean moreCityCountryBean10 = new MoreCityCountryBean();
			moreCityCountryBean10.setCountryName("Indonesia");
			moreCityCountryBean10.setTestCountryId(2);
			moreCityCountryBeans.add(moreCityCountryBean10);

			MoreCityCountryBean moreCityCountryBean11 = new MoreCityCountryBean();
			moreCityCountryBean11.setCountryName("Vietnam");
			moreCityCountryBean11.setTestCountryId(3);
			moreCityCountryBeans.add(moreCityCountryBean11);

			MoreCityCountryBean moreCityCountryBean12 = new MoreCityCountryBean();
			moreCityCountryBean12.setCountryName("Qatar");
			moreCityCountryBean12.setTestCountryId(32);
			moreCityCountryBeans.add(moreCityCountryBean12);

			MoreCityCountryBean moreCityCountryBean13 = new MoreCityCountryBean();
			moreCityCountryBean13.setCountryName("Jordan");
			moreCityCountryBean13.setTestCountryId(35);
			moreCityCountryBeans.add(moreCityCountryBean13);
		}
	}

	/**************************************************** 控件方法 *******************************************************/
	/**
	 * 初始化View
	 */
	private void initView() {

		RelativeLayout rv_reg_layout = (RelativeLayout) findViewById(ViewIds.rv_reg_layout);
		// Taps on the page background feed the hidden test-config gesture in onClick.
		rv_reg_layout.setOnClickListener(this);

		TextView your_gender_tv =(TextView) findViewById(ViewIds.your_gender_tv);
		your_gender_tv.setOnClickListener(this);

		// 跳转到登录
		TextView btn_login = (TextView) findViewById(ViewIds.btn_login);
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsAgent.recordEvent(mContext, "loginBtnClick");
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// 用户协议
		TextView btn_protocal=(TextView)findViewById(ViewIds.btn_protocal);
		btn_protocal.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v){
			}
		});
		mWheelView = (WheelView) findViewById(ViewIds.wheelView);
		after();
		// Index 7 in the 18-based item list is "25", matching the default in mItem.
		mWheelView.setSeletion(7);
		mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				try {
					// A string that does not parse leaves the previous age in place.
					mItem = Integer.parseInt(item);
					LogUtil.log(selectedIndex+"注册选择的年龄"+item+"传值的年龄"+mItem);
				} catch (Exception e){
				}
			}
		});
		// 选择性别修改
		findViewById(ViewIds.btn_men_layout).setOnClickListener(this);
		findViewById(ViewIds.btn_women_layout).setOnClickListener(this);
		btn_men_tv =(TextView) findViewById(ViewIds.btn_men_tv);
		btn_women_tv =(TextView) findViewById(ViewIds.btn_women_tv);
		btnMen = (RadioButton) findViewById(ViewIds.btn_men);
		btnWomen = (RadioButton) findViewById(ViewIds.btn_women);
		btnOk = (Button) findViewById(ViewIds.btn_register);
		btnOk.setOnClickListener(this);
		// 默认选中男
		gender = GENDER_MEN;
		btnMen.setChecked(true);
		btnWomen.setChecked(false);
		btn_men_tv.setTextColor(getResources().getColor(R.color.color_367DFF));

		btnOk.setEnabled(true);

	}
	// 年龄
	public void after(){
		List<String>items=new ArrayList<>();
		// Builds the 82 strings "18" through "99"; a wheel index i stands for age 18 + i.
		for (int i=18;i<100;i++){
			items.add(i+"");
		}
		mWheelView.setItems(items);
	}
	private void registCloseActivityReceiver() {
		final IntentFilter intentFilter = new IntentFilter("com.alw.CLOSE_ACTIVITY");
		registerReceiver(closeActivityReceiver, intentFilter);
	}

	private void startHomeActivity() {
		final Intent intent = new Intent(mContext, HomeActivity.class);
		// The cached response is cleared before home starts. The close broadcast is sent before
		// finish, so this receiver finishes the screen as well.
		BCApplication.getInstance().clearYuanfenResponse();
		startActivity(intent);
		sendBroadcast(new Intent("com.alw.CLOSE_ACTIVITY"));
		finish();
	}

	/**************************************************** 网络请求 *******************************************************/
	/**
	 * 用户注册
	 * 包含 年龄 性别 位置信息 安卓广告ID 测试国家ID
	 */
	private void userRegister(int mItem,int testCountryId) {

		// Location and the advertising ID are read at request time, not when the screen opens.
		LocationInfo locationInfo=BCApplication.getInstance().getLocationInfo();
		// 注册参数
		RegisterRequest registerRequest = new RegisterRequest(mItem,gender,locationInfo,mAdid,testCountryId);

		ApiManager.getInstance().register(registerRequest, UserReturnResponse.class, this);

	}
	/**************************************************** 基类API请求回调 *******************************************************/
	@Override
	public void onResponeStart(final String apiName) {
		// Both the register and mobile login APIs block the screen with a dialog, and backing out
		// of it cancels that request by name.
		if ("/user/register".equals(apiName)) {
			showLoadingDialog("");
		} else if ("/user/mobileLogin".equals(apiName)) {
			showLoadingDialog("");
		}
		LoadingDialog dialog = getLoadingDialog();
		if (dialog != null) {
			dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {

				@Override
				public void onBackCancel(DialogInterface dialog) {
					ApiManager.getInstance().cancelRequest(RegisterActivity.this, apiName);
				}
			});
		}
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		if ("/user/register".equals(apiName) || "/user/mobileLogin".equals(apiName)) {
			// instanceof also rejects null, so the null check below cannot pass a value through;
			// each rejection shows the same failure toast.
			if (!(object instanceof UserReturnResponse)) {
				ToastUtil.showToast("" + getString(R.string.str_registration_failed));
				return;
			}
			UserReturnResponse userReturnResponse = (UserReturnResponse) object;
			if (userReturnResponse == null) {
				ToastUtil.showToast("" + getString(R.string.str_registration_failed));
				return;
			}
			if(userReturnResponse.getUser()==null) {
				ToastUtil.showToast("" + getString(R.string.str_registration_failed));
				return;
			}
			// 注册成功
			ClickTracker.getInstance().reset();
			FaceBookEventUtil.getInstance().logApp_regEvent();
			BCApplication.getInstance().onFlagChanged(true);
			// 打点
			EventReporter.logEvent(this, "Server_Common_SignUp", "Gender", gender == GENDER_MEN ? "man" : "woman");
			// 跳主页
			startHomeActivity();
		}

	}

	@Override
	public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
		// A server message is shown whenever one is present; the generic failure text is used only
		// for the two registration APIs.
		if (!StringUtil.isEmpty(strMsg)) {
			ToastUtil.showToast(strMsg);
		} else {
			if ("/user/register".equals(apiName) || "/user/mobileLogin".equals(apiName)) {
				ToastUtil.showToast("" + getString(R.string.str_registration_failed));
			}
		}
		dismissLoadingDialog();
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with registCloseActivityReceiver in onCreate.
		unregisterReceiver(closeActivityReceiver);
	}

	/**************************************************** 点击处理 *******************************************************/
	/**
	 * 连续点击四次去往测试环境设置
	 */
	private void clickEnterTest() {
		// The first tap starts a one-second timer that resets the count. Taps 1 to 4 inside that
		// window bring the count to 4, which is above 3, so the dialog opens and the count starts
		// over.
		if (onClickCount == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isShowConfig = false;
					onClickCount = 0;
				}
			}, 1000);
		}
		++onClickCount;
		if (onClickCount > 3) {
			isShowConfig = true;
		}
		if (isShowConfig) {
			onClickCount = 0;
			isShowConfig = false;
			TestConfigDialog.getInstance().show(getSupportFragmentManager(), this);
		}
	}


	/**
	 * Same four-tap counting as clickEnterTest, but it opens a single-choice country list built
	 * from moreCityCountryBeans.
	 */
	private void clickEnterURLTest() {
		if (onClickCount == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isShowConfig = false;
					onClickCount = 0;
				}
			}, 1000);
		}
		++onClickCount;
		if (onClickCount > 3) {
			isShowConfig = true;
		}
		if (isShowConfig) {
			onClickCount = 0;
			isShowConfig = false;
			DialogItemAdapter adapter=
					new DialogItemAdapter(this,moreCityCountryBeans);
			new AlertDialog.Builder(this)
					.setTitle("请选择国家")
					.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Picking an entry registers immediately with that country's test ID
							// and posts its list position as a CityPositionEvent.
							testCountryId = moreCityCountryBeans.get(which).getTestCountryId();
							userRegister(mItem,testCountryId);
							EventBusHelper.getInstance().post(new CityPositionEvent(which));
							dialog.dismiss();
						}
					}).create().show();
		}


	}
	// 点击事件
	@Override
	public void onClick(View v) {

		if(ViewIds.btn_register ==v.getId()) {
			userRegister(mItem,testCountryId);

		} else if (ViewIds.rv_reg_layout==v.getId()){
			// The background gesture works only when DebugConfig.isTestEnv is set.
			if (DebugConfig.isTestEnv) {
				clickEnterTest();
			}
		}else if (ViewIds.your_gender_tv==v.getId()){
			// The country picker gesture works only when the app's fid equals this fixed value.
			if(BCApplication.getInstance().getFid().equals("102000")){
				clickEnterURLTest();
			}
		}else if(v.getId()==ViewIds.btn_men_layout){
			// Gender choice updates the stored value, both radio buttons and both label colours
			// together, so the screen always shows the value that will be sent.
			gender = GENDER_MEN;
			btnMen.setChecked(true);
			btnWomen.setChecked(false);
			/*cssView === 文字设置颜色*/
			btn_men_tv.setTextColor(getResources().getColor(R.color.color_367DFF));
			btn_women_tv.setTextColor(getResources().getColor(R.color.color_8b8b8b));
			btnOk.setEnabled(true);
		}else if(v.getId()==ViewIds.btn_women_layout){
			gender = GENDER_WOMEN;
			btnMen.setChecked(false);
			btnWomen.setChecked(true);
			/*cssView === 文字设置颜色*/
			btn_women_tv.setTextColor(getResources().getColor(R.color.color_F85D5E));
			btn_men_tv.setTextColor(getResources().getColor(R.color.color_8b8b8b));
			btnOk.setEnabled(true);
		}
	}

	//-----------权限请求方法------------\\
	@Override
	@NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
	})
	public void needs() {
		// Runs after the storage permissions are granted, but platform setup and the init API also
		// need phone-state permission, and they are skipped when it is missing.
		if (ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)) {
			BCApplication.getInstance().initPlatformInfo();
			AnalyticsAgent.reportEvent(mContext, "jihuo");
			ApiManager.getInstance().initApp(InitAppResponse.class, this);
		}
	}

	/**
	 * Continues the request at once without showing any explanation to the user.
	 */
	@Override
	@OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
	})
	public void showRationale(PermissionRequest request) {
		// 一般情况下如果用户之前拒绝过一次权限申请，再次申请权限时需要给用户一个解释。
		// 当用户已经禁止再次申请的情况下，此方法并不会被调用
		request.proceed();
	}

	@Override
	@OnPermissionDenied({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
	})
	public void denied() {
		// Only a toast is shown; registration itself does not depend on these permissions.
		ToastUtil.showToast("" + getString(R.string.str_you_have_disabled_the_permissions));
	}

	@Override
	@OnNeverAskAgain({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
	})
	public void neverAskAgain() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to the generated dispatcher so it can call needs() or the denied
		// handler.
		RegisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
