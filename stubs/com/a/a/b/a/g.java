/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (QueueProcessingType). */
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
    LIFO(QueueProcessingType.LIFO);

    public final QueueProcessingType type;

    g(QueueProcessingType type) {
        this.type = type;
    }
}
