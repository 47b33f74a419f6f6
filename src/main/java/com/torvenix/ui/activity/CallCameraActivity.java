/*
 * Shows an outgoing video-call screen with the callee's avatar and nickname from the UserBase
 * intent extra, a local camera preview the user can turn off or flip, and an asset ringtone played
 * through the MediaPlayerActivity base. On creation it asks the server whether the current user
 * has paid for messaging. The answer arrives asynchronously and sets isPay, which decides what the
 * 25-second countdown does: show a waiting dialog that offers to buy service, or end the call with
 * a call-back-later toast. Every exit goes through finishActivity, which reads the isSendMsg flag
 * set just before by each caller. The camera and the sound are released in onPause and restored in
 * onResume.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.base.callback.NetCallback;
import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.util.image.ImageOptions;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.db.DBTaskManager;
import com.torvenix.modelBean.Message;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.CancelVideoRequest;
import com.torvenix.modelBean.requestValue.IsPayRequest;
import com.torvenix.modelBean.response.IsPayResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.MediaPlayerActivity;
import com.torvenix.widget.dialog.VideoWaitDialog;
import com.torvenix.widget.viewflow.CameraView;

import java.io.IOException;

/**
 * 视频聊天中-视频界面
 */
public class CallCameraActivity extends MediaPlayerActivity implements NetCallback, ApiCallback{
	
	private ImageView userHeadPhoto;
	/** 关闭 */
	private ImageView iv_finish;
	/** 姓名 */
	private TextView  tv_nickName;
	/** 描述 */
	private TextView  tv_des;
	/** 关闭摄像头 */
	private TextView  tv_camera_close;
	/** 切换摄像头 */
	private TextView  tv_camera_change;
	private UserBase userBase;
	/**是否发消息给用户*/
	private boolean isSendMsg = true;
	/** 对方没有回来 25秒 */
	private CountDownTimer countDownTimer;
	/** 默认头像 */
	private Bitmap defaultBitmap;
	
	/**
	 * Avatar load size in pixels, read once from the call_chat_camera_w dimension and used for
	 * both width and height.
	 */
	private int userImgWh;
	
	/**
	 * FRONT or BACK as last requested from openCamera, or -1 before the first request; it is
	 * updated even when no camera of that facing exists, and changeCamera flips it.
	 */
	private int currentCameraType = -1;
	
	
	private Camera      camera;
	private CameraView  cameraView;
	
	/**
	 * Stays false until the isPay request succeeds, so while the reply is outstanding the
	 * countdown and finishActivity treat the user as unpaid.
	 */
	private boolean isPay = false;
	
