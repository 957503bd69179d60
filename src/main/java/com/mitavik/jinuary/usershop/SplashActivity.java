/*
 * Shows a splash image for five seconds, then opens BrowserActivity and finishes itself. The local
 * splash drawable is set before the image loader runs and is restored if loading fails, so a
 * picture shows either way. A CountdownThread drives the timing and calls onFinish when it ends.
 * onDestroy swaps in a do-nothing listener, so leaving the splash early does not open the main
 * page.
 */
package com.mitavik.jinuary.usershop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fpa.jdcj.R;
import com.mitavik.jinuary.usershop.share.CountdownThread;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SplashActivity extends Activity {
    private ImageView splashImage;
    private CountdownThread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splashImage = findViewById(R.id.splash);
        splashImage.setImageResource(R.drawable.splash);
        // Requires the global ImageLoader to have been set up by BaseApplication.initImageLoader
        // beforehand.
        ImageLoader.getInstance().displayImage("", splashImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                splashImage.setImageResource(R.drawable.splash);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // With one-second steps, create(5) calls onTick with 5, 4, 3, 2, 1, 0 and then onFinish,
        // about five seconds after start.
        countdown = CountdownThread.create(5).setListener(new CountdownThread.CountdownListener() {
            public void onTick(int secondsLeft) {
            }

            public void onFinish() {
                // Runs on the countdown thread, not on the UI thread.
                Intent main = new Intent(SplashActivity.this, BrowserActivity.class);
                startActivity(main);
                finish();
            }
        });
        countdown.start();
    }

    @Override
    protected void onDestroy() {
        // 离开闪屏后, 倒计时结束时不再打开主页面; 换上空的监听, 倒计时线程判空后不会再读到 null
        countdown.setListener(new CountdownThread.CountdownListener() {
            public void onTick(int secondsLeft) {
            }

            public void onFinish() {
            }
        });
        super.onDestroy();
    }
}
