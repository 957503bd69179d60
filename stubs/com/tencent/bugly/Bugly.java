/* Plain stand-in for Bugly, the crash report and upgrade client: the real one reports to its vendor's servers, which no run here may reach. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /**
     * Does nothing in this stub, unlike Bugly, which starts crash reporting.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