	/** 恢复时是否需要重新打开摄像头 */
	private boolean reopenCamera = false;
	/** 暂停时未弹出的等待对话框，恢复时弹出 */
	private VideoWaitDialog pendingWaitDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
		// requestWindowFeature has to run before any content is set, otherwise the platform
		// throws, so both window calls precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
      	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_chat_camera);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon_default);
        userImgWh = (int) BCApplication.getInstance().getResources().getDimension(R.dimen.call_chat_camera_w);
        // The pay check is asynchronous; its result lands later in onSuccess, so isPay may still
        // be false when the countdown starts in initView.
        checkIsPay();
		// initView also creates and starts the countdown; if userBase turns out null, the else
		// branch below cancels it again through finishActivity.
		initView();
		
		setPlaySoundListener(this);
		
		Intent intent = getIntent();
		// The extra is used only when present and of type UserBase; anything else leaves userBase
		// null and closes the screen.
		if(intent != null && intent.hasExtra("userBase")
				&& getIntent().getSerializableExtra("userBase") != null
				&& getIntent().getSerializableExtra("userBase")  instanceof UserBase) {
			userBase  = (UserBase) getIntent().getSerializableExtra("userBase"); 
		}
		if(userBase != null) {
			bindUserInfo();
			// If there is no front camera, openCamera returns null, setDisplayOrientation then
			// throws and the catch leaves camera null, so CameraView gets null and the toggle
			// button later shows the open action.
			try {
				camera = openCamera(FRONT);
				camera.setDisplayOrientation(90);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cameraView = (CameraView) findViewById(R.id.cameraview);
			cameraView.setCamera(camera);
		} else {
			// Clearing isSendMsg keeps finishActivity from sending the cancel reply request.
			isSendMsg = false;
			finishActivity();
		}
		
		
	}
	
	private void bindUserInfo() {
		// The avatar is loaded only for a non-empty thumbnail URL that starts with "http" and
		// passes StringUtil's check; in every other case the layout's image stays.
		if(userBase.getImage() != null && !TextUtils.isEmpty(userBase.getImage().getThumbnailUrl())) {// 设置用户头像
			String img = userBase.getImage().getThumbnailUrl();
			if(img.startsWith("http")) {
				if(!StringUtil.isInvalidUrl(img)) {
					userHeadPhoto.setTag(img);
					BCApplication.getInstance().getImageLoader().loadImage(img, ImageOptions.createListener(userHeadPhoto,defaultBitmap,defaultBitmap), userImgWh, userImgWh, true);
				}
			}
			
		}
		String nickStr =  userBase.getNickName();
		if(!TextUtils.isEmpty(nickStr)) {
			tv_nickName.setText(nickStr);
		}
	}

	private void initView() {
		
		userHeadPhoto  = (ImageView) findViewById(R.id.iv_call_camera_image);
		iv_finish      = (ImageView) findViewById(R.id.iv_call_camera_finish);
		tv_nickName    = (TextView)  findViewById(R.id.tv_call_camera_name);
		tv_des         = (TextView)  findViewById(R.id.tv_call_camera_desc);
		tv_camera_close = (TextView) findViewById(R.id.tv_call_camera_close);
		tv_camera_change = (TextView)findViewById(R.id.tv_call_camera_change);
		
		
		tv_camera_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// camera doubles as the on/off state: non-null means the preview is on, so the
				// click closes it and relabels the button to offer turning it back on.
				if(camera != null) {
					closeCameraView();
					tv_camera_close.setText(""+getString(R.string.str_turn_on_camera));
				} else {
					openCameraView();
					tv_camera_close.setText(""+getString(R.string.str_turn_off_camera));
				}
			}
		});
		
		tv_camera_change.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeCamera();
			}
		});
		
		iv_finish.setOnClickListener(new OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// 挂断
				isSendMsg = true;
				finishActivity();
			}
		});
		
		
		
		// randomInt shifts both countdown checkpoints, so they fall at different seconds from call
		// to call.
		int randomInt = ToastUtil.getRandom(6,10);
		LogUtil.debug("Test", "randomInt： "+randomInt);
		
		// Runs 25 s with 1 s ticks, and sec is the whole number of seconds left, truncated. With
		// randomInt = 8 the first branch fires at sec 17 and the second at sec 15; onFinish ends
		// the call if nothing ended it earlier.
		countDownTimer = new CountDownTimer(25000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int sec = (int) (millisUntilFinished / 1000);
				LogUtil.debug("Test", "剩余： "+sec+" 秒");
				// Only unpaid users see the description switch to the green accepted-and-waiting
				// text.
				if(sec == (25 - randomInt)) {
					if(!isPay) {
						tv_des.setText(""+getString(R.string.str_accepted_and_waiting));
						tv_des.setTextColor(getResources().getColor(R.color.color_5dbe6d));
					}
				} else if(sec == (23 - randomInt)) {
					// Paid users: the call ends with no cancel reply request and a call-back-later
					// toast. Unpaid users: a wait dialog offers purchase or cancel.
					if(isPay) {
						isSendMsg = false;
						finishActivity();
						ToastUtil.show(""+getString(R.string.str_please_call_back_later));
					} else {
						pendingWaitDialog = new VideoWaitDialog(new VideoWaitDialog.VideoWaitCallback() {
							
							@Override
							public void onClickPay() {
								// Going to purchase clears isSendMsg, so a later finishActivity
								// sends no cancel reply request.
								isSendMsg = false;
								jumpBuyService(0, 3, -1);
							}
							
							@Override
							public void onClickCancel() {
								isSendMsg = true;
								finishActivity();
							} });
						// A fragment dialog cannot be shown once the activity's state is saved, so
						// outside RESUMED the dialog stays in pendingWaitDialog and onResume shows
						// it.
						if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) showWaitDialog();
						
						tv_des.setText(""+getString(R.string.str_accepted_and_waiting));
						tv_des.setTextColor(getResources().getColor(R.color.color_5dbe6d));
					}
				}
			}
			// At zero the call ends without a cancel reply request; the hung-up toast appears only
			// for unpaid users.
			@Override
			public void onFinish() {
				// 挂断
				isSendMsg = false;
				finishActivity();
				if(!isPay) {
					ToastUtil.show(""+getString(R.string.str_other_party_has_hung_up));
				}
			}
		};
		countDownTimer.start();
	}	
	
	private void showWaitDialog() {
		// Nulling the field after showing keeps onResume from showing the same dialog a second
		// time.
		pendingWaitDialog.show(getSupportFragmentManager(), "videoWaitDialog");
		pendingWaitDialog = null;
	}
	
	private void checkIsPay() {
		if(BCApplication.getInstance().getCurrentUser() != null) {
			// With no current user no request is sent and isPay stays false; otherwise the reply
			// is delivered to this activity's onSuccess.
			ApiManager.getInstance().isPay(new IsPayRequest(BCApplication.getInstance().getCurrentUser().getId(), 0), IsPayResponse.class, CallCameraActivity.this);
		}
	}
	
	private void sendVideoCancelMsg() {
		if(userBase != null ) {
			String uid = userBase.getId();
			// Receivers of the CANCEL_VIDEO_MSG action get the message stored for this uid as the
			// tempMessage extra.
			Message message = DBTaskManager.getInstance().getMessage(uid);
			Intent intent = new Intent("com.base.CANCEL_VIDEO_MSG");
			intent.putExtra("tempMessage", message);// 马上挂断，也要显示一条消息
			sendBroadcast(intent);
		}
	}

	/**
	 * A failed pay check is ignored, which leaves isPay at false.
	 */
	@Override
	public void onFailure(String api, Throwable error, int code, String msg) {
		
	}

	@Override
	public void onSuccess(String api, Object result) {
		if("/user/isPay".equals(api) && result != null && result instanceof IsPayResponse) {
			IsPayResponse isPayResponse = (IsPayResponse) result;
			if(isPayResponse != null) {
				// Only getIsMsgPayment() equal to 1 counts as paid; any other value resets isPay
				// to false.
				if(isPayResponse.getIsMsgPayment() == 1) {
					  isPay = true;
				} else {
					isPay = false;
				}
			}
		}
	}

	@Override
	public void onResponeStart(String api) {
	}

	@Override
	public void onLoading(String api, long count, long current) {
	}
	
	/**
	 * 打开摄像头
	 */
	private static final int BACK = 2;
	private static final int FRONT = 1;
	/**
	 * Scans every camera and keeps the last index found for each facing. Returns null when the
	 * requested facing is missing or type is neither constant; Camera.open itself throws if the
	 * device cannot be opened, which callers catch.
	 */
	private Camera openCamera(int type) {
		int frontIndex = -1;
		int backIndex = -1;
		int cameraCount = Camera.getNumberOfCameras();
		CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
			Camera.getCameraInfo(cameraIndex, cameraInfo);
			if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
				frontIndex = cameraIndex;
			} else if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
				backIndex = cameraIndex;
			}
		}
		
		currentCameraType = type;
		if (type == FRONT && frontIndex != -1) {
			return Camera.open(frontIndex);
		} else if (type == BACK && backIndex != -1) {
			return Camera.open(backIndex);
		}
		return null;
	}
	
	/**
	 * Opens the front camera, then sets currentCameraType to BACK so that changeCamera releases it
	 * and reopens the front camera, this time attaching the preview surface and starting the
	 * preview, which openCamera alone does not do.
	 */
	private void openCameraView() {
		try {
			camera = openCamera(FRONT);
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
			e.printStackTrace();
		}
		cameraView.setCamera(camera);
		cameraView.setVisibility(View.VISIBLE);
		currentCameraType = BACK;
		changeCamera();
	}
	
	/**
	 * 关闭摄像头
	 */
	public void closeCameraView() {
		// The preview stops before release, and camera is nulled so the toggle button and onPause
		// see the preview as off.
		if (camera != null) {			
			cameraView.setVisibility(View.INVISIBLE);
          	camera.stopPreview();
	        camera.release();
	        camera = null;
		}
	}
	
	private void changeCamera() {
		try {
			// The held camera is released before the opposite facing is opened: FRONT becomes BACK
			// and BACK becomes FRONT. With -1 neither branch runs, and setPreviewDisplay on null
			// throws into the catch.
			if(camera == null) return;
			camera.stopPreview();
			camera.release();
			camera = null;
			if(currentCameraType == FRONT) {
				camera = openCamera(BACK);
				camera.setDisplayOrientation(90);
			} else if(currentCameraType == BACK) {
				camera = openCamera(FRONT);
				camera.setDisplayOrientation(90);
			}
			camera.setPreviewDisplay(cameraView.getHolder());
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// release() from the media-player base is called for the ringtone; an open camera is
		// closed and reopenCamera records that onResume must restore it.
		release();
		if (camera != null) {
			reopenCamera = true;
			closeCameraView();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer stops any further ticks from reaching finishActivity on a destroyed
		// activity.
		super.onDestroy();
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (camera != null) {
          	camera.stopPreview();
	        camera.release();
	        camera = null;
	    }
		release();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		if (reopenCamera) {
			reopenCamera = false;
			// Whatever facing was shown before pausing, openCameraView restores the front camera
			// with its preview running.
			openCameraView();
		}
		if (pendingWaitDialog != null) {
			showWaitDialog();
		}
		// Any playing sound is stopped first, so the asset ringtone starts over on every resume.
		if(isPlaying()) stop();
		play("file:///android_asset/live_call_sound.mp3");
	}
	
	private void finishActivity() {
		// Unpaid users always get the cancel broadcast, whatever isSendMsg holds.
		if(!isPay) {
			sendVideoCancelMsg();
		}
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		// isSendMsg is true after hang-up or cancel in the wait dialog, and false after a timeout,
		// a missing user, the paid-user checkpoint or going to purchase.
		if(userBase != null && isSendMsg){
			ApiManager.getInstance().sendCancelVideoReplyMsg(new CancelVideoRequest(userBase.getId(), "1"));
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the screen is left only through the hang-up button, the wait dialog
		// or the countdown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		reStart();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The player is stopped and released on a playback error; returning false makes
		// MediaPlayer also call onCompletion.
		stop();
		release();
		return false;
	}

	@Override
	public void rebackDefaultStatus() {
		
	}

	
}
