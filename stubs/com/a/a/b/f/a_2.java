/* Name adapter: this obfuscated name of the image loader, handing on to Universal Image Loader 1.9.5 (ImageLoadingListener):
 * the library calls this listener back, and it hands each callback on under its obfuscated name. */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class a_2 implements ImageLoadingListener {
    /** loading started */
    public abstract void a(String imageUri, View view);

    /** loading failed */
    public abstract void a(String imageUri, View view, b failReason);

    /** loading complete */
    public abstract void a(String imageUri, View view, Bitmap loadedImage);

    /** loading cancelled */
    public abstract void b(String imageUri, View view);

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new b(failReason));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        b(imageUri, view);
    }
}
