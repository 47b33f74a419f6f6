package com.torvenix.third.fackbook;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/** Result of a Facebook log-in started through FaceBookLoginManager. */
public interface OnLoginSuccessListener {

    void onSuccess(LoginResult loginResult);

    void onCancel();

    void onError(FacebookException error);
}
