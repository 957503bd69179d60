package com.mitavik.jinuary.usershop.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.a.a.a.a.b.b;
import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.c.c;
import com.a.a.c.e;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.fenrevik.jinuary.common.volley.toolbox.Volley;

import java.io.File;

public class BaseApplication extends Application {

    public RequestListHolder mRequestList;
    public static IWXAPI wxapi;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestList = new RequestListHolder();
        mRequestList.setRequestQueue(Volley.newRequestQueue(getApplicationContext()));
        Bugly.init(getApplicationContext(), "", false);
        Beta.checkUpgrade();
        initX5Environment();
        registWx();
        initImageLoader(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public void registWx() {
        wxapi = WXAPIFactory.createWXAPI(this, "", true);
        wxapi.registerApp("");
    }

    public static void initImageLoader(Context context) {

        c.a(false);
        c.b(false);

        File cacheDir = e.a(context);
        d_2.a().a(
                new e_2.a_2(context)
                        .a(3)
                        .a()
                        .a(new com.a.a.a.b.a.c(2 * 1024 * 1024))
                        .a(new com.a.a.a.a.a.b(cacheDir))
                        .a(new b())
                        .a(g.LIFO)
                        .a(new com.a.a.b.d.a_2(context, 5 * 1000, 20 * 1000))
                        .a(c_2.t()).b());

    }

    private void initX5Environment() {

        // x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        TbsListener tbs = new TbsListener() {

            @Override
            public void onInstallFinish(int arg0) {

            }

            @Override
            public void onDownloadProgress(int arg0) {

            }

            @Override
            public void onDownloadFinish(int arg0) {

            }
        };
        QbSdk.setTbsListener(tbs);

        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

}
