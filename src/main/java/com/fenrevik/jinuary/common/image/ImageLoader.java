package com.fenrevik.jinuary.common.image;

import com.a.a.b.c_2;
import com.a.a.b.d_2;

/**
 * 应用共用的图片加载器及其显示选项
 */
public class ImageLoader {

    public static final d_2 loader = d_2.a();

    /** 加载的图片存入磁盘缓存, 供分享时按地址查找 */
    public static final c_2 displayOptions = new c_2.a_2().b(true).a();
}
