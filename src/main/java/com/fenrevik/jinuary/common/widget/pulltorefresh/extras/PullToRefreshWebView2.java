/*
 * Lets the loaded page decide whether pull-down refresh and pull-up loading may start.
 * createWebView registers a JsBridge as the script object ptr. Each readiness check runs a page
 * function through loadUrl. The page answers by calling ptr.setPullDownReady or
 * ptr.setPullUpReady, which store the flag in an atomic boolean that the view reads.
 */
package com.fenrevik.jinuary.common.widget.pulltorefresh.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenrevik.jinuary.common.widget.pulltorefresh.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 实际的刷新由页面控制, 所以需要单独处理
 * 
 */
public class PullToRefreshWebView2 extends PullToRefreshWebView {

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		// Builds the view through createWebView, so every refreshable view gets the ptr bridge.
		return createWebView(context, attrs);
	}

	/** 创建WebView, 并注册名为 ptr 的脚本接口*/
	@Override
	protected WebView createWebView(Context context, AttributeSet attrs) {
		WebView webView = super.createWebView(context, attrs);
		jsBridge = new JsBridge();
		webView.addJavascriptInterface(jsBridge, "ptr");
		return webView;
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private JsBridge jsBridge;

	final class JsBridge {
		/** 页面回答 isReadyForPullDown() */
		@JavascriptInterface
		public void setPullDownReady(boolean ready) {
			// The page calls this from the script bridge thread, not the UI thread, which is why
			// the flag is an AtomicBoolean.
			pullDownReady.set(ready);
		}

		/** 页面回答 isReadyForPullUp() */
		@JavascriptInterface
		public void setPullUpReady(boolean ready) {
			pullUpReady.set(ready);
		}
	}

	private final AtomicBoolean pullDownReady = new AtomicBoolean(false);
	private final AtomicBoolean pullUpReady = new AtomicBoolean(false);

	/**
	 * 询问页面是否可以下拉刷新
	 */
	@Override
	protected boolean isReadyForPullDown2() {
		((WebView) getRefreshableView())
		        .loadUrl("javascript:isReadyForPullDown();");
		// loadUrl runs the script asynchronously, so this returns what the page reported on an
		// earlier call. It stays false until the page first answers.
		return pullDownReady.get();
	}

	/**
	 * 询问页面是否可以上拉加载
	 */
	@Override
	protected boolean isReadyForPullUp2() {
		((WebView) getRefreshableView())
		        .loadUrl("javascript:isReadyForPullUp();");
		// Same pattern as isReadyForPullDown2: the answer read here comes from a previous request.
		return pullUpReady.get();
	}
}
