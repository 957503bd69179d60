/* Stand-in for the WeChat app, which cannot be had here (the served SDK has other package names and only hands requests to an installed WeChat): an image to share, compressed to bytes at once. */
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = WXMediaMessage.toBytes(bitmap);
    }

    /**
     * The SDK's media objects write their fields through serialize(Bundle), not an Intent.
     */
    @Override
    public void putExtras(Intent intent) {
        intent.putExtra("imageData", imageData);
    }
}
