/*
 * Shows a web page whose url and optional title come from the launching intent, inside a WebView
 * under the shared action bar. onCreate sets up the WebView settings and the two clients and then
 * loads the url. MyWebViewClient shows and hides the loading dialog around page loads and hands
 * links with the payment scheme to an external app; MyWebChromeClient puts the first page title it
 * receives into the action bar. Back steps through the page history before closing, and a flag set
 * during the payment hand-off makes the next onResume close the screen.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.util.text.StringUtil;
import com.base.util.LogUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.ui.BCBaseActivity;

public class WebViewNewActivity extends BCBaseActivity {


    /**
     * A reference to the activity itself, used by the inner WebViewClient to start the payment
     * intent.
     */
    private WebViewNewActivity webViewNewActivity;
    private String url;
    private ActionBarFragment actionBarFragment;
    /**
     * 网页标题
     */
    private String mTitle = null;
    protected WebView webview;
    /**
     * 跳转来源标识
     */
    private String fromTag = null;
    /**
     * 跳转webview是否接受跳转
     */
    private boolean loadUrlFlag = false;

    /**
     * Ensures only the first title received is applied, so pages visited later keep that title.
     */
    private boolean isSetTitle = false;

    /**
     * Plays the slide-out exit animation only when fromTag equals "pushWapUrl" and the SDK level
     * is above 4. It is called right after finish().
     */
    private void dispearAnimationSet() {
        if ("pushWapUrl".equals(fromTag) && Build.VERSION.SDK_INT > 4) {
            overridePendingTransition(0, R.anim.out_to_right);
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle(String webTitle) {
        // Title fallback order: the page title, then the title extra from the intent, then the app
        // name. Nothing changes if the action bar fragment was not found.
        if (actionBarFragment != null) {
            if (!StringUtil.isEmpty(webTitle)) {
                actionBarFragment.setTitle(webTitle);
            } else {

                if (!StringUtil.isEmpty(mTitle)) {
                    actionBarFragment.setTitle(mTitle);
                } else {
                    actionBarFragment.setTitleRes(R.string.app_name);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and closes the screen only when no earlier page
        // remains.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
            dispearAnimationSet();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_new_layout);

        actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.action_bar_fragment);
        mTitle = getIntent().getStringExtra("title");
        loadUrlFlag = false;
        webViewNewActivity = this;
        url = getIntent().getStringExtra("url");
        webview = (WebView) findViewById(ViewIds.webview_new);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());
        WebSettings s = webview.getSettings();
        s.setDefaultTextEncodingName("UTF-8");
        s.setSupportZoom(true);
        // File access is off for the page and for file URLs. The cache mode serves a cached copy
        // even if it has expired, and goes to the network only when no copy exists.
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // JavaScript, DOM storage and databases are enabled, and scripts may open windows without
        // a user gesture.
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕

        s.setAppCacheEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        webview.loadUrl(url);
    }


    /**
     * The WebView is stopped and destroyed before super.onDestroy, then set to null so the
     * clients' null checks skip it in any later callback.
     */
    protected void onDestroy() {
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Once a payment link has been handed off from shouldOverrideUrlLoading, returning to
        // this activity finishes it.
        if (loadUrlFlag) {
            finish();
        }
    }


    private class MyWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first finished load makes the WebView visible and always dismisses the dialog.
            if (webview != null && webview.getVisibility() != View.VISIBLE) {
                webview.setVisibility(View.VISIBLE);
            }
            dismissLoadingDialog();
            if (LogUtil.isDebug) {
                LogUtil.log("onPageFinished取消提示框" + url);
            }

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (LogUtil.isDebug) {
                LogUtil.log("onPageStarted打开页面提示框" + url);
            }
            // The dialog shows unless the WebView exists and is currently not visible.
            if (webview != null && webview.getVisibility() != View.VISIBLE) {

            } else {
                showLoadingDialog("");
            }

        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingDialog();
            if (LogUtil.isDebug) {
                LogUtil.log("onReceivedError取消提示框" + url);
            }
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (StringUtil.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Payment links are parsed as intent URIs. The BROWSABLE category is added and the
            // component cleared, so the link resolves by its own contents rather than by a
            // component named inside the URI. True is returned even if starting the intent fails,
            // so the WebView never loads the link itself.
            if (url.startsWith("weixin://wap/pay")) {
                // Set only for payment links, so the next onResume closes this screen.
                loadUrlFlag = true;
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    webViewNewActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {

        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // After the first title has been applied, later titles are ignored.
            if (!isSetTitle) {
                if (LogUtil.isDebug) {
                    LogUtil.info("WebViewNewActivity 标题：" + title);
                }

                updateTitle(title);
                isSetTitle = true;
            }
        }

    }

}
