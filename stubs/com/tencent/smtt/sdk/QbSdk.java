/* Plain stand-in for the X5 browser core, which is downloaded from its vendor at run time and not served here:
 * init reports the core init finished and the X5 view not available, so the app keeps the system WebView. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    /** No core is downloaded or installed here, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }

    /**
     * Both callbacks run at once on the caller's thread; X5 calls them later, after loading.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Available);
    }
}
