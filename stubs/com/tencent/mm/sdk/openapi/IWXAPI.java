/* Stand-in for the WeChat app, which cannot be had here (the served SDK has other package names and only hands requests to an installed WeChat): the app's handle to WeChat. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Lacks most SDK methods, such as isWXAppInstalled and handleIntent.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
