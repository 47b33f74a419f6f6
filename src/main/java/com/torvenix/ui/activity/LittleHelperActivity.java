/*
 * Shows a web page for the helper screen inside a WebView and lets the page pick images and show
 * script dialogs through native code. onCreate loads the layout, sets up the action bar, finds the
 * views and then runs initNewData, which reads the "url" intent extra and turns a relative path
 * into a wap address. initNewData then configures the WebView and registers the activity as a
 * script object before loading. Every load, including links the page follows, goes through
 * loadUrl, which formats the address and adds a sessionId header only for the wap host. The url,
 * webview and mUploadMessage fields are shared between the activity and its two client classes.
 */
package com.torvenix.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import analytics.event.agent.AnalyticsAgent;

import com.base.AccountManager;
import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.PictureDialog;
import com.base.widget.RecyclingImageView;
import com.torvenix.R;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.HelpFeedBackAdapter;
import com.torvenix.util.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: <br>
 * 小助手
 */
public class LittleHelperActivity extends BCBaseActivity implements View.OnClickListener {

    /**
     * Holds the page's pending file callback while the picture dialog is open; each listener in
     * uploadImg delivers a value through it and then clears it, so a callback is answered at most
     * once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ActionBarFragment actionBarFragment;
    private RecyclingImageView help_deedback_rimv;
    private WebView webview;
    /**
     * Starts as the intent extra, may be rewritten by initNewData into a full wap address, is
     * logged by onReceivedError and is set to empty in onDestroy.
     */
    private String url = null;
    /**
     * While this is 0, the layoutIds > 0 checks in MyWebViewClient fail, so onPageStarted always
     * shows the loading dialog and onPageFinished never changes the WebView's visibility.
     */
    private int layoutIds = 0;
    private HelpFeedBackAdapter helpFeedBackAdapter;

