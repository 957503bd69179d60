/*
 * Builds WeChat SDK SendMessageToWX requests and sends them through BaseApplication.wxapi, which
 * registWx must have set. Scene type 0 goes to a chat session and any other value goes to the
 * timeline. Webpage shares use the given bitmap as the thumbnail, or the app logo when it is null.
 * Image shares send the full bitmap plus a 120 by 120 PNG thumbnail.
 */
package com.mitavik.jinuary.usershop.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fpa.jdcj.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.mitavik.jinuary.usershop.app.BaseApplication;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    public static void shareWebpage (Activity activity, int wxSceneType, String clickUrl, String imgUrl,
                                     String title, String desc, Bitmap b)
    {
        IWXAPI api = BaseApplication.wxapi;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = clickUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = null;
        if (b == null) {
            thumb = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.app_logo);
        } else {
            thumb = b;
        }
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps the transaction id distinct from one request to
        // the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 0 selects a chat session; every other value, such as 1, selects the timeline.
        req.scene =  (wxSceneType == 0) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareImage(Bitmap b, int wxSceneType) {
        IWXAPI api = BaseApplication.wxapi;
        // The image object is built from b before b can be recycled below.
        WXImageObject imageObject = new WXImageObject(b);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // If createScaledBitmap returns a new bitmap, b is recycled here. If it returns b itself,
        // bmpToByteArray recycles it. Either way the caller's bitmap is unusable afterwards.
        Bitmap thumb = Bitmap.createScaledBitmap(b, 120, 120, true);
        if (thumb != b) {
            b.recycle();
        }
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene =  (wxSceneType == 0) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled only
        // after compress has read it.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String  buildTransaction(final String type) {
        // A null type gives only the millisecond time; otherwise the type is the prefix, as in
        // "img" followed by the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +System.currentTimeMillis();
    }
}
