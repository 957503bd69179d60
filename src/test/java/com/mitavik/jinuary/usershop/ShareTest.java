/*
 * Tests sharing end to end with native graphics, expecting each share to reach an activity intent
 * for the com.tencent.mm package. The intent's extras carry the scene, title, description, link or
 * image data, and a thumbnail. Index 13 must give scene 0 and index 14 scene 1, while any other
 * index opens a dialog whose button then shares. The cases cover the page's app bridge with empty
 * text and image, a null title, a bitmap-only share, and thumbnails fetched from a local HTTP
 * server. They include a missing image and a share with no image that follows one with an image.
 */
package com.mitavik.jinuary.usershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.webkit.WebView;

import com.fenrevik.jinuary.common.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.fpa.jdcj.R;
import com.mitavik.jinuary.usershop.share.ShareDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Shares, from the page or the app, as they reach the WeChat stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * The description expected when a share's content is empty.
     */
    private static final String DEFAULT_TEXT = "想中奖就上示例资讯APP，独家海外情报、精准赛事分析让中奖更容易！";
    private BrowserActivity activity;

    @Before
    public void startBrowser() {
        // Each test gets a fresh BrowserActivity, which supplies the context and the web view's
        // app bridge.
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    private Intent sentToWeChat() throws InterruptedException {
        // The intent can come after background work, so the main looper is idled and checked every
        // 20 ms for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Intents started anywhere in the app are recorded on the application's shadow. The
            // first one is taken and must target the chat app's package.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                assertEquals("com.tencent.mm", intent.getPackage());
                return intent;
            }
        }
        throw new AssertionError("nothing reached WeChat");
    }

    private static Bitmap thumbnail(Intent intent) {
        byte[] data = intent.getByteArrayExtra("thumbData");
        // thumbData holds encoded image bytes, and decoding them lets tests check the thumbnail's
        // size.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void pageShareToChatSendsThePageWithDefaultText() throws Exception {
        WebView webView = (WebView) ((PullToRefreshWebView2) activity.findViewById(R.id.browser)).getRefreshableView();
        ((BrowserActivity.ShareBridge) shadowOf(webView).getJavascriptInterface("app"))
                .share("Title", "", "", "http://localhost/item", 13);
        Intent intent = sentToWeChat();
        assertEquals(0, intent.getIntExtra("scene", -1));
        assertEquals("http://localhost/item", intent.getStringExtra("webpageUrl"));
        assertEquals("Title", intent.getStringExtra("title"));
        assertEquals(DEFAULT_TEXT, intent.getStringExtra("description"));
        // With no image URL, the fallback thumbnail is expected.
        assertEquals(48, thumbnail(intent).getWidth()); // the app logo
    }

    @Test
    public void shareToMomentsAndEmptyTitle() throws Exception {
        // A null title must arrive as an empty string, and index 14 must map to scene 1.
        new ShareDialog(activity).showShare(null, "Text", null, "http://localhost/a", 14);
        Intent intent = sentToWeChat();
        assertEquals(1, intent.getIntExtra("scene", -1));
        assertEquals("", intent.getStringExtra("title"));
        assertEquals("Text", intent.getStringExtra("description"));
    }

    @Test
    public void otherIndexShowsDialogWhoseMomentsButtonShares() throws Exception {
        new ShareDialog(activity).showShare("T", "C", "", "http://localhost/b", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog alone sends nothing until a button is pressed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // This button must share with scene 1 and then close the dialog.
        dialog.findViewById(R.id.share_pyq).performClick();
        assertEquals(1, sentToWeChat().getIntExtra("scene", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thumbnailWithoutLinkSharesTheImage() throws Exception {
        // A bitmap with no link must be sent as image data, and its 300 × 200 thumbnail must be
        // scaled to fit within 120 px.
        new ShareDialog(activity).setThumbnailAndShare(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), 13);
        Intent intent = sentToWeChat();
        assertNotNull(intent.getByteArrayExtra("imageData"));
        assertNull(intent.getStringExtra("webpageUrl"));
        Bitmap thumb = thumbnail(intent);
        assertTrue(thumb.getWidth() <= 120 && thumb.getHeight() <= 120);
    }

    @Test
    public void imageUrlIsLoadedAsThumbnailAndAFailedOneStillShares() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back below for the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /img.png is served, so any other path gets the server's not-found reply.
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ShareDialog dialog = new ShareDialog(activity);
            // The served 40 × 30 PNG must become the thumbnail at its own size.
            dialog.showShare("T", "C", base + "/img.png", "http://localhost/c", 13);
            Bitmap thumb = thumbnail(sentToWeChat());
            assertEquals(40, thumb.getWidth());
            assertEquals(30, thumb.getHeight());

            // A failed download must still share, falling back to the 48 px logo thumbnail.
            dialog.showShare("T", "C", base + "/missing.png", "http://localhost/d", 14);
            Intent intent = sentToWeChat();
            assertEquals(1, intent.getIntExtra("scene", -1));
            assertEquals(48, thumbnail(intent).getWidth());

            // The image must load again for a new link, showing that the failure left nothing
            // behind.
            dialog.showShare("T", "C", base + "/img.png", "http://localhost/e", 13);
            assertEquals(40, thumbnail(sentToWeChat()).getWidth());
            // no image now: the earlier share's thumbnail is not reused
            dialog.showShare("T", "C", "", "http://localhost/f", 13);
            assertEquals(48, thumbnail(sentToWeChat()).getWidth());
        } finally {
            // Stopping inside finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