    /**
     * Codes returned by getNetworkType, where 0 stands for no connected network.
     */
    private static final int NETWORK_WIFI = 2;
    private static final int NETWORK_GPRS = 1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initNewData, because initNewData calls methods on webview and
        // help_deedback_rimv, which only initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback_layout);
        initActionBarView();
        initView();
        initNewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping, destroying and then nulling the field makes the webview != null checks in the
        // client callbacks fail for any late callback.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
            webview = null;
        }
        url = "";

    }

    /*
    *
    * 判断当前网络状态为
    * 0 无网络
    * 1 gprs
    * 2 wifi
    *
    * */


    private int getNetworkType() {
        // Stays 0 when there is no active network, when it is not connected, or when anything in
        // the block throws. A trimmed type name of exactly "WIFI" gives 2, and any other connected
        // type, for example "MOBILE", gives 1.
        int netType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return netType;
            }
            String typeName = networkInfo.getTypeName();
            if (typeName.trim().equals("WIFI")) {
                netType = NETWORK_WIFI;
            } else {
                netType = NETWORK_GPRS;
            }
            if (LogUtil.isDebug) {
                Log.e("network type Name=", "网络状态type=" + typeName + ":" + netType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    private void initActionBarView() {
        // The cast and the calls below need the layout to hold an ActionBarFragment under
        // action_bar_fragment.
        actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setBackgroundColorRes(R.color.white);
        actionBarFragment.setRightVisibility(View.GONE);
        actionBarFragment.setTitleColorRes(R.color.black);
        actionBarFragment.setTitle(getString(R.string.str_help_feed_c));

        // The back button records an analytics event named "btnBack" before closing the screen.
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                AnalyticsAgent.onEvent(mContext, "btnBack");
                LittleHelperActivity.this.finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initNewData() {

        // With no usable value here, no WebView setup is done below and the WebView stays blank.
        url = getIntent().getStringExtra("url");

        if (LogUtil.isDebug) {
            LogUtil.debug("layoutIds = " + layoutIds + " wap url === " + url);
        }

        if (help_deedback_rimv != null) {
            ImageLoader.getInstance().displayImage(this, help_deedback_rimv, getAdminUser().getImage().getImageUrl());
        }

        if (!StringUtil.isEmpty(url) && (!url.trim().toLowerCase().startsWith("http://") && !url.trim().toLowerCase().startsWith("https://") && !url.trim().toLowerCase().startsWith("file://"))) {
            AccountManager accountManager = AccountManager.getInstance();
            url = BaseApplication.getInstance().getWapUrl() + "/(" + (!StringUtil.isEmpty(accountManager.getSessionId()) ? accountManager.getSessionId() : "unkonw") + ")" + url;
            if (LogUtil.isDebug) {
                LogUtil.debug("wap new url === " + url);
            }
        }

        if (!StringUtil.isEmpty(url)) {
            NativeWebChromeClient client = new NativeWebChromeClient();
            webview.setWebChromeClient(client);

            MyWebViewClient mWebViewClient = new MyWebViewClient();
            webview.setWebViewClient(mWebViewClient);

            // Colour 0 is fully transparent, so the layout behind the WebView shows until the page
            // paints.
            webview.setBackgroundColor(0);

            WebSettings webSettings = webview.getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDatabaseEnabled(true);
            webSettings.setSupportZoom(true);
            // ECLAIR_0_1 is API level 6, so these two settings are applied on level 7 and above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_0_1) {
                webSettings.setAppCacheEnabled(false);
                webSettings.setDomStorageEnabled(true);
            }
            webSettings.setJavaScriptEnabled(true);
            // With the app cache off and LOAD_NO_CACHE, each load fetches the page from the
            // network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // getJsInterfaceName is public and returns "beyond" here. The empty check keeps the
            // same fallback that shouldOverrideUrlLoading uses, so both places add and remove the
            // object under one name.
            String jsInterfaceName = getJsInterfaceName();
            if (StringUtil.isEmpty(jsInterfaceName)) {
                jsInterfaceName = "beyond";
            }
            // Page scripts reach this activity through a global object with this name.
            // shouldOverrideUrlLoading later adds or removes it, depending on the host being
            // navigated to.
            webview.addJavascriptInterface(this, jsInterfaceName);

            if (Build.VERSION.SDK_INT >= 11) {
                // removeJavascriptInterface exists only from API 11, hence the version check.
                webview.removeJavascriptInterface("searchBoxJavaBredge_");
            }
            loadUrl(webview, url);
        }
    }

    private void initView() {
        help_deedback_rimv = (RecyclingImageView) findViewById(R.id.help_deedback_rimv);
        help_deedback_rimv.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.help_feedback_web);

    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void loadUrl(WebView localWebView, String url) {
        if (localWebView == null) {
            return;
        }
        // isChannel is true only when the address already begins with the wap base, for example
        // one built in initNewData. urlFormat passes that flag to formatUrl.
        String targetUrl = urlFormat(url.startsWith(BaseApplication.getInstance().getWapUrl()), url);
        Map<String, String> mapString = new HashMap<String, String>();
        String sessionId = AccountManager.getInstance().getSessionId();
        // The header map is always passed to the WebView, but it holds sessionId only when a
        // session exists and the formatted address is on the wap host. Otherwise it is empty.
        if (!StringUtil.isEmpty(sessionId) && isWapHost(targetUrl)) {
            mapString.put("sessionId", sessionId);
        }
        localWebView.loadUrl(targetUrl, mapString);
    }

    private boolean isWapHost(String targetUrl) {
        String wapUrl = BaseApplication.getInstance().getWapUrl();
        if (StringUtil.isEmpty(wapUrl) || StringUtil.isEmpty(targetUrl)) {
            return false;
        }
        String wapHost = Uri.parse(wapUrl.trim()).getHost();
        String host = Uri.parse(targetUrl.trim()).getHost();
        return wapHost != null && wapHost.equalsIgnoreCase(host);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView localWebView, String paramString) {
            super.onPageFinished(localWebView, paramString);
            // Pairs with onPageStarted. When layoutIds > 0 and the view is hidden, no loading
            // dialog is shown and the view is revealed once the page finishes.
            if ((layoutIds > 0) && (webview != null) && (webview.getVisibility() != View.VISIBLE)) {
                webview.setVisibility(View.VISIBLE);
            }
            // Runs on every finish, so the dialog opened in onPageStarted is closed even for pages
            // that took no visible path.
            dismissLoadingDialog();
            if (LogUtil.isDebug) {
                LogUtil.debug("onPageFinished取消提示框" + paramString);
            }
        }

        @Override
        public void onPageStarted(WebView paramWebView, String paramString,
                                  Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
            if (LogUtil.isDebug) {
                LogUtil.debug("onPageStarted打开页面提示框" + paramString);
            }
            if ((layoutIds > 0) && (webview != null) && (webview.getVisibility() != View.VISIBLE)) {
                return;
            }
            showLoadingDialog("正在打开页面");
        }

        @Override
        public void onReceivedError(WebView paramWebView, int paramInt,
                                    String paramString1, String paramString2) {
            super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
            // Closing the dialog here keeps it from staying up when a load fails. The log prints
            // the activity's url field, not the address that failed.
            dismissLoadingDialog();
            if (LogUtil.isDebug) {
                LogUtil.debug("onReceivedError取消提示框" + url);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.FROYO)
        public boolean shouldOverrideUrlLoading(WebView localWebView,
                                                String url) {
            // Returning true without loading means an empty address, or any scheme not starting
            // with "http" (such as tel: or mailto:), is neither opened by the WebView nor handled
            // here. Both http and https pass the check.
            if (StringUtil.isEmpty(url) || (!url.startsWith("http"))) {
                return true;
            }
            String jsName = StringUtil.isEmpty(getJsInterfaceName()) ? "beyond" : getJsInterfaceName();
            // The script object is present only while navigating within the wap host. For other
            // hosts it is removed on API 11 and above, and below that it stays registered.
            if (isWapHost(url)) {
                localWebView.addJavascriptInterface(LittleHelperActivity.this, jsName);
            } else if (Build.VERSION.SDK_INT >= 11) {
                localWebView.removeJavascriptInterface(jsName);
            }
            // Sending the link through loadUrl applies urlFormat and the sessionId header rule.
            // Returning true stops the WebView from also loading the raw address itself.
            loadUrl(localWebView, url);
            return true;
        }
    }

    public String getJsInterfaceName() {
        return "beyond";
    }

    protected String urlFormat(boolean isChannel, String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("file://")) {
            return url;
        }
        return BaseApplication.getInstance().formatUrl(isChannel, url);

    }

    private class NativeWebChromeClient extends WebChromeClient {

        /**
         * 弹出选图对话框，把选中的图片回传给网页
         *
         * @param uploadMsg 网页的文件回调
         */
        private void uploadImg(ValueCallback<Uri> uploadMsg) {
            // The callback stays in the field until one of the two listeners below answers it.
            mUploadMessage = uploadMsg;
            showInsertSinglePictureDialog(new PictureDialog.OnImageAddListener() {

                @Override
                public void onAddImageFinish(String key, Bitmap bm) {
                    // A non-empty key is used as a file path. With an empty key nothing is
                    // delivered and the callback stays pending in the field.
                    if (!StringUtil.isEmpty(key)) {
                        Uri uri = Uri.fromFile(new File(key));
                        if (uri != null) {
                            mUploadMessage.onReceiveValue(uri);
                            mUploadMessage = null;
                        }
                    }
                }
            }, new PictureDialog.OnImageCancelListener() {

                @Override
                public void onCancel() {
                    // Answering with null gives the page's file input no file, which ends the
                    // request.
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            });
        }

        /**
         * These three openFileChooser methods are not overrides. Older WebView versions look them
         * up by signature, and all three route into uploadImg, ignoring the accept type and
         * capture hints.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadImg(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            uploadImg(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            uploadImg(uploadMsg);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Adapts the single-Uri flow to the array form: a chosen Uri u becomes [u], and null
            // stays null. Returning true tells the WebView that this code will answer
            // filePathCallback. Only one image can be returned, and fileChooserParams is not read.
            uploadImg(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            });
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            try {
                // The result is confirmed right after show(), so the page's script carries on
                // without waiting for OK. The key listener consumes every key, back included.
                // Together with setCancelable(false), this leaves only the OK button to close the
                // dialog.
                AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext());
                b2.setMessage(message)
                        .setPositiveButton("确定", null);
                b2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                b2.setCancelable(false);
                b2.create().show();
                result.confirm();
            } catch (Exception e) {
                e.printStackTrace();
                // Confirming in the catch as well means the page's script is still released when
                // building or showing the dialog throws.
                result.confirm();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms and Cancel cancels. The cancel listener answers the result if the dialog
            // is cancelled another way. The key listener consumes every key, so back does not
            // cancel it.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());

            b.setMessage(message);
            b.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            b.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return true;
                }

            });
            b.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());

            b.setMessage(message);

            // The single-line field starts with defaultValue. OK returns its current text, which
            // may be an empty string, and the neutral button cancels the prompt.
            final EditText et = new EditText(view.getContext());

            et.setSingleLine();
            et.setText(defaultValue);

            b.setView(et);
            b.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm(et.getText().toString());
                        }
                    });
            b.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return true;
                }

            });
            b.create().show();
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the avatar view is handled here, opening the message page for the admin user.
        if (id == R.id.help_deedback_rimv) {
            jumpMessagePage(getAdminUser(), 1);
        }
    }
}
