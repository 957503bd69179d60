/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (L, its log switches). */
package com.a.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class c {
    public static void a(boolean writeDebugLogs) {
        L.writeDebugLogs(writeDebugLogs);
    }

    public static void b(boolean writeLogs) {
        L.writeLogs(writeLogs);
    }
}
