/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (DisplayImageOptions and its Builder). */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    final DisplayImageOptions options;

    private c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static c_2 t() {
        return new c_2(DisplayImageOptions.createSimple());
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a_2 b(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
