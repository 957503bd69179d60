/*
 * Places a WebView in the pull base and judges readiness from its scroll position: at the top for
 * pulling down, and at or past the last screen of content for pulling up.
 */
package com.fenrevik.jinuary.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 可下拉刷新/上拉加载的WebView
 */
public class PullToRefreshWebView extends PullToRefreshBase<View> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    /**
     * Subclasses may return their own WebView. It is built during the base constructor.
     */
    protected WebView createWebView(Context context, AttributeSet attrs) {
        return new WebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown2() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp2() {
        WebView webView = (WebView) getRefreshableView();
        // The content height is scaled to screen pixels before the view height is subtracted. For
        // example, 1000 × 2.0 − 800 = 1200.
        return webView.getScrollY() >= Math.floor(webView.getContentHeight() * webView.getScale()) - webView.getHeight();
    }
}
