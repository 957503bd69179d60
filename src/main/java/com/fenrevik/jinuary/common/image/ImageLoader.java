/*
 * Holds one app-wide Universal Image Loader instance and one set of display options, which keeps
 * each loaded image in the disk cache.
 */
package com.fenrevik.jinuary.common.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 应用共用的图片加载器及其显示选项
 */
public class ImageLoader {

    public static final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    /** 加载的图片存入磁盘缓存, 供分享时按地址查找 */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
}
