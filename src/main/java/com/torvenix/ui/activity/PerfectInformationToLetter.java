/*
 * Prefills two text fields from the current user and, on save, checks that the trimmed nickname is
 * not empty. It then sends both trimmed values in one request to ApiManager with this activity as
 * callback. onResponeStart shows a loading dialog that onSuccess and onFailure close, and the
 * screen closes only when the reply reports success.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.event.RefreshEvent;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.UploadMyInfoRequest;
import com.torvenix.modelBean.response.UploadMyInfoResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.EventBusHelper;

/**
 * Edits my nickname and signature (monologue), filled from the current user. "Save" sends both;
 * ApiManager then takes the returned user as the app's user, and the "me" tab is asked to reload.
 */
public class PerfectInformationToLetter extends BCBaseActivity implements ApiCallback {

    private EditText nickNameEdit;
    private EditText monologueEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_information_layout);

        ActionBarFragment actionBarFragment = initBackActionBar(R.string.str_perfect_info_title);
        actionBarFragment.setRightButton(getString(R.string.str_perfect_info_save), new ActionBarFragment.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        nickNameEdit = (EditText) findViewById(R.id.perfect_info_nickname_et);
        monologueEdit = (EditText) findViewById(R.id.perfect_info_monologue_et);
        // With no current user, both fields start empty.
        User user = BCApplication.getInstance().getCurrentUser();
        if (user != null) {
            nickNameEdit.setText(user.getNickName());
            monologueEdit.setText(user.getMonologue());
        }
    }

    /**
     * Validation runs before any request, so an empty nickname never reaches the server; the
     * signature may be empty.
     */
    private void save() {
        String nickName = nickNameEdit.getText().toString().trim();
        // Trimmed first, so a name made only of spaces counts as empty.
        if (StringUtil.isEmpty(nickName)) {
            ToastUtil.showToast(getString(R.string.str_perfect_info_nickname_empty));
            return;
        }
        UploadMyInfoRequest request = new UploadMyInfoRequest();
        request.setNickName(nickName);
        request.setMonologue(monologueEdit.getText().toString().trim());
        // The result comes back through onSuccess or onFailure below.
        ApiManager.getInstance().uploadMyInfo(request, UploadMyInfoResponse.class, this);
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog("");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        // Only the reply for this path and response type is handled; any other reply leaves the
        // screen as it is.
        if ("/setting/uploadMyInfo".equals(apiName) && object instanceof UploadMyInfoResponse) {
            UploadMyInfoResponse response = (UploadMyInfoResponse) object;
            // isSucceed 1 means success: confirm, ask RefreshEvent subscribers to reload and close
            // the screen. Any other value keeps the screen open for another try and shows the
            // server's message if it sent one.
            if (response.getIsSucceed() == 1) {
                ToastUtil.showToast(getString(R.string.str_perfect_info_saved));
                EventBusHelper.getInstance().post(new RefreshEvent());
                finish();
            } else if (!StringUtil.isEmpty(response.getMsg())) {
                ToastUtil.showToast(response.getMsg());
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // A transport failure also keeps the screen open; an empty message falls back to the
        // generic network text.
        ToastUtil.showToast("" + (StringUtil.isEmpty(strMsg) ? getString(R.string.str_network_b) : strMsg));
    }
}
