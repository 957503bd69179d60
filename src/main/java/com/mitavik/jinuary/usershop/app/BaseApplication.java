/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then creates the Volley queue in a RequestListHolder, starts Bugly with an upgrade
 * check, initialises the X5 web core and registers the WeChat API. It also configures the global
 * Universal Image Loader and starts JPush in debug mode. Other code depends on this order having
 * run: WeChatShare reads the static wxapi, and SplashActivity uses the configured ImageLoader.
 */
package com.mitavik.jinuary.usershop.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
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
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded during startup.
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
        // Fills the static wxapi before any share can run, because WeChatShare uses it without a
        // null check.
        registWx();
        initImageLoader(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public void registWx() {
        // The API object is kept in a static field so WeChatShare can reach it without a reference
        // to the application.
        wxapi = WXAPIFactory.createWXAPI(this, "", true);
        wxapi.registerApp("");
    }

    public static void initImageLoader(Context context) {

        L.writeDebugLogs(false);
        L.writeLogs(false);

        File cacheDir = StorageUtils.getCacheDirectory(context);
        // The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache has no
        // size limit and names files by hash code. With LIFO, the most recently requested image is
        // fetched first. Downloads use a 5,000 ms connect timeout and a 20,000 ms read timeout.
        // Only one size per URI is kept in memory.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .threadPriority(3)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                        .diskCache(new UnlimitedDiskCache(cacheDir))
                        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 20 * 1000))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build());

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
        // The listener is registered before initX5Environment, so install and download events from
        // that start are reported. Its callbacks do nothing.
        QbSdk.setTbsListener(tbs);

        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

}
