/* Stand-in for the WeChat app, which cannot be had here (the served SDK has other package names and only hands requests to an installed WeChat): a web page to share. */
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public void putExtras(Intent intent) {
        intent.putExtra("webpageUrl", webpageUrl);
    }
}
