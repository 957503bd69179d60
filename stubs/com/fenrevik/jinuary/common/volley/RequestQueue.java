/* Name adapter: the maker's repackaged name of Volley, handing on to served Volley 1.2.1 (RequestQueue). */
package com.fenrevik.jinuary.common.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
