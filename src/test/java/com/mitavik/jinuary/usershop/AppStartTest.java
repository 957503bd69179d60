/*
 * Walks through the app's start in Robolectric. It checks the application class and its shared
 * services, then the launcher activity, its countdown into BrowserActivity, and the home page the
 * browser loads. A second test destroys the splash early and checks that the countdown then opens
 * nothing. Both tests wait on real time because the countdown runs on its own thread.
 */
package com.mitavik.jinuary.usershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenrevik.jinuary.common.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.fpa.jdcj.R;
import com.mitavik.jinuary.usershop.app.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as the launcher runs it: application, splash, countdown, browser with its home page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsSplashThenBrowserWithHomePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application must be BaseApplication, and by this point wxapi must be set and the
        // shared image loader initialized.
        assertTrue(app instanceof BaseApplication);
        assertNotNull(BaseApplication.wxapi);
        assertTrue(ImageLoader.getInstance().isInited());

        // The launcher activity is read from the launch intent rather than named, so the test
        // follows whichever activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("on screen: " + splash.getClass().getSimpleName());

        // the countdown's thread starts the browser, then finishes the splash
        for (long end = System.currentTimeMillis() + 10000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        // This returns the oldest intent the splash started, which must be the browser.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The browser is built from the same intent the splash sent.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        // Idling runs the creation work still queued on the main thread, after which the home URL
        // must have been loaded.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) ((PullToRefreshWebView2) browser.findViewById(R.id.browser)).getRefreshableView();
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("on screen: " + browser.getClass().getSimpleName() + ", page: " + url);
        assertEquals(browser.getString(R.string.home_url), url);
    }

    @Test
    public void leavingTheSplashBeforeTheCountdownEndsOpensNothing() throws Exception {
        // The splash goes through its whole life cycle at once, so it is destroyed before its
        // countdown can end.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        // Waits 6 s of real time, giving the countdown's thread its chance to act.
        Thread.sleep(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
