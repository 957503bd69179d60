/*
 * Tests a web view that asks the page whether a pull may start, by loading a javascript: URL, and
 * takes the answer through the ptr JavaScript interface. Until the bridge reports ready, a pull
 * down only sends the query. After it does, the same pull refreshes once and never counts as a
 * pull-up. For pulling up, a 50 px drag must load nothing, while a 400 px drag must call
 * onPullUpToRefresh once.
 */
package com.fenrevik.jinuary.common.widget.pulltorefresh.extras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.fenrevik.jinuary.common.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page decides through its ptr bridge when a pull may start. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshWebView2Test {
    private PullToRefreshWebView2 view;
    private WebView webView;
    private PullToRefreshWebView2.JsBridge bridge;
    private int refreshes;
    private int pullUps;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshWebView2(activity, null);
        activity.setContentView(view);
        // Idling lays the view out so the touch coordinates fall inside it.
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) view.getRefreshableView();
        // The bridge object is the registered interface itself, so tests set readiness exactly as
        // the page's script would.
        bridge = (PullToRefreshWebView2.JsBridge) shadowOf(webView).getJavascriptInterface("ptr");
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<View>() {
            public void onRefresh(PullToRefreshBase<View> refreshView) {
                refreshes++;
            }

            public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
                pullUps++;
            }
        });
    }

    private void pull(int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Twenty equal moves lead to the up at the end point. For example, 50 to 450 steps 20 px
        // each.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs the work posted during the gesture before the next assertion looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownStartsOnlyAfterThePageSaysReady() {
        pull(50, 450);
        // The first pull only sends the question to the page, so no refresh may follow.
        assertEquals("javascript:isReadyForPullDown();", shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, refreshes);

        bridge.setPullDownReady(true);
        pull(50, 450);
        assertEquals(1, refreshes);
        assertEquals(0, pullUps);
    }

    @Test
    public void pullUpAfterThePageSaysReadyLoadsMoreAndAShortPullDoesNot() {
        bridge.setPullUpReady(true);
        // A 50 px pull up must end without a load. The 400 px pull that follows must load once.
        pull(450, 400);
        assertEquals(0, pullUps);
        pull(450, 50);
        assertEquals(1, pullUps);
        assertEquals("javascript:isReadyForPullUp();", shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, refreshes);
    }
}
