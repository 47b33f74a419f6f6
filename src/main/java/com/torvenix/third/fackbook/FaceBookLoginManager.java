/*
 * Runs a Facebook log-in for a screen. initRegisterCallback must come first: it creates the
 * CallbackManager and routes the SDK's success, cancel and error to the screen's listener.
 * faceBookLogin then asks for the public profile. The screen must pass its onActivityResult on to
 * setOnActivityResult so the CallbackManager can deliver the outcome. One shared instance holds
 * the current CallbackManager.
 */
package com.torvenix.third.fackbook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook log-in over the Facebook SDK's LoginManager: the screen registers its listener, starts the log-in and
 * hands its activity results back here.
 */
public class FaceBookLoginManager {

    private static FaceBookLoginManager instance;
    /**
     * Replaced on each initRegisterCallback; it stays null until the first call, and activity
     * results are dropped until then.
     */
    private CallbackManager callbackManager;

    public static synchronized FaceBookLoginManager getInstance() {
        if (instance == null) {
            instance = new FaceBookLoginManager();
        }
        return instance;
    }

    public void initRegisterCallback(Activity activity, final OnLoginSuccessListener listener) {
        // A new CallbackManager on every call; only the latest one receives the results passed in
        // through setOnActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                listener.onSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onError(error);
            }
        });
    }

    public void faceBookLogin(Activity activity) {
        // Asks for the public_profile permission only.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        // With no callback registered yet, the result is ignored rather than throwing.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void faceBookLogOut() {
        LoginManager.getInstance().logOut();
    }
}
