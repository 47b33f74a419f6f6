/*
 * Lets the user report another user by picking one of four report categories from a grid, typing a
 * reason capped at 200 characters, optionally attaching one picture, and submitting it all through
 * ApiManager. onCreate reads the target UserBase and a "report_type" value from the intent, then
 * initView builds the category list and wires the listeners. The image branch of onClick opens the
 * chosen picture as an InputStream field, which the submit branch passes into UserReportRequest
 * and onDestroy closes. The activity is its own ApiCallback, so the loading dialog shown on start
 * is dismissed in onSuccess or onFailure, and the screen closes only when the server reports
 * success.
 */
package com.torvenix.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.BaseApplication;
import com.base.util.ToastUtil;
import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.PictureDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.ReportTypeBean;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.UserReportRequest;
import com.torvenix.modelBean.response.UserReportResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.SelectquestiontypeAdapter;
import com.torvenix.util.MessageTextFormatter;
import com.torvenix.widget.MyGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BCBaseActivity implements OnClickListener, ApiCallback {
	private UserBase firendUserBase;
	/**
	 * Stays 0 unless the intent carried a UserBase; it is re-read from that object on every click,
	 * before the view id is checked.
	 */
	private long reportedUserId;
	private String LocaleLanguage;// 语言环境
	/**
	 * Report id of the grid cell last tapped, 1 to 4; it stays 0 if the user submits without
	 * tapping a category.
	 */
	private int reportType;
	// 投诉理由
	private EditText user_report_et;
	// 上传证据
	private RelativeLayout user_report_rv;
	private ImageView upold_report_certificate_iv;
	private TextView upold_report_certificate_tv;
	private Button submit_report;
	private TextView word_count_limit;
	// 举报类型选择
	private MyGridView user_report_gv;
	private SelectquestiontypeAdapter selectquestiontypeAdapter;
	private List<ReportTypeBean> selectquestiontypeList = new ArrayList<ReportTypeBean>();
	/**
	 * Stream on the picked image file; it is null until a picture is chosen, goes into the request
	 * as is, and is closed in onDestroy.
	 */
	private InputStream isfile0;// InputStream
	private File file0;
	// 图片后缀
	private String imageSuffix;
	/**
	 * Taken from the "report_type" intent extra with default 0 and sent as its own request field,
	 * separate from reportType.
	 */
	private int classify;// 类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_layout);
		// The layout must contain this action bar fragment, otherwise the cast result is null and
		// the next call fails.
		ActionBarFragment actionBarFragment = ((ActionBarFragment) getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment));
		actionBarFragment.setLeftButton(R.drawable.nav_back_normal, new ActionBarFragment.OnNavigationClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		actionBarFragment.setBackgroundColorRes(R.color.color_5742AC);
		actionBarFragment.setTitle(R.string.str_report);
		LocaleLanguage = BCApplication.getInstance().getLocaleLanguage(false);
		firendUserBase = (UserBase) getIntent().getSerializableExtra("userBase");
		classify = getIntent().getIntExtra("report_type", 0);
		initView();
	}

	private void closeActivity() {
		this.finish();
	}

	private void initView() {
		// The size check keeps the four categories from being added twice if initView runs again;
		// the ids 1 to 4 follow the display order.
		if (selectquestiontypeList != null && selectquestiontypeList.size() <= 0) {
			ReportTypeBean questionTypeSelectBean = new ReportTypeBean();
			//erotic
			questionTypeSelectBean.setReportTypeStr(getString(R.string.str_report_erotic));//色情
			questionTypeSelectBean.setReportId(1);
			selectquestiontypeList.add(questionTypeSelectBean);
			ReportTypeBean selectquestiontypeBean1 = new ReportTypeBean();
			selectquestiontypeBean1.setReportTypeStr(getString(R.string.str_report_violence));//暴力
			selectquestiontypeBean1.setReportId(2);
			selectquestiontypeList.add(selectquestiontypeBean1);
			ReportTypeBean selectquestiontypeBean2 = new ReportTypeBean();
			selectquestiontypeBean2.setReportTypeStr(getString(R.string.str_report_advertising));//有广告
			selectquestiontypeBean2.setReportId(3);
			selectquestiontypeList.add(selectquestiontypeBean2);
			ReportTypeBean selectquestiontypeBean3 = new ReportTypeBean();
			selectquestiontypeBean3.setReportTypeStr(getString(R.string.str_report_other));//其他
			selectquestiontypeBean3.setReportId(4);
			selectquestiontypeList.add(selectquestiontypeBean3);
		}
		user_report_gv = (MyGridView) findViewById(ViewIds.user_report_gv);
		user_report_et = (EditText) findViewById(ViewIds.user_report_et);
		// 上传证据
		user_report_rv = (RelativeLayout) findViewById(ViewIds.user_report_rv);
		upold_report_certificate_iv = (ImageView) findViewById(ViewIds.upold_report_certificate_iv);
		upold_report_certificate_tv = (TextView) findViewById(ViewIds.upold_report_certificate_tv);
		submit_report = (Button) findViewById(ViewIds.submit_report);
		word_count_limit = (TextView) findViewById(ViewIds.word_count_limit);
		upold_report_certificate_iv.setOnClickListener(this);
		upold_report_certificate_iv.setClickable(true);
		submit_report.setOnClickListener(this);
		user_report_rv.setOnClickListener(this);

		// The adapter and item listener are set up only once, so selection state is not lost on a
		// second initView call.
		if (selectquestiontypeAdapter == null) {
			selectquestiontypeAdapter = new SelectquestiontypeAdapter(selectquestiontypeList, this);
			user_report_gv.setAdapter(selectquestiontypeAdapter);
			user_report_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The grid position indexes the list directly, so tapping the third cell gives
					// reportType 3 and highlights that cell.
					reportType = selectquestiontypeList.get(position).getReportId();
					selectquestiontypeAdapter.selectPosition(position);
					selectquestiontypeAdapter.notifyDataSetChanged();
				}
			});
		}
		word_count_limit.setText("0/200");
		user_report_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field's current text rather than s, so the count reflects the text
				// after the change.
				Editable editable = user_report_et.getText();
				final int len = editable.length();
				//length
				word_count_limit.setText(len + "/200");
				// Pasting three characters into a 198 character reason gives 201, so the text is
				// cut to its first 200 characters; that setText call re-enters this method with
				// length 200, which takes the else branch and makes the field focusable again.
				if (len > 200) {
					user_report_et.setFocusable(false);
					user_report_et.setFocusableInTouchMode(false);
					ToastUtil.show(getString(R.string.str_Word_limit));
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					String newStr = str.substring(0, 200);
					user_report_et.setText(newStr);
					editable = user_report_et.getText();
					int newLen = editable.length();
					// The old cursor position may lie past the shortened text, so it is clamped to
					// the new end before being restored.
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					Selection.setSelection(editable, selEndIndex);
				} else {
					user_report_et.setFocusableInTouchMode(true);
					user_report_et.setFocusable(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		String shareText = user_report_et.getText().toString().trim();
		if (firendUserBase != null) {
			reportedUserId = Long.valueOf(firendUserBase.getId());
		}
		int id = view.getId();
		// 点击图片
		if (id == ViewIds.upold_report_certificate_iv) {
			// Both storage and camera permission must already be granted; if either is missing the
			// method just returns, without asking for it or showing the picture dialog.
			boolean isHasPermission = ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (!isHasPermission) {
				return;
			}
			boolean isHasPermission0 = ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA);
			if (!isHasPermission0) {
				return;
			}
			showInsertSinglePictureDialog(new PictureDialog.OnImageAddListener() {
				@Override
				public void onAddImageFinish(String imagePath, Bitmap image) {
					if (!StringUtil.isEmpty(imagePath)) {
						try {
							// If opening the file throws, the fields keep their old values and the
							// image stays clickable, so the user can try again.
							isfile0 = new FileInputStream(new File(imagePath));
							imageSuffix = FileUtil.getSuffix(imagePath);
							// Once a picture is shown the image stops taking clicks, so the open
							// stream is not replaced by a second pick.
							upold_report_certificate_iv.setClickable(false);
							upold_report_certificate_iv.setImageBitmap(image);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		// 提交
		else if (id == ViewIds.submit_report) {
			MessageTextFormatter.getInstance().format(shareText);
			// The request is built from the current fields; with no picture chosen, the stream and
			// suffix are passed as null.
			ApiManager.getInstance().reportUser(new UserReportRequest(classify, LocaleLanguage, reportedUserId, reportType, shareText, isfile0, imageSuffix), UserReportResponse.class, this);
		}
	}

	@Override
	protected void onDestroy() {
		// Only a picture pick opens the stream, so it is null if the user never attached one.
		if (isfile0 != null) {
			try {
				isfile0.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onResponeStart(String url) {
		// Shown for the whole request; each outcome callback below dismisses it.
		showLoadingDialog("");
	}

	@Override
	public void onLoading(String url, long total, long current) {
	}

	@Override
	public void onSuccess(String url, Object model) {
		dismissLoadingDialog();
		if (model instanceof UserReportResponse) {
			UserReportResponse userReportResponse = (UserReportResponse) model;
			if (userReportResponse != null) {
				// An isSucceed value of 1 counts as success: the server message is shown and the
				// screen closes; any other value shows the message and leaves the form filled in
				// for another try.
				if (userReportResponse.getIsSucceed() == 1) {
					ToastUtil.show(String.valueOf(userReportResponse.getMsg()));
					closeActivity();
				} else {
					ToastUtil.show(String.valueOf(userReportResponse.getMsg()));
				}
			}
		}
	}

	@Override
	public void onFailure(String url, Throwable error, int errorNo, String strMsg) {
		dismissLoadingDialog();
		// String.valueOf turns a null message into the text "null" rather than passing null to the
		// toast.
		ToastUtil.show(String.valueOf(strMsg));
	}
}
