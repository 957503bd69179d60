/* Stand-in for the WeChat app, which cannot be had here (the served SDK has other package names and only hands requests to an installed WeChat): a message; a thumbnail is compressed to bytes at once. */
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * No size limit is checked on thumbData here, while the SDK's checkArgs rejects thumbnails
     * over 32 KB.
     */
    public final void setThumbImage(Bitmap thumb) {
        thumbData = toBytes(thumb);
    }

    static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public interface IMediaObject {
        void putExtras(Intent intent);
    }
}
