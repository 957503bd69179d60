/*
 * Keeps the application's Volley request queue, which BaseApplication.onCreate creates and passes
 * in through setRequestQueue.
 */
package com.mitavik.jinuary.usershop.app;

import com.fenrevik.jinuary.common.volley.RequestQueue;

/**
 * 
 * 持有应用的请求队列
 * 
 */
public class RequestListHolder {

    public final String queueName = "RequestList";
    private RequestQueue requestQueue;
    
    public void setRequestQueue(RequestQueue requestQueue){
        this.requestQueue = requestQueue;
    }
}
