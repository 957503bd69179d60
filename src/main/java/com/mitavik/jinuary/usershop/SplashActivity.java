package com.mitavik.jinuary.usershop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.b;
import com.a.a.b.d_2;
import com.a.a.b.f.a_2;
import com.fpa.jdcj.R;
import com.mitavik.jinuary.usershop.share.CountdownThread;

public class SplashActivity extends Activity {
    private ImageView splashImage;
    private CountdownThread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splashImage = (ImageView) findViewById(R.id.splash);
        splashImage.setImageResource(R.drawable.splash);
        d_2.a().a("", splashImage, new a_2() {
            @Override
            public void a(String imageUri, View view) {

            }

            @Override
            public void a(String imageUri, View view, b failReason) {
                splashImage.setImageResource(R.drawable.splash);
            }

            @Override
            public void a(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void b(String imageUri, View view) {

            }
        });

        countdown = CountdownThread.create(5).setListener(new CountdownThread.CountdownListener() {
            public void onTick(int milliUntilFinished) {
            }

            public void onFinish() {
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
            public void onTick(int milliUntilFinished) {
            }

            public void onFinish() {
            }
        });
        super.onDestroy();
    }
}
