/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (ImageLoader). */
package com.a.a.b;

import android.widget.ImageView;

import com.a.a.b.f.a_2;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static volatile d_2 instance;

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, a_2 listener) {
        displayImage(uri, imageView, listener);
    }

    public void a(String uri, c_2 options, a_2 listener) {
        loadImage(uri, options.options, listener);
    }

    public com.a.a.a.a.a_2 b() {
        final DiskCache diskCache = getDiskCache();
        return new com.a.a.a.a.a_2() {
            @Override
            public java.io.File a(String imageUri) {
                return diskCache.get(imageUri);
            }
        };
    }
}
