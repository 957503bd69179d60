/* Plain stand-in for the X5 browser core, which is downloaded from its vendor at run time and not served here: the X5 core download and install listener. */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int errorCode);

    void onInstallFinish(int errorCode);

    void onDownloadProgress(int progress);
}
