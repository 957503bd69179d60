/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (StorageUtils). */
package com.a.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class e {
    public static File a(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
