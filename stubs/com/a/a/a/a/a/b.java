/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (UnlimitedDiskCache). */
package com.a.a.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class b extends UnlimitedDiskCache {
    public b(File cacheDir) {
        super(cacheDir);
    }
}
