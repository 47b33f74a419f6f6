/*
 * Shows a say-hello button for one user and sends the greeting request when it is tapped. bind
 * must run before any tap. It supplies the user, the list position, a source code sent with the
 * request, and the activity used for the loading dialog and analytics, then paints the button from
 * the user's said-hello flag. The request's ApiCallback shows the dialog when the call starts,
 * updates the user's flag from the reply, toasts the outcome and repaints the button. It then
 * reports the position and user to the OnCompleteListener.
 */
package com.torvenix.widget.viewflow;

import analytics.event.agent.AnalyticsAgent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.BaseActivity;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.SayHelloRequest;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.net.ApiManager;

public class SayHelloView extends LinearLayout implements View.OnClickListener {

	private int position;
	private UserBase user;
	private Context context;
	private LayoutInflater inflater;
	private View buttonView;
	TextView sayHelloButton;
	private OnCompleteListener listener;
	private int source;

	/**
	 * Stores the context only; the button layout is inflated and its click listener wired in the
	 * attribute constructor.
	 */
	public SayHelloView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.search_list_item_user_say_hello_text) {
			AnalyticsAgent.onEvent(activity, "sayHello");
 			// An empty user id sends nothing, so the button stays as painted and no callback
 			// fires.
 			if (!StringUtil.isEmpty(user.getId())) {
				ApiManager.getInstance().sayHello(new SayHelloRequest(user.getId(), source), 
						SayHelloResponse.class,
						callback);
			}
		}
	}
	
	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void bind(int position, UserBase user, BaseActivity activity, int source) {
			
		this.position = position;
		this.user = user;
		this.source = source;
		this.activity = activity;
		updateState();
	}

	public SayHelloView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
		buttonView = inflater.inflate(R.layout.say_hello_button, this);
		LinearLayout hello = (LinearLayout) buttonView.findViewById(ViewIds.search_list_item_user_hello);
		sayHelloButton = (TextView) buttonView.findViewById(ViewIds.search_list_item_user_say_hello_text);
		sayHelloButton.setOnClickListener(this);
		this.setGravity(Gravity.CENTER);
	}

	private void updateState() {
		// A user already greeted gets a non-clickable grey button. Otherwise the button is
		// clickable and uses the other colour and background.
		if (user.isSayHello()) {
			sayHelloButton.setClickable(false);
			sayHelloButton.setTextColor(context.getResources().getColor(R.color.color_999999));
			sayHelloButton.setBackgroundResource(R.drawable.nearby_say_played_bg);
		}else {
			sayHelloButton.setClickable(true);
			sayHelloButton.setTextColor(context.getResources().getColor(R.color.color_dd368c));
			sayHelloButton.setBackgroundResource(R.drawable.nearby_say_default_bg);
		}
	}
	
	ApiCallback callback = new ApiCallback() {

		@Override
		
		public void onSuccess(String api, Object data) {
			// Callbacks are filtered by API path, so only the say-hello reply is handled here.
			if ("/msg/sayHello".equals(api)) {
				if (data instanceof SayHelloResponse) {
					SayHelloResponse response = (SayHelloResponse) data;
					// An isSucceed of 1 marks the user as greeted and shows a fixed message, while
					// 0 clears the flag and shows the server's message. Any other value changes
					// neither the flag nor the dialog, but still repaints and notifies.
					if (response.getIsSucceed() == 1) {
						user.setSayHello(true);
						ToastUtil.show(getResources().getString(R.string.str_sayed_hello_message));
						activity.dismissLoadingDialog();
					}else if (response.getIsSucceed() == 0) {
						user.setSayHello(false);
						ToastUtil.show(response.getMsg());
						activity.dismissLoadingDialog();
					}
					updateState();
				}
				// The listener is told of completion whenever the path matches, even if data is
				// not a SayHelloResponse.
				if (listener!=null) {
					listener.onComplete(position, user);
				}
			}
		}

		@Override
		public void onLoading(String api, long count, long current) {
		}

		@Override
		public void onFailure(String api, Throwable error, int errorNo,
				String strMsg) {
			if ("/msg/sayHello".equals(api)) {
				// A failure resets the flag, but it does not repaint the button or notify the
				// listener.
				user.setSayHello(false);
				activity.dismissLoadingDialog();
				ToastUtil.show(strMsg);
			}
		}

		@Override
		public void onResponeStart(String api) {
			if ("/msg/sayHello".equals(api)) {
				activity.showLoadingDialog("");
			}
		}
	};

	/**
	 * Set in bind, and read by onClick for analytics and by the callback for the loading dialog.
	 */
	private BaseActivity activity;

	public interface OnCompleteListener {
		void onComplete(int position, UserBase user);
	}
}
