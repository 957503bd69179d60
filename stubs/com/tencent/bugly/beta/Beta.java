/* Plain stand-in for Bugly, the crash report and upgrade client: the real one reports to its vendor's servers, which no run here may reach.
 * No upgrade is ever found. */
package com.tencent.bugly.beta;

public class Beta {
    /**
     * Returns at once; Bugly's own check asks its server for a new version.
     */
    public static void checkUpgrade() {
    }
}
