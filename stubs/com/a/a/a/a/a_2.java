/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5: the disk cache's lookup (DiskCache.get). */
package com.a.a.a.a;

import java.io.File;

public interface a_2 {
    File a(String imageUri);
}
