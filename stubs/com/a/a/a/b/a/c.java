/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (LruMemoryCache). */
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class c extends LruMemoryCache {
    public c(int maxSize) {
        super(maxSize);
    }
}
