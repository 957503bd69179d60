/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (ImageLoaderConfiguration and its Builder). */
package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class e_2 {
    final ImageLoaderConfiguration configuration;

    private e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a_2 a(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        public a_2 a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public a_2 a(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public a_2 a(DiskCache diskCache) {
            builder.diskCache(diskCache);
            return this;
        }

        public a_2 a(FileNameGenerator fileNameGenerator) {
            builder.diskCacheFileNameGenerator(fileNameGenerator);
            return this;
        }

        public a_2 a(g order) {
            builder.tasksProcessingOrder(order.type);
            return this;
        }

        public a_2 a(ImageDownloader downloader) {
            builder.imageDownloader(downloader);
            return this;
        }

        public a_2 a(c_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        public e_2 b() {
            return new e_2(builder.build());
        }
    }
}
