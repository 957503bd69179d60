/*
 * Shows the home page in a web view that allows only pulling down, reloads the page on a pull, and
 * ends the refresh state whenever a page finishes loading. Pages call share on the JavaScript
 * object named app, which passes the request to the one ShareDialog created with the activity.
 */
package com.mitavik.jinuary.usershop;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrevik.jinuary.common.widget.pulltorefresh.PullToRefreshBase;
import com.fenrevik.jinuary.common.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.fpa.jdcj.R;
import com.mitavik.jinuary.usershop.app.BaseActivity;
import com.mitavik.jinuary.usershop.share.ShareDialog;

/**
 * 商城主页面: 下拉刷新的网页, 页面通过脚本接口 app 发起分享
 */
public class BrowserActivity extends BaseActivity {
    private PullToRefreshWebView2 refreshView;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        shareDialog = new ShareDialog(this);
        refreshView = findViewById(R.id.browser);
        // Pulling up is disabled, so onPullUpToRefresh below is never called.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        final WebView webView = (WebView) refreshView.getRefreshableView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load ends the refresh, including the first one and pages opened
                // from links, so the header never stays parked.
                refreshView.onRefreshComplete();
            }
        });
        // The interface is registered before loadUrl so the first page already has it.
        webView.addJavascriptInterface(new ShareBridge(), "app");
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<View>() {
            @Override
            public void onRefresh(PullToRefreshBase<View> refreshView) {
                webView.reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            }
        });
        webView.loadUrl(getString(R.string.home_url));
    }

    final class ShareBridge {
        /** shareIndex: 13 微信好友, 14 朋友圈, 其它弹出分享框 */
        @JavascriptInterface
        public void share(final String title, final String content, final String imageUrl, final String linkUrl,
                          final int shareIndex) {
            // JavaScript interface methods are called on a WebView background thread, so the
            // dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.showShare(title, content, imageUrl, linkUrl, shareIndex);
                }
            });
        }
    }
}
